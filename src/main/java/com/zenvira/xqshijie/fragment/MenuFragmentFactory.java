package com.zenvira.xqshijie.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.activity.MainActivity;

/**
 * Side-menu id -> fragment tag and fragment. The newcomer entry is the guide web page
 * (WebViewFragment with its default page), the one fragment MainActivity's back key walks through.
 * Any other id is the contact entry, tag "conn".
 */
public class MenuFragmentFactory {

    public static String getFragmentTag(int menuId) {
        if (menuId == R.id.menu_home_page_v) {
            return "home";
        } else if (menuId == R.id.menu_scenic_v) {
            return "scenic";
        } else if (menuId == R.id.menu_ylt_v) {
            return "ylt";
        } else if (menuId == R.id.menu_member_center_v) {
            return "member";
        } else if (menuId == R.id.menu_newcomer_v) {
            return "newcomer";
        }
        return "conn";
    }

    public static Fragment createFragment(int menuId, String title, MainActivity activity) {
        Fragment fragment;
        if (menuId == R.id.menu_home_page_v) {
            fragment = new HomePageFragment();
        } else if (menuId == R.id.menu_scenic_v) {
            fragment = new ScenicFragment();
        } else if (menuId == R.id.menu_ylt_v) {
            fragment = new YltHomeFragment();
        } else if (menuId == R.id.menu_member_center_v) {
            fragment = new MemberCenterFragment();
        } else if (menuId == R.id.menu_newcomer_v) {
            fragment = new WebViewFragment();
        } else {
            fragment = new ContactFragment();
        }
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }
}
