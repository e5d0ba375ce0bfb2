/*
 * Binds each MenuleftItemBean of MainActivity's left menu list to a row of the given layout
 * through ItemAdapter's convert hook.
 */
package com.zenvira.xqshijie.activity;

import android.content.Context;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.base.ItemAdapter;
import com.zenvira.xqshijie.base.ViewHolder;
import com.zenvira.xqshijie.data.bean.MenuleftItemBean;

import java.util.List;

class MenuAdapter extends ItemAdapter<MenuleftItemBean> {
    final MainActivity activity;

    MenuAdapter(MainActivity activity, Context context, int layoutResId, List<MenuleftItemBean> mData) {
        super(context, layoutResId, mData);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, MenuleftItemBean item) {
        // The holder's setters return the holder, so the icon and the title are set on the row's
        // two views in one chained call.
        holder.setImageResource(R.id.tv_menu_image, item.getImg()).setText(R.id.tv_menu_textview, item.getTitle());

    }


}
