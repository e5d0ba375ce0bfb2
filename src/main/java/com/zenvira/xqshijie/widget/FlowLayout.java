/*
 * Lays out children left to right in rows, wrapping to a new row when the next child would pass
 * the width inside the padding. onMeasure measures the children, groups them into Line objects and
 * sums the row heights; onLayout then places the rows stored by the latest onMeasure, top to
 * bottom.
 */
package com.zenvira.xqshijie.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

	private Line currentLine;
	private int horizontalSpacing = 20;
	private int verticalSpacing = 20;

	private List<Line> lines = new ArrayList<Line>();
	/**
	 * Width used so far in the current row: each placed child plus one horizontalSpacing after it;
	 * 0 whenever a row starts.
	 */
	int lineWidth = 0;

	public FlowLayout(Context context) {
		super(context);
	}

	public void setHorizontalSpacing(int spacing) {
		this.horizontalSpacing = spacing;
	}

	public void setVerticalSpacing(int spacing) {
		this.verticalSpacing = spacing;
	}

	/**
	 * One row; its height is the tallest child's measured height and its width includes the
	 * spacing between children.
	 */
	class Line {
		int width;
		int height;

		private List<View> views = new ArrayList<View>();


		public void addView(View v) {
			views.add(v);
			if(height<v.getMeasuredHeight()){
				height=v.getMeasuredHeight();
				System.out.println(v.getMeasuredHeight());
			}

			// Width is rebuilt from all views on each add: widths 100 and 60 with spacing 20 give
			// 100 + 60 + 20 = 180.
			width = 0;
			for(int index=0;index<views.size();index++){
				width+=views.get(index).getMeasuredWidth();
			}
			width+=(views.size()-1)*horizontalSpacing;
		}


		/**
		 * Places each view at its measured size, starting at (left, top) and moving right by the
		 * previous width plus horizontalSpacing.
		 */
		public void layoutViews(int left, int top) {

			int verticalSpacing = 0;
			int availiableWidth = getMeasuredWidth() - getPaddingLeft()
							- getPaddingRight();

			int averageSize = 0;
			if(views.size()>0){
				averageSize = verticalSpacing / views.size();
			}
			for (int i = 0; i < views.size(); i++) {
				View v = views.get(i);
				if (averageSize > 0) {
					int newWidth = v.getMeasuredWidth() + averageSize;
					int newHeight = v.getMeasuredHeight();

					v.measure(MeasureSpec.makeMeasureSpec(newWidth,
									MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
									newHeight, MeasureSpec.EXACTLY));

				}
				v.layout(left, top, left + v.getMeasuredWidth(), top
								+ v.getMeasuredHeight());
				left += v.getMeasuredWidth() + horizontalSpacing;
			}

		}

		public int getHeight() {
			return height;
		}

		public int getViewCount(){
			return views.size();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		// Each row starts below the previous row's height plus verticalSpacing.
		int left = getPaddingLeft();
		int top = getPaddingTop();

		for (int i = 0; i < lines.size(); i++) {
			Line line = lines.get(i);
			line.layoutViews(left, top);
			top += line.getHeight();
			top+=verticalSpacing;
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int sizeHeight = View.MeasureSpec.getSize(heightMeasureSpec)
						- getPaddingBottom() - getPaddingTop();
		int sizeWidth = View.MeasureSpec.getSize(widthMeasureSpec)
						- getPaddingLeft() - getPaddingRight();

		int modeHeight = View.MeasureSpec.getMode(heightMeasureSpec);
		int modeWidth = View.MeasureSpec.getMode(widthMeasureSpec);

		// Each pass rebuilds the rows from scratch, so repeated measures do not duplicate them.
		clearLines();

		for (int i = 0; i < this.getChildCount(); i++) {
			View child = getChildAt(i);

			// EXACTLY becomes AT_MOST so children can be narrower or shorter than the space
			// instead of filling it.
			child.measure(
							MeasureSpec.makeMeasureSpec(sizeWidth,
											modeWidth == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST
															: modeWidth),
							MeasureSpec.makeMeasureSpec(
											sizeHeight,
											modeHeight == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST
															: modeHeight));

			if (currentLine == null) {
				currentLine = new Line();
			}



			// Trace with 300 px available and spacing 20: children of 120, 120, 120 give lineWidth
			// 140, then 280; the third makes it 400, so a new row starts holding it with 140.
			lineWidth += child.getMeasuredWidth();
			if(lineWidth<=sizeWidth){
				currentLine.addView(child);
				lineWidth+=horizontalSpacing;
				if(lineWidth>sizeWidth){
					startNewLine();
				}
			}else if(currentLine.getViewCount()>0){
				startNewLine();
				currentLine.addView(child);
				lineWidth+=child.getMeasuredWidth();
				lineWidth+=horizontalSpacing;
			}else {
				//全屏
				currentLine.addView(child);
				startNewLine();
			}


		}

		// Adds the last line unless a wrap left it empty (with no children, the one empty line
		// stays); contains() prevents adding it twice.
		if(currentLine!=null&&(currentLine.getViewCount()>0||lines.isEmpty())&&!this.lines.contains(currentLine)){
			this.lines.add(currentLine);
		}

		int totalHeight = 0;
		for(int index=0;index<lines.size();index++){
			totalHeight+=lines.get(index).getHeight();
		}



		// lines holds at least one row here, so the spacing term is never negative; rows of 40 and
		// 50 with spacing 20 give 110 before padding.
		totalHeight += verticalSpacing*(lines.size()-1);
		totalHeight +=getPaddingBottom()+getPaddingTop();

		setMeasuredDimension(
						View.MeasureSpec.getSize(widthMeasureSpec),
						resolveSize(totalHeight,
										heightMeasureSpec));
	}

	private void clearLines(){
		this.lines.clear();
		currentLine = new Line();
		lineWidth = 0;
	}

	private void startNewLine(){
		if(currentLine!=null){
			this.lines.add(currentLine);
		}
		currentLine = new Line();
		lineWidth = 0;
	}
}
