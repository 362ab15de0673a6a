/*
 * Reads the region lines from assets when the dialog is created, then shows one list that is
 * refilled on each tap: provinces, then the chosen province's cities, then the chosen city's
 * areas. The three public name fields hold the result and also decide which level showNames lists,
 * so they fill strictly in order. The third tap stores the area and cancels the dialog instead of
 * refilling the list.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dortatix.ticket.activity.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 省市区选择：依次点省、市、区，点了区后对话框 cancel()，调用方在 OnCancelListener 里读
 * provinceName、cityName、areaName。地区表在 assets/regions.txt，每行 "省|市|区,区,..."。
 */
public class CitySelectDialog extends Dialog implements AdapterView.OnItemClickListener {

    public String provinceName;
    public String cityName;
    public String areaName;

    /**
     * Each entry is one line split on "|": index 0 is the province, 1 the city and 2 the
     * comma-separated areas.
     */
    private List<String[]> mRegions = new ArrayList<String[]>();
    private ListView mListView;

    public CitySelectDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_city_select);
        mListView = (ListView) findViewById(R.id.list);
        mListView.setOnItemClickListener(this);
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(getContext().getAssets().open("regions.txt"), "UTF-8"));
            String line;
            while ((line = br.readLine()) != null) {
                // Lines without "|" are skipped, so blank lines add nothing.
                if (line.contains("|")) {
                    mRegions.add(line.split("\\|"));
                }
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        showNames();
    }

    // 还没选省时列出省，选了省列出它的市，选了市列出它的区
    private void showNames() {
        List<String> names = new ArrayList<String>();
        for (String[] region : mRegions) {
            if (provinceName == null) {
                // Each province is listed once, even when many lines share it.
                if (!names.contains(region[0])) names.add(region[0]);
            } else if (cityName == null) {
                if (region[0].equals(provinceName)) names.add(region[1]);
            } else if (region[0].equals(provinceName) && region[1].equals(cityName)) {
                // For example, the line "A|B|x,y" with A and B chosen lists x and y.
                names.addAll(Arrays.asList(region[2].split(",")));
            }
        }
        mListView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = (String) parent.getItemAtPosition(position);
        if (provinceName == null) {
            provinceName = name;
        } else if (cityName == null) {
            cityName = name;
        } else {
            areaName = name;
            // cancel() is used rather than dismiss() so the caller's OnCancelListener runs and can
            // read the filled names.
            cancel();
            return;
        }
        showNames();
    }
}
