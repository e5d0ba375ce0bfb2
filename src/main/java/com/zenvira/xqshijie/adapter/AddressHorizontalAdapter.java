/*
 * Fills an adapter view with one cell per address bean, each showing an image and a title. The
 * image is loaded from URL or local file, with a default drawable as fallback. The cell width
 * comes from the host activity's screen width, so the context passed in must be a BaseActivity.
 * Inflated cells are reused through a holder kept in the view's tag.
 */
package com.zenvira.xqshijie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.data.response.HomePageResponse;
import com.zenvira.xqshijie.util.DensityUtil;
import com.zenvira.xqshijie.util.ImageLoader;

import java.util.List;

public class AddressHorizontalAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<HomePageResponse.ObjectBean.AddresssBean> addresses;

    /**
     * Only swaps the list reference; call notifyDataSetChanged afterwards for the cells to reflect
     * it.
     */
    public void setAddresses(List<HomePageResponse.ObjectBean.AddresssBean> addresses) {
        this.addresses = addresses;
    }

    public AddressHorizontalAdapter(Context context, List<HomePageResponse.ObjectBean.AddresssBean> addresses) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        // An empty list gives zero cells; a null list makes this throw.
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HorizontalViewHolder holder = null;

        if (convertView == null) {
            holder = new HorizontalViewHolder();
            convertView = inflater.inflate(R.layout.adapter_addrhorizontalscroll_item, parent, false);

            // Example: on a 1080 px screen where 12 dp converts to 36 px, (1080 - 36) * 5 / 18 =
            // 290 px with integer division. The cast throws ClassCastException if the context is
            // not a BaseActivity.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((((BaseActivity) context).screenWidth - DensityUtil.dip2px(context, 12.0F)) * 5 / 18, ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout relativeLayout;
            relativeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_address_item);
            relativeLayout.setLayoutParams(params);

            holder.image = (ImageView) convertView.findViewById(R.id.id_index_gallery_item_image);
            holder.title = (TextView) convertView.findViewById(R.id.id_index_gallery_item_text);

            convertView.setTag(holder);
        } else {
            // A reused cell keeps the width set when it was first inflated and its holder from the
            // tag.
            holder = (HorizontalViewHolder) convertView.getTag();
        }

        // A null bean leaves a recycled cell showing the image and title of the address it last
        // displayed.
        if (position < addresses.size()) {
            //根据position为每个子项加载数据
            HomePageResponse.ObjectBean.AddresssBean addresssBean = addresses.get(position);
            if (addresssBean != null) {
                ImageLoader.getInstance().loadImageOrLocalFile(context, addresssBean.mImageUrl, holder.image, R.drawable.ic_ylt_productdefault);
                holder.title.setText(addresssBean.mTitle);
            }
        }

        return convertView;
    }

    /**
     * Caches the two child views so findViewById runs only once per inflated cell.
     */
    private class HorizontalViewHolder {
        ImageView image;
        TextView title;
    }

}
