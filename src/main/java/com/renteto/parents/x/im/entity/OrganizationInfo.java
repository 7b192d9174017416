/*
 * Wraps one department record from the organization response. Its sub-departments and members are
 * copied into its own lists, so a missing list in the response becomes an empty one. The getters
 * return those lists themselves, and OrganizationAdapter lays them out as departments first, then
 * members.
 */
package com.renteto.parents.x.im.entity;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.response.OrganizationResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One department of the organization tree: the departments under it and the members shown in it.
 */
public class OrganizationInfo {
    private final String name;
    private final List<OrganizationResponse.ResultBean.DataBean> departments = new ArrayList<>();
    private final List<Friend> user_info = new ArrayList<>();

    public OrganizationInfo(OrganizationResponse.ResultBean.DataBean dataBean) {
        this.name = dataBean.name;
        if (dataBean.children != null) departments.addAll(dataBean.children);
        if (dataBean.user_info != null) user_info.addAll(dataBean.user_info);
    }

    public String getName() {
        return name;
    }

    public List<OrganizationResponse.ResultBean.DataBean> getDepartments() {
        return departments;
    }

    public List<Friend> getUser_info() {
        return user_info;
    }
}
