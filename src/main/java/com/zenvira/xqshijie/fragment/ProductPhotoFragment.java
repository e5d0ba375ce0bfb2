/*
 * Shows an album as a list with one row per photo-type mapping, filled by PhotoRightPageAdapter
 * from mappings. The host sets both callbacks before the view is built. setSelection can later
 * scroll the list to a tab's row. The title's back arrow reports to the edge callback, and network
 * replies are ignored.
 */
package com.zenvira.xqshijie.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.adapter.PhotoRightPageAdapter;
import com.zenvira.xqshijie.base.BaseFragment;
import com.zenvira.xqshijie.data.bean.ProductPhotoBean;
import com.zenvira.xqshijie.data.bean.ProductPhotoMappingBean;
import com.zenvira.xqshijie.util.PhoneUtils.PageEdgeListener;
import com.zenvira.xqshijie.util.PhoneUtils.PageSelectListener;
import com.zenvira.xqshijie.widget.TitleView;

import java.util.List;

/**
 * Album grid page: one row of thumbnails per photo type. A thumbnail goes to the item callback
 * with its index in the whole album, back goes to the callback's onStay.
 */
public class ProductPhotoFragment extends BaseFragment {

    /** Index of the type tab tapped last. */
    public static int selectedIndex = 0;

    List<RadioButton> radioButtons;
    List<ProductPhotoMappingBean> mappings;
    private PageEdgeListener callback;
    private PageSelectListener itemCallback;
    private ListView listView;

    /**
     * Only the tab list and the type mappings are kept. setSelection calls mappings.size(), so
     * mappings must not be null there.
     */
    public ProductPhotoFragment(List<RadioButton> radioButtons, List<ProductPhotoMappingBean> mappings, List<ProductPhotoBean> photos) {
        this.radioButtons = radioButtons;
        this.mappings = mappings;
    }

    public void setCallback(PageEdgeListener callback) {
        this.callback = callback;
    }

    public void setItemCallback(PageSelectListener itemCallback) {
        this.itemCallback = itemCallback;
    }

    /**
     * Scrolls to the row of the type whose tab is at typeIndex (type typeIndex + 1).
     */
    public void setSelection(int typeIndex) {
        // Before createView runs there is no list to scroll, so the call is dropped.
        if (listView == null) {
            return;
        }
        for (int row = 0; row < mappings.size(); row++) {
            // Tabs count from 0 and types are 1-based strings, so typeIndex 2 looks for type "3".
            // The first matching row wins, and with no match the list stays where it is.
            if (String.valueOf(typeIndex + 1).equals(mappings.get(row).getType())) {
                listView.setSelection(row);
                return;
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_photo, container, false);
        TitleView titleView = (TitleView) view.findViewById(R.id.product_photo_title);
        titleView.setLeftImageOnClickListener(this);
        listView = (ListView) view.findViewById(R.id.lv_product_photo);
        // The adapter takes itemCallback here, so setItemCallback must be called before the view
        // is created.
        PhotoRightPageAdapter adapter = new PhotoRightPageAdapter(getActivity(), itemCallback);
        adapter.setMappingList(mappings);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new ProductPhotoScrollListener(this));
        return view;
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.ll_common_title_TV_left) {
            // callback has no null check, so setCallback must be called before the back arrow can
            // be tapped.
            callback.onStay();
        }
    }

    @Override
    public void onSuccess(String tag, Object result) {
    }

    @Override
    public void onFailure(String tag, Throwable t, boolean flag) {
    }
}
