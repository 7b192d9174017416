/*
 * Holds a list of adverts, each with a file path, a status and a link. Only DataBean implements
 * Parcelable. It writes its three strings in a fixed order, and its Parcel constructor reads them
 * back in the same order.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AdvertResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<DataBean> data;

        public static class DataBean implements Parcelable {
            public String filePath;
            public String status;
            public String link;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order filePath, status, link must match the reads in DataBean(Parcel); if
                // they differ, the values land in the wrong fields.
                dest.writeString(this.filePath);
                dest.writeString(this.status);
                dest.writeString(this.link);
            }

            /**
             * Empty constructor for building a DataBean directly, beside the Parcel one.
             */
            public DataBean() {
            }

            protected DataBean(Parcel in) {
                this.filePath = in.readString();
                this.status = in.readString();
                this.link = in.readString();
            }

            public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel source) {
                    // Delegates to the Parcel constructor, which reads the fields in write order.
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
