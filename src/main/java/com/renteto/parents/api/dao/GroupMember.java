/*
 * Holds one group member as a greenDAO entity keyed by the string id. GroupMemberDao reads and
 * writes its public fields directly, and Friend's GroupMember constructor copies the user fields
 * from it.
 */
package com.renteto.parents.api.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class GroupMember {
    @Id
    public String id;
    public String user_id;
    public String user_name;
    public String user_avatar;
    public String user_type;
    public String merchant_id;

    public GroupMember(String id, String user_id, String user_name, String user_avatar, String user_type, String merchant_id) {
        this.id = id;
        this.user_id = user_id;
        this.user_name = user_name;
        this.user_avatar = user_avatar;
        this.user_type = user_type;
        this.merchant_id = merchant_id;
    }

    public GroupMember() {
    }
}
