/*
 * Keeps detached page views for RecyclingPagerAdapter in SparseArrays, one per view type, keyed by
 * the position each view last showed. setViewTypeCount must run first because it creates the
 * arrays the other methods read. With a single type only mainScrapViews is used and the type
 * argument is ignored. A lookup prefers a view that last showed the same position and otherwise
 * takes any stored view; moveToScrap then pruneScrapViews cap each array at activeViews.length
 * entries.
 */
package com.zenvira.xqshijie.adapter;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler
{

    private int viewTypeCount;
    private SparseArray<View> mainScrapViews;
    private SparseArray<View>[] scrapViews;
    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];

    public ViewRecycler()
    {
    }

    public void setViewTypeCount(int viewTypeCount)
    {
        // Rejects zero or negative counts, so scrapViews[0] always exists for mainScrapViews.
        if(viewTypeCount < 1)
            throw new IllegalArgumentException("Can\'t have a viewTypeCount < 1");
        @SuppressWarnings({"rawtypes"})
        SparseArray scrapViews[] = new SparseArray[viewTypeCount];
        for(int i = 0; i < viewTypeCount; i++)
            scrapViews[i] = new SparseArray();

        this.viewTypeCount = viewTypeCount;
        mainScrapViews = scrapViews[0];
        this.scrapViews = scrapViews;
    }

    protected boolean shouldRecycleViewType(int viewType)
    {
        // Negative types, including IGNORE_ITEM_VIEW_TYPE (-1), are never stored.
        return viewType >= 0;
    }

    View getScrapView(int position, int viewType)
    {
        // With one type every lookup uses mainScrapViews. Otherwise an out-of-range type returns
        // null instead of throwing.
        if(viewTypeCount == 1)
            return retrieveFromScrap(mainScrapViews, position);
        if(viewType >= 0 && viewType < scrapViews.length)
            return retrieveFromScrap(scrapViews[viewType], position);
        else
            return null;
    }

    void addScrapView(View scrap, int position, int viewType)
    {
        // Storing at a position that is already taken replaces the earlier view for that key. With
        // several types, viewType must be in range, because only -1 is filtered out by the calling
        // adapter.
        if(viewTypeCount == 1)
            mainScrapViews.put(position, scrap);
        else
            scrapViews[viewType].put(position, scrap);
        // Clears the accessibility delegate, on API 14 and later where the method exists, so a
        // reused view carries no delegate from its earlier use.
        if(Build.VERSION.SDK_INT >= 14)
            scrap.setAccessibilityDelegate(null);
    }

    void moveToScrap()
    {
        View activeViews[] = this.activeViews;
        int activeViewTypes[] = this.activeViewTypes;
        int count = activeViews.length;
        boolean multipleScraps = viewTypeCount > 1;
        SparseArray<View> scrapViews = mainScrapViews;
        // Walks the slots from last to first. Each non-null slot is reset to null and -1, and its
        // view is stored under the slot index if its type is recyclable.
        for(int i = count - 1; i >= 0; i--)
        {
            View victim = activeViews[i];
            if(victim != null)
            {
                int whichScrap = activeViewTypes[i];
                activeViews[i] = null;
                activeViewTypes[i] = -1;
                if(shouldRecycleViewType(whichScrap))
                {
                    if(multipleScraps)
                        scrapViews = this.scrapViews[whichScrap];
                    scrapViews.put(i, victim);
                    if(android.os.Build.VERSION.SDK_INT >= 14)
                        victim.setAccessibilityDelegate(null);
                }
            }
        }

        pruneScrapViews();
    }

    private void pruneScrapViews()
    {
        // Each array keeps at most maxViews entries. For example, with 5 entries and maxViews 2,
        // extras is 3, so the entries at indexes 4, 3 and 2 are removed; because SparseArray keeps
        // keys sorted, these are the highest positions.
        int maxViews = activeViews.length;
        int viewTypeCount = this.viewTypeCount;
        SparseArray<View> scrapViews[] = this.scrapViews;
        for(int i = 0; i < viewTypeCount; i++)
        {
            SparseArray<View> scrap = scrapViews[i];
            int size = scrap.size();
            int extras = size - maxViews;
            size--;
            for(int j = 0; j < extras; j++)
                scrap.remove(scrap.keyAt(size--));

        }

    }

    static View retrieveFromScrap(SparseArray<View> scrapViews, int position)
    {
        int size = scrapViews.size();
        int index;
        if(size > 0)
        {
            View r;
            // An exact position match is returned first, so a page usually gets back the view it
            // showed before.
            for(index = 0; index < size; index++)
            {
                int fromPosition = scrapViews.keyAt(index);
                r = scrapViews.get(fromPosition);
                if(fromPosition == position)
                {
                    scrapViews.remove(fromPosition);
                    return r;
                }
            }

            // Otherwise the entry with the highest key is taken. For example, with keys 1 and 4
            // stored and position 2 requested, the view from position 4 is returned and removed.
            index = size - 1;
            r = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return r;
        } else
        {
            return null;
        }
    }
}
