/*
 * Shows one ticket merchant's location on an AMap map and hands navigation to an external map app.
 * onCreate reads the merchant from the intent, parses its coordinates, starts the MapView and,
 * once the map exists, registers the marker listeners and draws a single marker titled with the
 * address. Tapping the marker's info window opens Baidu Map directions from the current location
 * when that app appears installed, and otherwise a generic geo: view. The MapView's onCreate,
 * onResume, onPause, onSaveInstanceState and onDestroy are forwarded from the matching activity
 * callbacks.
 */
package com.dortatix.ticket.activity.activies.ticket;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.location.LocationHelper;
import com.dortatix.ticket.activity.models.pojo.TicketMerchant;
import com.dortatix.ticket.activity.utils.MapUtils;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

import java.io.File;

/**
 * 地图导航
 */
public class TicketMapActivity extends BaseActivity implements AMap.OnMarkerClickListener,
        AMap.OnInfoWindowClickListener {

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.map)
    MapView mapView;

    private AMap aMap;
    /**
     * Merchant position parsed in onCreate; it must be set before setUpMap, since drawMarkers
     * reads it.
     */
    private LatLng mTicketLatIng;
    private Marker marker2;
    private MarkerOptions markerOption;
    private TicketMerchant mTicketMerchant;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_map);
        ButterKnife.bind(this);
        // The merchant arrives as a Serializable extra under "ticket_merchant"; without it the
        // screen shows an error and closes before any map work.
        mTicketMerchant = (TicketMerchant) getIntent().getSerializableExtra("ticket_merchant");
        if (mTicketMerchant == null) {
            MyToast.show(R.string.error_message_null_goods);
            finish();
            return;
        }
        initTitleBar();
        // latitude and longitude are strings, and both must parse as numbers. Double.valueOf
        // throws on null or non-numeric text, and then the screen closes.
        try {
            mTicketLatIng = new LatLng(Double.valueOf(mTicketMerchant.latitude), Double.valueOf(mTicketMerchant.longitude));
        } catch (NumberFormatException | NullPointerException e) {
            MyToast.show(R.string.error_message_null_goods);
            finish();
            return;
        }
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // aMap is null on a fresh activity, so the listeners and the marker are added once per
        // onCreate.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }

    }

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.shopping_title_map);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setUpMap() {
        aMap.setOnMarkerClickListener(this);// 添加点击marker监听事件
        aMap.setOnInfoWindowClickListener(this);// 添加点击infowindow监听事件
        addMarkersToMap();// 往地图上添加marker

    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * 往地图上添加marker
     */
    private void addMarkersToMap() {
        drawMarkers();// 添加带有系统默认icon的marker
    }

    /**
     * 在地图上添加marker
     */
    public void drawMarkers() {
        // Marker at the merchant position with marker hue 210, the address as title and a snippet
        // telling the user to tap the address to navigate; it can be dragged.
        Marker marker = aMap.addMarker(new MarkerOptions().position(mTicketLatIng)
                .title(mTicketMerchant.getAddress())
                .snippet("(点击地址开始导航)")
                .icon(BitmapDescriptorFactory
                        .defaultMarker(210)).draggable(true));
        // The camera is centred first and then zoomed to level 14; showInfoWindow opens the bubble
        // at once, so the navigation hint is visible without a tap.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(mTicketLatIng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        marker.showInfoWindow();
    }


    /**
     * 对marker标注点点击响应事件
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        if (marker.equals(marker2)) {
            if (aMap != null) {
            }
        }
        // Returning false leaves AMap's default marker-click handling in place.
        return false;
    }

    /**
     * 监听点击infowindow窗口事件回调
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        // Navigation uses the merchant's raw latitude and longitude strings, not the parsed
        // LatLng.
        String latitude = mTicketMerchant.latitude;
        String longitude = mTicketMerchant.longitude;
        try {
            // Baidu Map is chosen when its package directory exists; its intent: URI takes the
            // current location as origin and a destination converted by MapUtils.getLatLong,
            // written in the same latitude,longitude order as the origin.
            if (isInstallByread("com.baidu.BaiduMap")) {//百度地图
                double[] bb = MapUtils.getLatLong(latitude, longitude);
                Intent intent = Intent.getIntent("intent://map/direction?" +
                        "origin=" + LocationHelper.getLocation(this).getLatitude() + "," + LocationHelper.getLocation(this).getLongitude() + "&" +
                        "destination=" + bb[0] + "," + bb[1] + "&&" +
                        "mode=driving&" +
                        "referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                startActivity(intent);
            } else {//使用内置地图
                // For example, latitude 31.2 and longitude 121.5 give
                // "geo:31.2,121.5?q=31.2,121.5", which the system passes to an app that handles
                // geo: views.
                String uri = "geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(uri));
                startActivity(intent);
            }
        } catch (Exception anfe) {
            anfe.printStackTrace();
            MyToast.show("您的设备未安装任何地图APP,请安装后重试！");
        }
    }

    /**
     * 判断包名是否存在
     */
    private boolean isInstallByread(String packageName) {
        // Goes by whether a directory named after the package exists under /data/data, not by a
        // package manager lookup.
        return new File("/data/data/" + packageName).exists();
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TicketMapActivity");
        MobclickAgent.onResume(this);
        // The MapView is resumed here and paused in onPause, following the activity lifecycle as
        // the other forwarded callbacks do.
        mapView.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TicketMapActivity");
        MobclickAgent.onPause(this);
        mapView.onPause();
    }


}
