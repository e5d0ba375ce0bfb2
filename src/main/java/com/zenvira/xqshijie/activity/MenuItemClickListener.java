/*
 * Handles taps on MainActivity's left menu. The tapped item's resource id is mapped to a fragment
 * tag, and the tag "conn" opens a call dialog. Any other tag closes the sliding menu and switches
 * to the fragment with that tag, either reusing one already in the fragment manager or building
 * one through MenuFragmentFactory.
 */
package com.zenvira.xqshijie.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.data.bean.MenuleftItemBean;
import com.zenvira.xqshijie.fragment.MenuFragmentFactory;
import com.zenvira.xqshijie.util.AppUtils;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    MenuItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes the item from the list's adapter at the tapped position rather than from the
        // parent argument; a null item makes the tap do nothing.
        MenuleftItemBean item = (MenuleftItemBean) activity.menuList.getAdapter().getItem(position);
        if (item != null) {
            String fragmentTag = MenuFragmentFactory.getFragmentTag(item.getResourceId());
            // equals is called on the tag itself, so getFragmentTag must not return null for any
            // menu resource id.
            if (fragmentTag.equals("conn")) {

                // Returns before slidingMenu.toggle() and the fragment switch, so the current screen
                // stays as it is.
                AppUtils.showCallDialog(activity.activity, activity.activity.getResources().getString(R.string.aboutus_phone_number), activity.activity.getString(R.string.tel_msg).concat(activity.activity.getResources().getString(R.string.aboutus_phone_number)).concat(""), activity.activity.getResources().getString(R.string.btn_ok_sting), activity.activity.getResources().getString(R.string.btn_cancel_sting));
                return;
            }
            activity.slidingMenu.toggle();
            // Looking the tag up first reuses a fragment already added under it, keeping its state
            // instead of creating a second copy.
            Fragment fragment = activity.fragmentManager.findFragmentByTag(fragmentTag);
            if (null == fragment) {
                fragment = MenuFragmentFactory.createFragment(item.getResourceId(), item.getTitle(), activity);
            }
            //switch tab
            activity.switchFragment(fragment, fragmentTag);
        }

    }
}
