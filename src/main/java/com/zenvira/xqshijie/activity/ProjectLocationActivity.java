/*
 * Shows a map and places a project on it using the address, city and name extras that
 * ProjectDetailActivity sends. createContentView reads the extras, queues MSG_GEOCODE, and creates
 * the geocoder over the map. onMessage then asks MapGeocoder to geocode the address and name.
 */
package com.zenvira.xqshijie.activity;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.util.MapGeocoder;

public class ProjectLocationActivity extends BaseActivity {

    private static final int MSG_GEOCODE = 0x11111;
    private MapView mapView = null;
    private String address;
    private String city;
    private MapGeocoder mapHelper;
    private BaiduMap baiduMap;
    private String projectName;

    @Override
    public View createContentView() {
        address=getIntent().getStringExtra("ADDRESS");
        city=getIntent().getStringExtra("CITY");
        projectName=getIntent().getStringExtra("PROJECTNAME");
        View view = LayoutInflater.from(this).inflate(R.layout.activity_project_location,null);
        // The message is queued before mapHelper exists, so handling it relies on mapHelper being
        // assigned later in this method.
        handler.sendEmptyMessage(MSG_GEOCODE);
        mapView = (MapView) view.findViewById(R.id.bmapView);

        baiduMap = mapView.getMap();
        mapHelper=new MapGeocoder(baiduMap,this);
        return view;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onViewClick(View v) {
        v.getId();

    }

    @Override
    protected void onDestroy() {
        // The map view is released before the base activity's own teardown.
        mapView.onDestroy();
        super.onDestroy();
    }


    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what){
            case MSG_GEOCODE:
                mapHelper.geocodeAddress(city,address,projectName);
                break;
        }
    }


}
