/*
 * Base class for ViewPager adapters that reuse page views. destroyItem passes each removed page to
 * a ViewRecycler, filed by view type and position. instantiateItem offers a stored page back to
 * the subclass's createView, which fills it or builds a new page when given null.
 * notifyDataSetChanged asks the recycler to move and trim its scrap before the pager refreshes.
 */
package com.zenvira.xqshijie.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter
{

    /**
     * Marks a view type that bypasses recycling in both instantiateItem and destroyItem.
     */
    static final int IGNORE_ITEM_VIEW_TYPE = -1;
    private final ViewRecycler recycleBin;

    public RecyclingPagerAdapter()
    {
        this(new ViewRecycler());
    }

    RecyclingPagerAdapter(ViewRecycler viewRecycler)
    {
        recycleBin = viewRecycler;
        // getViewTypeCount runs inside the constructor, before a subclass's own fields are
        // assigned, so an override must not depend on them.
        viewRecycler.setViewTypeCount(getViewTypeCount());
    }

    public void notifyDataSetChanged()
    {
        recycleBin.moveToScrap();
        super.notifyDataSetChanged();
    }

    public abstract View createView(int i, View view, ViewGroup viewgroup);

    public final Object instantiateItem(ViewGroup container, int position)
    {
        int viewType = getItemViewType(position);
        View view = null;
        if(viewType != IGNORE_ITEM_VIEW_TYPE)
            view = recycleBin.getScrapView(position, viewType);
        // The view passed in is either null or a page destroyed earlier, possibly one that showed
        // a different position, so createView must reset every field it uses.
        view = createView(position, view, container);
        container.addView(view);
        return view;
    }

    public final void destroyItem(ViewGroup container, int position, Object item)
    {
        View view = (View)item;
        container.removeView(view);
        int viewType = getItemViewType(position);
        if(viewType != IGNORE_ITEM_VIEW_TYPE)
            recycleBin.addScrapView(view, position, viewType);
    }

    public final boolean isViewFromObject(View view, Object object)
    {
        // Each item object is the page view itself, because instantiateItem returns the view.
        return view == object;
    }

    public int getViewTypeCount()
    {
        return 1;
    }

    public int getItemViewType(int position)
    {
        return 0;
    }
}
