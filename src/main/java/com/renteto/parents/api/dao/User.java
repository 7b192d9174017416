/*
 * Holds a user's phone number as a greenDAO entity in the USER table, with an id that UserDao
 * fills from SQLite after insert when it is left null.
 */
package com.renteto.parents.api.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class User {
    @Id(autoincrement = true)
    private Long id;
    private String phone;

    public User(Long id, String phone) {
        this.id = id;
        this.phone = phone;
    }

    public User() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
