/*
 * Draws a row of tab titles with a coloured bar under the selected tab that moves as a ViewPager
 * scrolls. Tabs come from XML children, which are resized in onFinishInflate, or from
 * setTabItemTitles, which builds one TextView per title. Each tab is the screen width divided by
 * visibleTabCount. setupWithViewPager registers a PageChangeListener built with this view and
 * highlights the starting tab through selectTab. scrollIndicator moves the bar through
 * translationX and scrolls the row once the bar nears the right side. dispatchDraw paints the bar
 * from the path built in onSizeChanged, so that path exists only after the first size change.
 */
package com.zenvira.xqshijie.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.util.DensityUtil;

import java.util.List;

/*
 * 标题滑动View
 */

public class ViewPagerIndicator extends LinearLayout {

	/**
	 * Bar width, the view width divided by visibleTabCount, set in onSizeChanged.
	 */
	private int tabWidth;
	/**
	 * Reset to 0 in onSizeChanged and added to translationX when drawing.
	 */
	private int offsetX;
	/**
	 * Bar position in pixels, set by scrollIndicator.
	 */
	private int translationX;

	/**
	 * Number of tabs that share the screen width; it divides screen and view widths when sizing
	 * tabs and the bar.
	 */
	private int visibleTabCount;

	/**
	 * 默认显示Tab的个数
	 */
	private static final int DEFAULT_TAB_COUNT = 2;

	/**
	 * 默认的Tab的宽度
	 */
	private final int defaultTabWidth = (int) (getScreenWidth() / 3 * (1.0f / 6));

	/**
	 * Indicator的宽度 宽度是Tab宽度的1/6
	 */
	private static final float TAB_WIDTH_RATIO = 1.0f / 6;

	/**
	 * Tab的每一项标签默认的字体颜色
	 */
	private static final int TEXT_COLOR_NORMAL = Color.parseColor("#2a2a2a");

	/**
	 * Tab的每一项标签选中时的字体颜色
	 */
	private static final int TEXT_COLOR_SELECTED = Color.parseColor("#19b3cb");
	private List<String> tabTitles;
	private Paint paint;
	private Path indicatorPath;
	private int indicatorHeight;
	private Context context;

	public ViewPagerIndicator(Context context) {
		this(context, null);
	}

	public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ViewPagerIndicator);
		// Read from the XML attribute, defaulting to 2; a negative value is replaced by the
		// default.
		visibleTabCount = a.getInt(R.styleable.ViewPagerIndicator_indicatorVisibleTabCount, DEFAULT_TAB_COUNT);
		if (visibleTabCount < 0) {
			visibleTabCount = DEFAULT_TAB_COUNT;
		}
		// A TypedArray must be recycled after reading so the framework can reuse it.
		a.recycle();

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(TEXT_COLOR_SELECTED);
		paint.setStyle(Paint.Style.FILL);
		// Rounds the bar's corners with a 3px radius.
		paint.setPathEffect(new CornerPathEffect(3));
	}

	public ViewPagerIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 绘制指示器
	 * 
	 * @param canvas
	 */
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		canvas.save();
		// Moves the origin to the bar's x and to 2px below the view's bottom; the path then rises
		// indicatorHeight from there.
		canvas.translate(this.offsetX + this.translationX, getHeight() + 2);
		canvas.drawPath(this.indicatorPath, paint);
		canvas.restore();
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Example: a width of 1080 with 2 visible tabs gives a 540px bar; the path is rebuilt at
		// that width.
		this.tabWidth = w / visibleTabCount;
		this.offsetX = 0;

		updateIndicatorPath();
	}

	/**
	 * 初始化Path并连接 - 该方法可以画出指示符
	 */
	private void updateIndicatorPath() {
		// Closed rectangle tabWidth wide and 2dp tall, drawn upward from the origin with negative
		// y.
		this.indicatorHeight = DensityUtil.dip2px(context, 2);
		this.indicatorPath = new Path();
		this.indicatorPath.moveTo(0.0F, 0.0F);
		this.indicatorPath.lineTo(this.tabWidth, 0.0F);
		this.indicatorPath.lineTo(this.tabWidth, this.indicatorHeight * -1);
		this.indicatorPath.lineTo(0.0F, this.indicatorHeight * -1);
		this.indicatorPath.close();
	}

	/**
	 * 指示符跟随手指滚动以及容器的滚动 - 该方法的作用应该是指示符的滚动
	 * 
	 * @param position
	 * @param positionOffset
	 */
	public void scrollIndicator(int position, float positionOffset) {
		// 不断改变偏移量，invalidate
		int tabWidth = getWidth() / visibleTabCount;
		// Example: width 1080 and 3 visible tabs give 360; position 1 with offset 0.5 gives
		// translationX 540.
		this.translationX = (int) (tabWidth * (position + positionOffset));
		// The row scrolls only when there are more tabs than fit, the pager is moving, and
		// position has reached visibleTabCount-2. With 3 tabs, position 2, offset 0.25 and 360px
		// tabs it scrolls to 360 + 90 = 450.
		if ((position >= visibleTabCount - 2) && positionOffset > 0
				&& getChildCount() > visibleTabCount) {
			// With one visible tab, position - (visibleTabCount-2) would be position+1, so that
			// case scrolls by position*tabWidth.
			if (visibleTabCount != 1) {
				this.scrollTo((position - (visibleTabCount - 2)) * tabWidth
						+ (int) (tabWidth * positionOffset), 0);
			} else {
				// 为visibleTabCount == 1的特殊情况做处理
				this.scrollTo(position * tabWidth + (int) (tabWidth * positionOffset),
						0);
			}
		}

		// The redraw lets dispatchDraw paint the bar at the new translationX.
		invalidate();
	}

	/**
	 * 当ViewPagerIndicator中的View inflate完毕后调用
	 **/
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// 获取包含的子View的数量
		int childCount = getChildCount();

		// 如果子View数量为0 则返回
		if (childCount == 0) {
			// With no XML children there is nothing to size or bind.
			return;
		}

		// 遍历包含的子View设置布局参数
		for (int i = 0; i < childCount; i++) {

			// 子View
			View view = getChildAt(i);

			// 子View布局参数
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view
					.getLayoutParams();

			// 设置子View的布局参数
			params.weight = 0.0f;
			// Weight 0 and a fixed width of screen/visibleTabCount give XML tabs the same size as
			// created ones; 1080/2 = 540.
			params.width = getScreenWidth() / visibleTabCount;
			view.setLayoutParams(params);
		}

		// 绑定Tab的点击监听器
		bindTabClickListeners();
	}

	/**
	 * 获取屏幕的宽度
	 * 
	 * @return
	 */
	private int getScreenWidth() {
		// Reads the default display's width in pixels. The defaultTabWidth initializer also calls
		// it while the view is being constructed.
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	/**
	 * 设置显示Tab的个数
	 * 
	 * @param count
	 */
	public void setVisibleTabCount(int count) {
		// Only stores the count; existing tabs and the bar keep their sizes until tabs are rebuilt
		// or onSizeChanged runs.
		this.visibleTabCount = count;
	}

	/**
	 * 设置标签标题集合
	 * 
	 * @param datas
	 */
	public void setTabItemTitles(List<String> datas) {

		// A null or empty list keeps the current tabs.
		if (datas == null || datas.size() <= 0) {
			return;
		}

		removeAllViews();

		// 保存标题集合
		this.tabTitles = datas;

		// 遍历Title集合
		for (String title : tabTitles) {
			// 添加TextView
			addView(createTabView(title));
		}
		// Listeners are bound after all tabs are added, so each tab gets its own index.
		bindTabClickListeners();
	}

	/**
	 * 根据Title创建TextView
	 * 
	 * @param title
	 * @return
	 */
	private View createTabView(String title) {

		// 创建TextView
		TextView view = new TextView(getContext());

		// 设置布局参数
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewPager.LayoutParams.MATCH_PARENT,
				ViewPager.LayoutParams.MATCH_PARENT);
		// 设置Tab的宽度
		params.width = getScreenWidth() / visibleTabCount;

		// 设置标题内容
		view.setText(title);

		// 设置标题水平居中
		view.setGravity(Gravity.CENTER);

		// 设置TExtView的字体大小
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

		// 设置TxtView的字体颜色
		view.setTextColor(TEXT_COLOR_NORMAL);

		// 设置布局参数
		view.setLayoutParams(params);

		// 返回创建的View
		return view;

	}

	// 设置关联的ViewPager
	ViewPager viewPager;
	/**
	 * Stored page-change callback; this class only keeps it.
	 */
	public TabPageChangeListener listener;

	public void setViewPagerOnPageChangeListener(TabPageChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置关联的ViewPager
	 * 
	 * @param viewPager
	 * @param pos
	 *            当前选择位置
	 */
	public void setupWithViewPager(ViewPager viewPager, int pos) {
		this.viewPager = viewPager;

		// 设置页面改变监听器
		this.viewPager.setOnPageChangeListener(new PageChangeListener(this));

		// 设置选择的页
		this.viewPager.setCurrentItem(pos);

		// Highlighting directly also covers a pos that is already the current item.
		selectTab(pos);
	}

	/**
	 * 高亮选择的页
	 * 
	 * @param pos
	 */
	void selectTab(int pos) {

		// 重置颜色
		resetTabColors();

		// 高亮文字
		View view = getChildAt(pos);
		// getChildAt returns null for an out-of-range pos, which fails the instanceof test, so
		// such a call only resets the colours.
		if (view instanceof TextView) {
			((TextView) view).setTextColor(TEXT_COLOR_SELECTED);
		}
	}

	/**
	 * 重置文字颜色
	 */
	private void resetTabColors() {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			// Children that are not TextViews keep their colours.
			if (view instanceof TextView) {
				TextView childView = (TextView) view;
				childView.setTextColor(TEXT_COLOR_NORMAL);
			}
		}
	}

	/**
	 * 绑定每个Tab的点击监听
	 */
	private void bindTabClickListeners() {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			// A view holds one click listener, so rebinding replaces any earlier listener with one
			// carrying the current index i.
			view.setOnClickListener(new TabClickListener(this, i));
		}
	}

	/**
	 * 页面改变监听器
	 */
	public interface TabPageChangeListener {

		/**
		 * Mirrors the three ViewPager page-change callbacks; the scroll-state callback is named
		 * onScrollStateChanged here.
		 */
		public void onPageSelected(int position);

		public void onScrollStateChanged(int state);

		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels);

	}

}
