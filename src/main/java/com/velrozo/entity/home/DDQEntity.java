package com.velrozo.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrovio.entity.BaseEntity;
import com.belrovio.entity.CommodityInfoBean;

import java.util.List;

/**
 * Flash sale ("ddq"): the rounds of the day and the commodities of the asked round.
 */
public class DDQEntity extends BaseEntity {

    private List<RoundsListBean> roundsList;
    private List<CommodityInfoBean> goodsList;

    public List<RoundsListBean> getRoundsList() {
        return roundsList;
    }

    public List<CommodityInfoBean> getGoodsList() {
        return goodsList;
    }

    /**
     * One round: its start ("yyyy-MM-dd HH:mm:ss") and status (1 running, 2 not started).
     */
    public static class RoundsListBean implements Parcelable {

        /**
         * Only ddqTime and status are parcelled. A field added later is lost unless it is written
         * and read in the parcel code too.
         */
        private String ddqTime;
        private int status;

        public String getDdqTime() {
            return ddqTime;
        }

        public int getStatus() {
            return status;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ddqTime);
            dest.writeInt(status);
        }

        public static final Creator<RoundsListBean> CREATOR = new Creator<RoundsListBean>() {
            @Override
            public RoundsListBean createFromParcel(Parcel source) {
                // Built with the default constructor, then filled in the order writeToParcel wrote
                // them: ddqTime, then status. The two methods must stay in step.
                RoundsListBean bean = new RoundsListBean();
                bean.ddqTime = source.readString();
                bean.status = source.readInt();
                return bean;
            }

            @Override
            public RoundsListBean[] newArray(int size) {
                return new RoundsListBean[size];
            }
        };
    }
}
