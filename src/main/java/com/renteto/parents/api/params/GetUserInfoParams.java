/*
 * Holds one user id, given only through the constructor, with no builder.
 */
package com.renteto.parents.api.params;

public class GetUserInfoParams extends BaseParams {
    private String user_id;

    public GetUserInfoParams(String user_id) {
        this.user_id = user_id;
    }
}
