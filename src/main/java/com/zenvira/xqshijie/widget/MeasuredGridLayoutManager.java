/*
 * Grid layout manager that computes its own size from item content. onMeasure asks measureItem for
 * an item's size with unconstrained specs, adds one item extent per span group along the stacking
 * direction, multiplies by spanCount across it, and lets EXACTLY specs override the result. The
 * final size is reported to RecyclerView and also kept in fields readable through the getters.
 */
package com.zenvira.xqshijie.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class MeasuredGridLayoutManager extends GridLayoutManager {

    /**
     * Last size computed by onMeasure; the public setters can overwrite it until the next measure.
     */
    private int measuredWidth = 0;
    private int measuredHeight = 0;

    /**
     * Scratch buffer filled by measureItem: width at 0, height at 1, margins included.
     */
    private int[] childSize = new int[2];


    public MeasuredGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MeasuredGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public void setMeasuredWidth(int measuredWidth) {
        this.measuredWidth = measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public void setMeasuredHeight(int measuredHeight) {
        this.measuredHeight = measuredHeight;
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;

        // With no items the loop is skipped and both totals stay 0 unless a spec is EXACTLY.
        final int itemCount = getItemCount();
        final int spanCount = getSpanCount();
        for(int index=0;index<itemCount;index++){
            // Every index gets item 0's size, because measureItem always fetches position 0;
            // vertically, 7 items with spanCount 3 and an item 100 px high give 300 px.
            measureItem(recycler,index,View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),childSize);
            if(getOrientation()== HORIZONTAL){
                // Only the first item of each span group adds to the stacking dimension. With
                // spanCount 3 and 7 items, indices 0, 3 and 6 add. The other dimension is spanCount
                // times item 0's.
                if(index%spanCount==0){
                    width+=childSize[0];
                }
                if(index==0){
                    height = childSize[1] * spanCount;
                }
            }else {
                if(index%spanCount==0){
                    height +=childSize[1];
                }

                if(index==0){
                    width=childSize[0] * spanCount;
                }
            }
        }

        // Only EXACTLY replaces the computed totals; under AT_MOST or UNSPECIFIED the totals stand
        // even when larger than the spec size.
        if(widthMode== View.MeasureSpec.EXACTLY){
            width=widthSize;
        }

        if(heightMode== View.MeasureSpec.EXACTLY){
            height = heightSize;
        }

        setMeasuredHeight(height);
        setMeasuredWidth(width);
        setMeasuredDimension(width,height);
    }


    // Measures the first adapter view (including margins) and stores its size in dimensions.
    private void measureItem(RecyclerView.Recycler recycler,int position,int widthSpec,int heightSpec,int[] dimensions){
        // Out-of-range positions leave dimensions untouched, keeping whatever the previous call
        // stored.
        if(position<getItemCount()){
            try {
                View view = recycler.getViewForPosition(0);

                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // With the UNSPECIFIED specs from onMeasure, fixed layout sizes stay exact
                    // while WRAP_CONTENT and MATCH_PARENT let the item take its own size.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    dimensions[0]= view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    dimensions[1]= view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // Returns the view to the recycler so the later layout pass can reuse it.
                    recycler.recycleView(view);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
            }
    }
}
