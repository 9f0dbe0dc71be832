package com.velrozo.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velrozo.R;
import com.velrozo.entity.comm.CountryEntity;
import com.velrozo.ui.mine.activity.BlackTitleBaseActivity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择国家和地区：列出名称和电话区号，选中的 CountryInfo 以 "COUNTRY_INFO" 返回
 */
public class CountryChooseActivity extends BlackTitleBaseActivity {

    public static final String COUNTRY_INFO = "COUNTRY_INFO";

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_country_choose;
    }

    @Override
    protected void initView() {
        initTitleBar("选择国家和地区");
    }

    @Override
    protected void initData() {
        final List<CountryEntity.CountryInfo> countries = readCountries();
        List<String> items = new ArrayList<>();
        for (CountryEntity.CountryInfo info : countries) {
            // Each row is the name, two spaces, "+" and the region id.
            items.add(info.getName() + "  +" + info.getRegionid());
        }
        ListView listView = findViewById(R.id.user_list_country);
        listView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // countries and items share the same order, so the returned info matches the row
                // that was tapped.
                setResult(RESULT_OK, new Intent().putExtra(COUNTRY_INFO, countries.get(position)));
                finish();
            }
        });
    }

    private List<CountryEntity.CountryInfo> readCountries() {
        // try-with-resources closes the raw stream, which is read as UTF-8.
        try (Reader reader = new InputStreamReader(getResources().openRawResource(R.raw.user_countries), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, CountryEntity.class).getList();
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }
}
