/*
 * Lists house layouts for selection, showing each one's name and area with a unit suffix. The
 * single row whose position equals selectedPosition is highlighted. Rows reuse a HouseViewHolder
 * kept in the view's tag. setSelectedPosition only stores the index, so the highlight moves once
 * the list is redrawn, for example after notifyDataSetChanged.
 */
package com.zenvira.xqshijie.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.data.response.SpecificationSelectionResponse;

import java.util.List;

public class SpecificationSelectionAdapter extends BaseAdapter{

    /**
     * Must be non-null, because getCount reads its size directly.
     */
    List<SpecificationSelectionResponse.HousesBean> houses;
    private Context context;

    public SpecificationSelectionAdapter(Context context,List<SpecificationSelectionResponse.HousesBean>houses) {
        this.context = context;
        this.houses = houses;
    }

    /**
     * -1 matches no position, so no row is highlighted until a selection is set.
     */
    private int selectedPosition=-1;

    public void setSelectedPosition(int position){
        selectedPosition=position;
    }

    @Override
    public int getCount() {
        return houses.size();
    }

    @Override
    public Object getItem(int position) {
        return houses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HouseViewHolder viewHolder = null;
        SpecificationSelectionResponse.HousesBean  bean = houses.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_specification_selection_item, null);
            viewHolder=new HouseViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder= (HouseViewHolder) convertView.getTag();
        }
        // Text is set on every call because the view may be recycled from another house. For the
        // same reason both branches below set the background and both text colours, so a recycled
        // row that was highlighted is fully reset.
        viewHolder.apartmentText.setText(bean.mHouseName);
        // The square-unit string from resources is appended to the raw area value.
        viewHolder.areaText.setText(bean.mHouseArea + context.getResources().getString(R.string.square));
        //设置选中和未选中时的项背景色和文字颜色不同
        if(selectedPosition==position){
            //选中时的项背景色
            viewHolder.layout.setBackgroundResource(R.drawable.specification_selection_item_bg);
            //选中时的项文字颜色
            viewHolder.apartmentText.setTextColor(ContextCompat.getColor(context, R.color.mc_next_btn_color));
            viewHolder.areaText.setTextColor(ContextCompat.getColor(context, R.color.mc_next_btn_color));
        }
        else{
            //未选中时的项背景色
            viewHolder.layout.setBackgroundResource(R.drawable.specification_selection_btn_bg);
            //未选中时的项文字颜色
            viewHolder.apartmentText.setTextColor(ContextCompat.getColor(context, R.color.text_color));
            viewHolder.areaText.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        }
        return convertView;
    }


    /**
     * Caches the three child views, looked up once per inflated row; rootView keeps the row
     * itself.
     */
    public class HouseViewHolder {

        public final TextView apartmentText;
        public final TextView areaText;
        public final LinearLayout  layout;
        public final View rootView;

        public HouseViewHolder(View rootView) {
            this.apartmentText = (TextView) rootView.findViewById(R.id.adapter_specification_selection_item_apartment);
            this.areaText = (TextView) rootView.findViewById(R.id.adapter_specification_selection_item_area);
            this.layout = (LinearLayout) rootView.findViewById(R.id.adapter_specification_selection_layout);
            this.rootView = rootView;
        }
    }
}
