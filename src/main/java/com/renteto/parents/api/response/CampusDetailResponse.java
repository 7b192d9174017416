/*
 * Holds a campus's details: address, images, phone, distance, coordinates, counts and media.
 * Coordinates and counts arrive as strings. Only Media implements Parcelable; it writes type as an
 * int and then url, and its Parcel constructor reads them in that same order. Banner has just a
 * url.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CampusDetailResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public String campus_address;
        public List<Banner> campus_imgs;
        public String candial;
        public String distance;
        public List<Media> goods_img_videos;
        public String goods_number;
        public String img_count;
        /**
         * Latitude and longitude are strings here, so convert them before computing with them.
         */
        public String lat;
        public String lng;
        public String name;
        public String student_number;
        public String telephone;
        public String video_count;

        public static class Banner {
            public String url;
        }

        public static class Media implements Parcelable {
            public int type;
            public String url;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order type then url must match the reads in Media(Parcel).
                dest.writeInt(this.type);
                dest.writeString(this.url);
            }

            public Media() {
            }

            protected Media(Parcel in) {
                this.type = in.readInt();
                this.url = in.readString();
            }

            public static final Parcelable.Creator<Media> CREATOR = new Parcelable.Creator<Media>() {
                @Override
                public Media createFromParcel(Parcel source) {
                    // Delegates to the Parcel constructor.
                    return new Media(source);
                }

                @Override
                public Media[] newArray(int size) {
                    return new Media[size];
                }
            };
        }
    }
}
