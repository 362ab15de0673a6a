// Stand-in for the gugalor city-list widget (com.gugalor.citylist.CityList, not served): a plain list of
// cities; tapping one returns it as the extra "city" with RESULT_OK, as the callers read it.
package com.gugalor.citylist;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class CityList extends ListActivity {

    private static final String[] CITIES = {"北京", "上海", "广州", "深圳", "杭州", "宁波", "南京", "苏州", "成都", "武汉"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, CITIES));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        setResult(RESULT_OK, new Intent().putExtra("city", CITIES[position]));
        finish();
    }
}
