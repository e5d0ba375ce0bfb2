/*
 * Shows a horizontal row of pages, one per data item, that the user drags sideways and that snap
 * to a page on release. setData inflates one page per item. onMeasure derives the page step from
 * the first child's width minus a fixed offset, and onLayout places the pages side by side at that
 * step. During a drag, dispatchTouchEvent scrolls the view directly. On release, scrollToPage
 * starts a Scroller animation that computeScroll advances on each redraw. onMeasure reads
 * contentView, which is only set in onAttachedToWindow, so the view has to be attached before it
 * is measured.
 */
package com.zenvira.xqshijie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.data.response.HomePageResponse.ObjectBean.YltCodesBean;
import com.zenvira.xqshijie.util.DensityUtil;
import com.zenvira.xqshijie.util.ImageLoader;

import java.util.List;

public class SlideView extends FrameLayout {

	private FrameLayout contentView = null;
	/**
	 * Scroll offset captured at ACTION_DOWN; on release it lets the view skip snapping when the
	 * drag never scrolled.
	 */
	private int scrollStartX;
	/**
	 * Distance between the left edges of neighbouring pages.
	 */
	private int pageWidth;
	private int pageHeight;
	/**
	 * 31dp subtracted from the first child's width to get pageWidth, and kept back from the last
	 * page when clamping and snapping.
	 */
	private int pageOffset;
	/**
	 * 12dp; half of pageOffset plus pageGap is held back when snapping to a middle page.
	 */
	private int pageGap;
	private boolean isIntercepting;
	/**
	 * Index of the page at the scroll position when the finger went down.
	 */
	private int currentPage = 0;
	private float downX;
	private float downY;
	private float targetScrollX;
	private SlideView nestedSlideView = null;
	private float lastX;
	private float lastY;
	private Context context;
	private Scroller scroller;

	public SlideView(Context context, AttributeSet attrset) {
		super(context, attrset);
		scroller = new Scroller(context);
		pageOffset = DensityUtil.dip2px(context, 31);
		pageGap = DensityUtil.dip2px(context, 12);
		this.context = context;
		initView(context);

	}

	/**
	 * Inflates one placeholder page, so that a first child exists for contentView and onMeasure
	 * before setData supplies real pages.
	 */
	private void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.widget_addslide_view, null);

		ImageView imageView = (ImageView) view
				.findViewById(R.id.iv_adslide_view);
		TextView textView = (TextView) view
				.findViewById(R.id.tv_slide_center_string);
		addView(view, 0);
	}

	/**
	 * 设置数据
	 * 
	 * @param lists
	 */
	public void setData(List<YltCodesBean> lists) {
		// Drops the placeholder and any earlier pages, then adds one page per list item at indices
		// 0 to n-1 in list order.
		removeAllViews();
		for (int i = 0; i < lists.size(); i++) {

			YltCodesBean yltCodesBean = lists.get(i);

			View view = LayoutInflater.from(context).inflate(
					R.layout.widget_addslide_view, null);

			ImageView imageView = (ImageView) view
					.findViewById(R.id.iv_adslide_view);
			TextView textView = (TextView) view
					.findViewById(R.id.tv_slide_center_string);

			textView.setText(yltCodesBean.mTitle);

			ImageLoader.getInstance().loadImageOrLocalFile(
					context,
					yltCodesBean.mImageUrl,
					imageView,
					(R.drawable.image_onloading_homebig));

			addView(view, i);

		}

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// contentView keeps whichever child is first at attach time; later calls to setData do not
		// reassign it.
		contentView = (FrameLayout) getChildAt(0);
	}

	@Override
	/**
	 * 对子布局进行测量
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Example: a first child measured at 720px with pageOffset 93px (31dp at density 3) gives
		// pageWidth 627.
		pageWidth = contentView.getMeasuredWidth() - pageOffset;// 定义子view的宽度
		pageHeight = contentView.getMeasuredHeight();// 定义子view的高度
	}

	@Override
	/**
	 * 对子view进行布局
	 * 定义滑动中每一个子view的起始位置和结束位置
	 */
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		/**
		 * 	如果子view为1个时，滑动时不会超过第一个子view的内容展示范围，
		 * 也是只能滑动到子view的内容展示的起始位置
		 */
		if (getChildCount() == 1) {
			// A lone page gets the full width of the first child, pageWidth + pageOffset.
			View child = getChildAt(0);
			child.layout(0, 0, pageWidth + pageOffset, pageHeight);
		} else {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				// Child i spans pageWidth*i to pageWidth*(i+1); with 627 that puts page 1 at 627
				// to 1254.
				child.layout(pageWidth * i, 0, pageWidth * (i + 1), pageHeight);
			}
		}
	}

	@Override
	/**
	 * 拦截某些需要处理的事件-- 这里主要是滑动事件
	 */
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// The gesture is taken from the children once horizontal travel from the down point
		// exceeds 8px and outweighs vertical travel. The flag stays true until the next
		// ACTION_DOWN resets it.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {

			if (nestedSlideView != null) {
				nestedSlideView = null;
			}

			downX = ev.getX();
			downY = ev.getY();
			isIntercepting = false;
		}
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_CANCEL: {
			float disX = Math.abs(downX - ev.getX());
			float disY = Math.abs(downY - ev.getY());
			if (disX > 8 && disX > disY) {
				isIntercepting = true;
			}
		}
			break;
		}

		return isIntercepting;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		
		/**
		 * 如果子view小于两个，滑动事件不做处理
		 */
		if (getChildCount() < 2) {
			return super.dispatchTouchEvent(ev);
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {

			scrollStartX = getScrollX();
			// Adding pageOffset makes a scroll parked at page*pageWidth - pageOffset count as that
			// page. Example: (534 + 93) / 627 = 1.
			currentPage = (scrollStartX + pageOffset) / pageWidth;
			downX = lastX = ev.getX();
			downY = lastY = ev.getY();
			isIntercepting = false;
			// The parent is told not to intercept from the start of the gesture, so it cannot take
			// a horizontal drag; the move branch hands control back once vertical travel passes
			// 50px.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
			break;

		case MotionEvent.ACTION_MOVE:

			float moveX = ev.getX();
			// changeX is positive when the finger moves left, which raises the scroll offset.
			// lastX is only updated when a scroll is applied, so sub-threshold moves accumulate.
			float changeX = lastX - moveX;

			float disX = Math.abs(downX - ev.getX());
			float disY = Math.abs(downY - ev.getY());

			if (disY > 50) {
				getParent().requestDisallowInterceptTouchEvent(false);
			} else {
				getParent().requestDisallowInterceptTouchEvent(true);
			}

			// Scrolls only when horizontal travel is over 8px and beats vertical travel by more
			// than 8px.
			if (disX > disY && disX > 8 && disX - disY > 8) {
				getParent().requestDisallowInterceptTouchEvent(true);
				targetScrollX = getScrollX() + changeX;
				// Clamped to 0 through pageWidth*(count-1) - pageOffset; with 3 pages, 627 and 93
				// the limit is 1161.
				if (targetScrollX < 0) {
					targetScrollX = 0;
				} else if (targetScrollX > pageWidth * (getChildCount() - 1)
						- pageOffset) {
					targetScrollX = pageWidth * (getChildCount() - 1)
							- pageOffset;
				}
				scrollTo((int) targetScrollX, 0);
				lastX = ev.getX();
			}

			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:

			// Total horizontal travel since ACTION_DOWN; a negative value means the finger moved
			// left, toward the next page.
			float cancelchangeX = ev.getX() - downX;

			// No snap if the finger ended at its starting x or the drag never changed the scroll
			// offset.
			if (cancelchangeX == 0 || getScrollX() == scrollStartX)
				break;

			// More than 40px of travel moves one page in the drag direction; less travel returns
			// to the page the drag began on.
			if (Math.abs(cancelchangeX) > 40) {
				if (cancelchangeX < 0) {
					scrollToPage(currentPage + 1);
				} else {
					scrollToPage(currentPage - 1);
				}
			} else {
				scrollToPage(currentPage);
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 滑动到指定的页面
	 * @param toPage
	 */
	private void scrollToPage(int toPage) {
		// A page past the last child is ignored. Page 0 and negative pages scroll back to offset
		// 0, so going back from the first page stays there.
		if (toPage < getChildCount()) {
			int scrollX = getScrollX();
			int dis = 0;
			if (toPage <= 0) {
				dis = -scrollX;
			} else if (toPage > 0 && toPage < getChildCount() - 1) {
				// A middle page stops (pageOffset + pageGap) / 2 before its left edge, using
				// integer division. Page 1 with 627, 93 and 36 targets 627 - 64 = 563.
				dis = pageWidth * toPage - getScrollX() - (pageOffset + pageGap)
						/ 2;
			} else {
				// The last page stops pageOffset before its edge, the same limit the drag clamp
				// uses.
				dis = pageWidth * toPage - getScrollX() - pageOffset;
			}
			// invalidate triggers a redraw, which calls computeScroll and drives the animation.
			scroller.startScroll(getScrollX(), 0, dis, 0);
			invalidate();
		}
	}

	@Override
	public void computeScroll() {
		// While the Scroller is still running, the view jumps to its current x and requests
		// another frame; once it finishes, redraws stop.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			invalidate();
		}
		super.computeScroll();
	}

}
