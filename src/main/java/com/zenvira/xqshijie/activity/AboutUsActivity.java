/*
 * Shows a static about screen: the layout is inflated with its title bar, initView does nothing,
 * and a tap on the title bar's left item closes the activity.
 */
package com.zenvira.xqshijie.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.widget.TitleView;

public class AboutUsActivity extends BaseActivity {
    private TitleView title;

    @Override
    public View createContentView() {

        View view = LayoutInflater.from(this).inflate(R.layout.activity_about_us, null);
        title = (TitleView) view.findViewById(R.id.title);
        return view;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onViewClick(View v) {

        // Only the title's left view is matched; any other clicked view reaches default and is
        // ignored.
        switch (v.getId()) {
            case R.id.ll_common_title_TV_left:
                finish();
            default:
                break;
        }
    }

}
