/*
 * Models an organisation tree: result.data lists top-level DataBean nodes, each with a name, child
 * nodes of the same type and a list of Friend entries. DataBean is Parcelable, and parcelling
 * recurses through children, so a whole subtree is written and rebuilt in one pass.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.renteto.parents.api.dao.Friend;

import java.util.List;

public class OrganizationResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<DataBean> data;

        public static class DataBean implements Parcelable {
            public String name;
            /** Departments under this one. */
            public List<DataBean> children;
            /** People in this department. */
            public List<Friend> user_info;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                // writeTypedList calls each child's writeToParcel, so the depth of the tree sets
                // the recursion depth. Null lists are written as -1 and read back as null.
                dest.writeTypedList(this.children);
                dest.writeTypedList(this.user_info);
            }

            public DataBean() {
            }

            protected DataBean(Parcel in) {
                this.name = in.readString();
                this.children = in.createTypedArrayList(DataBean.CREATOR);
                // Friend.CREATOR must read exactly what Friend writes, because the user list
                // follows the children in this parcel.
                this.user_info = in.createTypedArrayList(Friend.CREATOR);
            }

            public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel source) {
                    return new DataBean(source);
                }

                @Override
                public DataBean[] newArray(int size) {
                    return new DataBean[size];
                }
            };
        }
    }
}
