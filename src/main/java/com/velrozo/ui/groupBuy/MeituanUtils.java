/*
 * Keeps a local copy of a province and city list from the server, and builds from it a city picker
 * model: every city with its pinyin, sorted by initial letter, plus a fixed list of hot cities.
 * updateCityListCache fetches at most once per three-day window, saves the raw response and
 * rebuilds the model. buildCityListBean returns the stored model or rebuilds and stores it.
 * findCityId and buildHotCityBean match names by substring against the raw cache. The time stamp
 * in shared preferences is written only after a successful fetch, so a failed request is tried
 * again on the next call.
 */
package com.velrozo.ui.groupBuy;

import android.content.Context;

import com.belrovio.entity.MeituanProvinceCityListEntity;
import com.belrovio.manager.SPManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.DataCacheUtils;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.groupBuy.citySelectView.MtCityBean;
import com.velrozo.ui.groupBuy.citySelectView.MtCityListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class MeituanUtils {

    /**
     * 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, which still fits in an int.
     */
    private static final int CACHE_DURATION_MILLIS = 3 * 24 * 60 * 60 * 1000;
    private static final String CITYS_TIME_KEY = "key_meituan_citys_time";

    /*
     * 每三天从服务器刷新一次美团省市列表缓存
     * */
    public static void updateCityListCache(final Context context) {
        // The default 0 means no fetch has been recorded, so the first call always passes the
        // check below and requests the list.
        final long cacheTimeMillis = SPManager.getInstance().getLong(CITYS_TIME_KEY, 0L);
        if (System.currentTimeMillis() - cacheTimeMillis < CACHE_DURATION_MILLIS) {
            return;
        }
        RequestManager.meituanGetProvinceCityList(2, new SimpleHttpCallback<MeituanProvinceCityListEntity>(context) {
            @Override
            public void success(final MeituanProvinceCityListEntity resultEntitiy) {
                super.success(resultEntitiy);
                List<MeituanProvinceCityListEntity> meituanProvinceCityListEntityList = new ArrayList<>();
                // The cache stores lists, so the single response is wrapped in a one-element list
                // that getCachedProvinceCityList later reads back as element 0.
                meituanProvinceCityListEntityList.add(resultEntitiy);
                DataCacheUtils.saveCache(context, meituanProvinceCityListEntityList);
                // Passing false forces a rebuild from the new raw data instead of returning the
                // model stored before.
                buildCityListBean(context, false);
                SPManager.getInstance().putLong(CITYS_TIME_KEY, System.currentTimeMillis());
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
            }

        });
    }

    /**
     * When nothing is cached, this returns a freshly constructed entity rather than null.
     */
    public static MeituanProvinceCityListEntity getCachedProvinceCityList(Context context) {
        List<MeituanProvinceCityListEntity> meituanProvinceCityListEntities = DataCacheUtils.readCache(context, MeituanProvinceCityListEntity.class);
        if (meituanProvinceCityListEntities == null || meituanProvinceCityListEntities.isEmpty()) {
            return new MeituanProvinceCityListEntity();
        }
        return meituanProvinceCityListEntities.get(0);
    }


    /**
     * With readCache true, a stored model is returned as is. Otherwise, or when none is stored,
     * the model is rebuilt from the raw cache and overwrites the stored one.
     */
    public static MtCityListBean buildCityListBean(Context context, boolean readCache) {
        ArrayList<MtCityListBean> cachedCityListBean = DataCacheUtils.readCache(context, MtCityListBean.class);
        if (cachedCityListBean != null && !cachedCityListBean.isEmpty() && readCache) {
            //有缓存的情况
            return cachedCityListBean.get(0);
        }
        //无缓存或不读缓存的情况
        List<MtCityBean> mtCityBeanList = new ArrayList<>();
        List<MeituanProvinceCityListEntity.ProvinceBean> provinceBeans = getCachedProvinceCityList(context).getList();
        //所有城市
        for (int i = 0; i < provinceBeans.size(); i++) {
            List<MeituanProvinceCityListEntity.CityBean> cityBeans = provinceBeans.get(i).getList();
            for (int j = 0; j < cityBeans.size(); j++) {
                MtCityBean mtCityBean = new MtCityBean();
                mtCityBean.setId(cityBeans.get(j).getId());
                mtCityBean.setName(cityBeans.get(j).getName());
                mtCityBean.setPro_id(provinceBeans.get(i).getId());
                mtCityBean.setPro_name(provinceBeans.get(i).getName());

                HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
                //输出大小写
                format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
                //输出声调格式
                format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
                String[] pinyin;
                // Each character is converted on its own and the first reading is kept for
                // characters with several readings. For example, 北京 gives BEIJING, and its initial
                // is B.
                String str = cityBeans.get(j).getName().trim();
                String tempPinyin = "";
                char[] strChar = str.toCharArray();
                // pinyin4j returns null for a character with no Chinese reading, and an empty name
                // makes substring fail. Either way the exception is caught and the city is still
                // added with no pinyin set.
                try {
                    for (int m = 0; m < strChar.length; m++) {
                        pinyin = PinyinHelper.toHanyuPinyinStringArray(strChar[m], format);
                        tempPinyin += pinyin[0];
                    }
                    mtCityBean.setPinyin_all(tempPinyin);
                    mtCityBean.setPinyin(tempPinyin.substring(0, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mtCityBeanList.add(mtCityBean);
            }
        }
        // Sorting uses only the initial letter. Collections.sort is stable, so cities with the
        // same letter keep their province-by-province order.
        Collections.sort(mtCityBeanList, new CityComparator());

        //热门城市
        List<MtCityBean> mtHotCityBeanList = new ArrayList<>();
        // buildHotCityBean returns null when a name is not in the cache, so this list can hold
        // null entries, for example when the raw cache is empty.
        mtHotCityBeanList.add(buildHotCityBean(provinceBeans, "北京", "北京"));
        mtHotCityBeanList.add(buildHotCityBean(provinceBeans, "上海", "上海"));
        mtHotCityBeanList.add(buildHotCityBean(provinceBeans, "广东", "广州"));
        mtHotCityBeanList.add(buildHotCityBean(provinceBeans, "广东", "深圳"));
        mtHotCityBeanList.add(buildHotCityBean(provinceBeans, "浙江", "杭州"));
        mtHotCityBeanList.add(buildHotCityBean(provinceBeans, "湖北", "武汉"));
        mtHotCityBeanList.add(buildHotCityBean(provinceBeans, "四川", "成都"));
        mtHotCityBeanList.add(buildHotCityBean(provinceBeans, "陕西", "西安"));
        mtHotCityBeanList.add(buildHotCityBean(provinceBeans, "江苏", "苏州"));
        mtHotCityBeanList.add(buildHotCityBean(provinceBeans, "江苏", "南京"));
        mtHotCityBeanList.add(buildHotCityBean(provinceBeans, "天津", "天津"));
        mtHotCityBeanList.add(buildHotCityBean(provinceBeans, "河南", "郑州"));

        MtCityListBean mtCityListBean = new MtCityListBean();
        mtCityListBean.setAll_List(mtCityBeanList);
        mtCityListBean.setHot_List(mtHotCityBeanList);

        List<MtCityListBean> mtCityListBeans = new ArrayList<>();
        mtCityListBeans.add(mtCityListBean);
        DataCacheUtils.saveCache(context, mtCityListBeans);
        return mtCityListBean;
    }

    /**
     * A province matches when the given province string contains its cached name, for example 广东省
     * contains 广东, and cities match the same way. The first match in list order wins, and null is
     * returned when nothing matches. Both arguments must be non-null.
     */
    public static String findCityId(Context context, String province, String city) {
        MeituanProvinceCityListEntity meituanProvinceCityListEntity = getCachedProvinceCityList(context);
        if (meituanProvinceCityListEntity != null) {
            List<MeituanProvinceCityListEntity.ProvinceBean> provinceBeans = meituanProvinceCityListEntity.getList();
            for (int i = 0; i < provinceBeans.size(); i++) {
                if (province.contains(provinceBeans.get(i).getName())) {
                    List<MeituanProvinceCityListEntity.CityBean> cityBeans = provinceBeans.get(i).getList();
                    if (cityBeans == null) {
                        cityBeans = new ArrayList<>();
                    }
                    for (int i1 = 0; i1 < cityBeans.size(); i1++) {
                        if (city.contains(cityBeans.get(i1).getName())) {
                            return cityBeans.get(i1).getId();
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Matching accepts containment in either direction for both province and city. The name fields
     * keep the caller's strings, and only the ids come from the cache. Returns null when no
     * province and city pair matches.
     */
    public static MtCityBean buildHotCityBean(List<MeituanProvinceCityListEntity.ProvinceBean> provinceBeans, String province, String city) {
        MtCityBean mtCityBean = new MtCityBean();
        mtCityBean.setPro_name(province);
        mtCityBean.setName(city);
        for (int i = 0; i < provinceBeans.size(); i++) {
            MeituanProvinceCityListEntity.ProvinceBean tempProvinceBeat = provinceBeans.get(i);
            String tempProvinceName = tempProvinceBeat.getName();
            if (province.contains(tempProvinceName) || tempProvinceName.contains(province)) {
                List<MeituanProvinceCityListEntity.CityBean> cityBeans = tempProvinceBeat.getList();
                if (cityBeans == null) {
                    cityBeans = new ArrayList<>();
                }
                for (int i1 = 0; i1 < cityBeans.size(); i1++) {
                    MeituanProvinceCityListEntity.CityBean cityBean = cityBeans.get(i1);
                    String tempCityName = cityBean.getName();
                    if (city.contains(tempCityName) || tempCityName.contains(city)) {
                        mtCityBean.setId(cityBean.getId());
                        mtCityBean.setPro_id(tempProvinceBeat.getId());
                        return mtCityBean;
                    }
                }

            }
        }
        return null;
    }


    /**
     * Compares by initial letter only. A missing initial is replaced with a lowercase z, which
     * changes the bean itself, and since z sorts after every uppercase letter those cities go
     * last.
     */
    private static class CityComparator implements Comparator {
        @Override
        public int compare(Object object1, Object object2) {
            MtCityBean mtCityInfoBean1 = (MtCityBean) object1;
            MtCityBean mtCityInfoBean2 = (MtCityBean) object2;
            return comparePinyin(mtCityInfoBean1, mtCityInfoBean2);
        }

        public int comparePinyin(MtCityBean mtCityInfoBean1, MtCityBean mtCityInfoBean2) {
            if (mtCityInfoBean1.getPinyin() == null) {
                mtCityInfoBean1.setPinyin("z");
            }
            if (mtCityInfoBean2.getPinyin() == null) {
                mtCityInfoBean2.setPinyin("z");
            }
            return mtCityInfoBean1.getPinyin().compareTo(mtCityInfoBean2.getPinyin());
        }
    }
}
