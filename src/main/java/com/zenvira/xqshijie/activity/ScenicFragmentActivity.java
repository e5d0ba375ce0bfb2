/*
 * Hosts a ScenicFragment in the container, passing a title and the province and city ids from the
 * intent extras as fragment arguments; tapping the title's back part finishes the activity.
 */
package com.zenvira.xqshijie.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.fragment.ScenicFragment;

/**
 * 景点Activity
 *
 */
public class ScenicFragmentActivity extends BaseActivity {

    private String provinceId;                                         // 景点省id
    private String cityId;                                             // 景点市id

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_scenic_fragment, null);
    }

    @Override
    public void initView() {
        addScenicFragment();
    }

    @Override
    protected void onViewClick(View v) {
        // The small title's back part reaches here from TitleView.
        if (v.getId() == R.id.ll_common_title_TV_left) {
            finish();
        }
    }

    /**
     * 加载景点fragment
     */
    private void addScenicFragment() {
        // The extra keys are reused unchanged as argument keys, so the fragment reads them under
        // the same names; missing extras give null values.
        provinceId = getIntent().getStringExtra("provinc_id");
        cityId = getIntent().getStringExtra("city_id");
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = new ScenicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", getResources().getString(R.string.menu_scenic));
        bundle.putString("provinc_id", provinceId);
        bundle.putString("city_id", cityId);
        fragment.setArguments(bundle);
        // The fragment is added, not replaced, into fragment_container.
        fm.beginTransaction().add(R.id.fragment_container, fragment).commit();
    }

}
