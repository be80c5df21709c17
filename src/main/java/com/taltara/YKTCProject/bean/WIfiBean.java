/*
 * Holds the saved networks as a public list of DataBean entries; each entry is Parcelable so it
 * can be passed in an Android Parcel.
 */
package com.taltara.YKTCProject.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The Wi-Fi networks the user saved before.
 */
public class WIfiBean {

    public List<DataBean> data;

    public static class DataBean implements Parcelable {

        public String ssid;
        public String password;

        public DataBean() {
        }

        /**
         * Reads ssid then password, the same order writeToParcel writes them; changing either
         * order alone would swap the two values.
         */
        protected DataBean(Parcel in) {
            ssid = in.readString();
            password = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ssid);
            dest.writeString(password);
        }

        @Override
        public int describeContents() {
            // Zero: the entry holds no file descriptors.
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
