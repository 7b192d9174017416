/*
 * Stores one key and value pair as a greenDAO entity in the TOKEN table, written and read by
 * TokenDao.
 */
package com.renteto.parents.api.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Token {
    /**
     * Leave this null before an insert; SQLite then assigns the id and TokenDao writes it back
     * here.
     */
    @Id(autoincrement = true)
    private Long id;
    private String token_key;
    private String token_val;

    public Token(Long id, String token_key, String token_val) {
        this.id = id;
        this.token_key = token_key;
        this.token_val = token_val;
    }

    /**
     * TokenDao.readEntity uses this constructor and then fills all fields from a cursor.
     */
    public Token() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getToken_key() {
        return this.token_key;
    }

    public void setToken_key(String token_key) {
        this.token_key = token_key;
    }

    public String getToken_val() {
        return this.token_val;
    }

    public void setToken_val(String token_val) {
        this.token_val = token_val;
    }
}
