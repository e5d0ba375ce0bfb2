/*
 * Hosts YltHomeFragment in fragment_container, passing it a title and, when the launching intent
 * carries the YLT type, the card id; the title's left button finishes the activity.
 */
package com.zenvira.xqshijie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.fragment.YltHomeFragment;

public class YltFragmentActivity extends BaseActivity {


    /**
     * Intent extra key for the card id; the same string serves as the fragment's argument key.
     */
    public static final String EXTRA_YLT_CARD_ID = "ylt_card_id";

    /**
     * Acts both as the extra key for the type and as the value that extra must hold for the card
     * id to be forwarded.
     */
    public static final String EXTRA_TYPE = "YLT";

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_ylt_fragment, null);
    }

    @Override
    public void initView() {
        initFragment();
    }

    @Override
    protected void onViewClick(View v) {
        // The small title's back part reaches here from TitleView.
        if (v.getId() == R.id.ll_common_title_TV_left) {
            finish();
        }
    }

    /**
     * 加载YLT首页，条件满足时传入卡号。
     */
    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        YltHomeFragment fragment = new YltHomeFragment();
        Bundle bundle = new Bundle();

        String type = null;
        String cardId = null;
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra(EXTRA_TYPE);
            cardId = intent.getStringExtra(EXTRA_YLT_CARD_ID);
        }
        bundle.putString("title", getResources().getString(R.string.menu_ylt));
        // The card id is forwarded only when the type extra equals YLT and an id extra is present.
        if (type != null && EXTRA_TYPE.equals(type) && cardId != null) {
            bundle.putString("ylt_card_id", cardId);
        }
        // The YLT marker goes into the arguments on every call, whatever the intent held.
        bundle.putString("YLT", EXTRA_TYPE);
        fragment.setArguments(bundle);
        // add, unlike replace, puts another fragment into the container, so running initFragment
        // twice would stack two home fragments.
        fm.beginTransaction().add(R.id.fragment_container, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
