package com.renteto.parents.x.im.entity;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.response.OrganizationResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One department of the organization tree with the members shown under it.
 */
public class OrganizationInfo {
    private final String name;
    private final List<Friend> user_info = new ArrayList<>();

    public OrganizationInfo(OrganizationResponse.ResultBean.DataBean dataBean) {
        this.name = dataBean.name;
    }

    public String getName() {
        return name;
    }

    public List<Friend> getUser_info() {
        return user_info;
    }
}
