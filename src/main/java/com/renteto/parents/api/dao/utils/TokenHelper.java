/*
 * Types DbHelper to TokenDao with Long keys; it adds no methods of its own.
 */
package com.renteto.parents.api.dao.utils;

import com.renteto.parents.api.dao.Token;
import com.renteto.parents.api.dao.TokenDao;

public class TokenHelper extends DbHelper<Token, Long> {
    public TokenHelper(TokenDao dao) {
        super(dao);
    }
}
