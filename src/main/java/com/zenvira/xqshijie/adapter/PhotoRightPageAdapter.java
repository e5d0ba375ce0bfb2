/*
 * Lists photo categories with one row per mapping bean. Each row shows the category name, its
 * photo count followed by a literal suffix, and a three-column thumbnail grid held in a nested
 * RecyclerView. getView hands the category's photo list to that row's PhotoThumbAdapter. bindPhoto
 * loads each image through ImageLoader and attaches a ThumbClickListener, which turns a tap into a
 * zero-based position for the PageSelectListener given to the constructor. setMappingList only
 * stores the list and does not notify the view, so callers must refresh the adapter after changing
 * it.
 */
package com.zenvira.xqshijie.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.data.bean.ProductPhotoBean;
import com.zenvira.xqshijie.data.bean.ProductPhotoMappingBean;
import com.zenvira.xqshijie.util.ImageLoader;
import com.zenvira.xqshijie.util.PhoneUtils;
import com.zenvira.xqshijie.widget.MeasuredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class PhotoRightPageAdapter extends BaseAdapter{

    /**
     * Receives the zero-based position of a tapped thumbnail; ThumbClickListener reaches it
     * through PhotoThumbAdapter.outer.
     */
    PhoneUtils.PageSelectListener pageListener = null;

    private List<ProductPhotoMappingBean> mappingList = null;

    private Context context = null;
    /**
     * Holds the row most recently built or fetched by getView and is replaced on every call.
     */
    public PageHolder  currentHolder = null;
    private RecyclerView recyclerView = null;
    private PhotoThumbAdapter thumbAdapter= null;

    public PhotoRightPageAdapter(Context context,PhoneUtils.PageSelectListener listener) {
        this.context = context;
        this.pageListener = listener;
    }

    public List<ProductPhotoMappingBean> getMappingList() {
        return mappingList;
    }

    public void setMappingList(List<ProductPhotoMappingBean> mappingList) {
        this.mappingList = mappingList;
    }

    @Override
    public int getCount() {
        // Returns zero while no list has been set, so the list can be shown before any data
        // arrives.
        return mappingList!=null&&mappingList.size()>0 ?mappingList.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the bean, so callers that need the data must
        // read it through getMappingList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row builds its view tree, grid layout, spacing decoration and thumbnail adapter
        // once and stores its holder in the view's tag. A recycled row only reads that tag back,
        // so every per-row value must be set after the branch.
        ProductPhotoMappingBean mapping =  mappingList.get(position);
        if (convertView == null) {
            currentHolder = new PageHolder();
            convertView = View.inflate(context, R.layout.adapter_photofragment_rightpage, null);
            currentHolder.typeWord = (TextView)convertView.findViewById(R.id.tv_photo_typeword);
            currentHolder.pageSize = (TextView)convertView.findViewById(R.id.tv_photo_pagesize);
            currentHolder.recyclerView = (RecyclerView)convertView.findViewById(R.id.rc_photo_rightpage);
            currentHolder.recyclerView .setTag(mapping.getType());
            currentHolder.recyclerView.setLayoutManager(new MeasuredGridLayoutManager(context,3));
            SpacingDecoration spacingDecoration = new SpacingDecoration(10);
            currentHolder.recyclerView.addItemDecoration(spacingDecoration);
            currentHolder.recyclerView.setItemAnimator(new DefaultItemAnimator());
            thumbAdapter = new PhotoThumbAdapter();
            // The grid starts empty; the real photo list is supplied further down for both new and
            // recycled rows.
            thumbAdapter.setPhotos(null);
            currentHolder.rootView = convertView;
            currentHolder.recyclerView.setAdapter(thumbAdapter);
            convertView.setTag(currentHolder);
        }else {
            currentHolder = (PageHolder)convertView.getTag();
        }
        currentHolder.typeWord.setText(mapping.getName());
        currentHolder.pageSize.setText(mapping.getData().size()+"张");
        // The adapter is read back from the row's own RecyclerView, because the thumbAdapter field
        // only refers to the adapter of the most recently created row.
        PhotoThumbAdapter adapter = (PhotoThumbAdapter)currentHolder.recyclerView.getAdapter();
        // The data list must be an ArrayList at runtime for this cast to succeed;
        // notifyDataSetChanged then rebinds the whole grid for the new category.
        adapter.setPhotos((ArrayList<ProductPhotoBean>)mapping.getData());
        adapter.notifyDataSetChanged();
        return convertView;
    }

   public class PageHolder{
        public RecyclerView  recyclerView = null;
        public TextView typeWord  = null;
        public TextView pageSize  =  null;
        public View     rootView =null;
    }


    /**
     * Feeds one category's photos to its row's grid; getView swaps the list each time the row is
     * bound.
     */
    class PhotoThumbAdapter extends RecyclerView.Adapter{
        // enclosing adapter, used by the click listener to reach the page listener
        final PhotoRightPageAdapter outer = PhotoRightPageAdapter.this;
        ArrayList<ProductPhotoBean> photos = null;
        private void setPhotos(ArrayList<ProductPhotoBean> photos) {
            this.photos = photos;
        }

        @Override
        public int getItemCount() {
            return photos!=null ? photos.size():0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindPhoto((PhotoThumbHolder)holder,position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createPhotoHolder(parent,viewType);
        }

        public void bindPhoto(PhotoThumbHolder holder,int position){
            // The image loads only when the list is non-empty, and the loading drawable is shown
            // until it arrives.
            if (null != photos && photos.size() > 0)
                ImageLoader.getInstance().loadImageOrLocalFile(context,photos.get(position).getmPictruUrl(),holder.image,R.drawable.image_onloading_homebig);
            // A new listener is attached on every bind, so a recycled holder reports its current
            // position instead of the one it showed before.
            holder.image.setOnClickListener(new ThumbClickListener(this,position));
        }

        public PhotoThumbHolder createPhotoHolder(ViewGroup parent, int viewType){
            // attachToRoot is false because RecyclerView adds the item view itself; the view type
            // is kept in the view's tag.
            View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_photo_rightsubitem, parent, false);
            itemView.setTag(viewType);
            return new PhotoThumbHolder(itemView);
        }
    }

    class PhotoThumbHolder extends RecyclerView.ViewHolder {
        ImageView image = null;
        public PhotoThumbHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_photo_subimg);
        }
    }

    /**
     * Gives every grid cell an offset of spacing pixels on its left and top only, 10 as created in
     * getView, leaving the right and bottom edges flush.
     */
    class SpacingDecoration extends RecyclerView.ItemDecoration{
        int spacing = 0;
        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(spacing, spacing, 0, 0);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
        }
    }

}
