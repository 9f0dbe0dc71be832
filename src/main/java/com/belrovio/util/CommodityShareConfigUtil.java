package com.belrovio.util;

import com.belrovio.entity.CommodityRadioConfigEntity;
import com.belrovio.manager.SPManager;
import com.google.gson.Gson;

public class CommodityShareConfigUtil {
    private static final String KEY_PREFIX = "goods_type_";
    public static CommodityRadioConfigEntity getRadioConfig(int goodsType) {
        CommodityRadioConfigEntity configEntity = null;
        String key = "";
        if (goodsType == 1 || goodsType == 2) {
            key = KEY_PREFIX + 1;
        } else {
            key = KEY_PREFIX + goodsType;
        }
        String valueJson = SPManager.getInstance().getString(key, "");
        try {
            Gson gson = new Gson();
            configEntity = gson.fromJson(valueJson, CommodityRadioConfigEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (configEntity != null) {
            return configEntity;
        } else {
            if (goodsType == 1 || goodsType == 2) {
                configEntity = new CommodityRadioConfigEntity(true, false, false, false, false, false);
            } else if (goodsType == 4) {
                configEntity = new CommodityRadioConfigEntity(false, true, true, false, false, false);
            } else if (goodsType == 27) {
                configEntity = new CommodityRadioConfigEntity(true, true, false, false, false,true);
            } else if (goodsType == 25) {
                configEntity = new CommodityRadioConfigEntity(false, true, false, false, false, false);
            } else {
                configEntity = new CommodityRadioConfigEntity(false, true, false, false, false, false);
            }
        }
        return configEntity;
    }

    public static void saveRadioConfig(int goodsType, boolean copyContent, boolean shareCoupon, boolean sharePoster, boolean shareApp,
                                       boolean pictureCover, boolean guide) {
        String key = "";
        if (goodsType == 1 || goodsType == 2) {
            key = KEY_PREFIX + 1;
        } else {
            key = KEY_PREFIX + goodsType;
        }
        CommodityRadioConfigEntity configEntity = new CommodityRadioConfigEntity(copyContent, shareCoupon, sharePoster,
                shareApp, pictureCover,guide);
        try {
            //创建Gson对象
            Gson gson = new Gson();
            //将配置对象转换成json字符串
            String jsonStr = gson.toJson(configEntity);
            SPManager.getInstance().putString(key, jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
