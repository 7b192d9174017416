/*
 * Represents a group as a greenDAO entity keyed by a string id, with public fields that GroupsDao
 * stores in the GROUPS table. It is also Parcelable: writeToParcel and the Parcel constructor move
 * the four strings in one fixed order, and CREATOR rebuilds instances from that stream.
 */
package com.renteto.parents.api.dao;

import android.os.Parcel;
import android.os.Parcelable;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Groups implements Parcelable {
    @Id
    public String id;
    public String group_name;
    public String group_avatar;
    public String created;

    public Groups(String id, String group_name, String group_avatar, String created) {
        this.id = id;
        this.group_name = group_name;
        this.group_avatar = group_avatar;
        this.created = created;
    }

    public Groups() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order must match the Parcel constructor below, so any change on one side must
        // also be made on the other.
        dest.writeString(this.id);
        dest.writeString(this.group_name);
        dest.writeString(this.group_avatar);
        dest.writeString(this.created);
    }

    protected Groups(Parcel in) {
        this.id = in.readString();
        this.group_name = in.readString();
        this.group_avatar = in.readString();
        this.created = in.readString();
    }

    public static final Parcelable.Creator<Groups> CREATOR = new Parcelable.Creator<Groups>() {
        @Override
        public Groups createFromParcel(Parcel source) {
            return new Groups(source);
        }

        @Override
        public Groups[] newArray(int size) {
            return new Groups[size];
        }
    };
}
