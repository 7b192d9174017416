/*
 * Models a parent profile as a greenDAO entity keyed by a string id, with nine optional string
 * fields that ParentDao maps to the PARENT table through the getters and setters. Nothing here
 * validates or converts values: birthday, sex and the other fields are stored as given. Unset
 * fields stay null and become SQL NULL.
 */
package com.renteto.parents.api.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Parent {
    @Id
    private String id;
    private String name;
    private String username;
    private String phone;
    private String avatar;
    private String sex;
    private String birthday;
    private String address;
    private String trade;

    /**
     * The arguments follow the PARENT column order, with id first and trade last.
     */
    public Parent(String id, String name, String username, String phone, String avatar, String sex, String birthday, String address, String trade) {
        this.id = id;
        this.name = name;
        this.username = username;
        this.phone = phone;
        this.avatar = avatar;
        this.sex = sex;
        this.birthday = birthday;
        this.address = address;
        this.trade = trade;
    }

    /**
     * ParentDao.readEntity uses this constructor to create an empty Parent, which it then fills
     * through the setters.
     */
    public Parent() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return this.sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTrade() {
        return this.trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }
}
