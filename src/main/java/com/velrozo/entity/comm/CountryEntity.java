package com.velrozo.entity.comm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 国家和地区列表：名称、简称（如 CN）和电话区号（如 86）
 */
public class CountryEntity {

    private List<CountryInfo> list;

    public List<CountryInfo> getList() {
        return list;
    }

    /**
     * Has no no-argument constructor. Gson still builds it and then fills the fields from the
     * JSON.
     */
    public static class CountryInfo implements Parcelable {

        private String name;
        private String shor;
        private String regionid;

        public String getName() {
            return name;
        }

        public String getShor() {
            return shor;
        }

        public String getRegionid() {
            return regionid;
        }

        /**
         * Reads in the order writeToParcel writes: name, shor, regionid. Changing one order
         * without the other mixes the fields up.
         */
        protected CountryInfo(Parcel in) {
            name = in.readString();
            shor = in.readString();
            regionid = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(shor);
            dest.writeString(regionid);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds no file descriptors.
            return 0;
        }

        public static final Creator<CountryInfo> CREATOR = new Creator<CountryInfo>() {
            @Override
            public CountryInfo createFromParcel(Parcel in) {
                return new CountryInfo(in);
            }

            @Override
            public CountryInfo[] newArray(int size) {
                return new CountryInfo[size];
            }
        };
    }
}
