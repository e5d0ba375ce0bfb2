/*
 * Shows a swipeable intro with one full-screen image page per entry in guideImages and a
 * CirclePageIndicator bound to the pager. All pages are built once in initViewPager and kept in a
 * list. The adapter adds and removes those same View instances as the user swipes. The last page
 * also gets a text button whose click listener is given this activity, and enterMainActivity opens
 * MainActivity and finishes the guide.
 */
package com.zenvira.xqshijie.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.widget.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends Activity {

	/**
	 * Array order is page order, and only the final entry's page gets the enter button, so
	 * appending a drawable moves the button onto the new page.
	 */
	private int[] guideImages = {
			R.drawable.guide_one, 
			R.drawable.guide_two
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_page);
		initViewPager();
	}

	protected void initViewPager() {
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		List<View> pages = new ArrayList<View>();
		// The index is passed along so createGuidePage can recognise the last page.
		for (int i = 0; i < guideImages.length; i++) {
			int guideImage = guideImages[i];
			View page = createGuidePage(i, guideImage);
			pages.add(page);
		}

		ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(pages);
		viewPager.setAdapter(pagerAdapter);

		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		indicator.setCentered(true);
		indicator.setViewPager(viewPager);
	}

	private View createGuidePage(int position, int imageRes) {
		RelativeLayout pageView = new RelativeLayout(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		pageView.setLayoutParams(layoutParams);
		
		ImageView imageView = new ImageView(this);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// FIT_XY stretches each image to fill the page regardless of its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageResource(imageRes);
		pageView.addView(imageView);

		// 最后一页加上进入按钮
		if (position == guideImages.length - 1) {
			addEnterButton(pageView);
		}

		return pageView;

	}

	private void addEnterButton(RelativeLayout pageView) {
		RelativeLayout.LayoutParams lp;
		TextView button = new TextView(this);
		button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// getDimension returns pixels as a float, and the cast drops the fraction.
		int paddingLeft = (int) getResources().getDimension(R.dimen.guide_btn_padding_left);
		int paddingTop = (int) getResources().getDimension(R.dimen.guide_btn_padding_top);
		button.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
		
		lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.bottomMargin = (int) getResources().getDimension(R.dimen.guide_btn_margin_bottom);
		// Together these rules centre the button horizontally at the bottom of the page, raised by
		// bottomMargin.
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		
		button.setBackgroundResource(R.drawable.common_btn_empty_tintblue);
		// COMPLEX_UNIT_PX is used because getDimensionPixelSize already returns pixels; the
		// default sp unit would scale the size a second time.
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.guide_btn_text_size));
		button.setTextColor(getResources().getColor(R.color.white));
		button .setText(getResources().getString(R.string.enter_app));
		pageView.addView(button, lp);
		
		button.setOnClickListener(new GuideStartClickListener(this));
	}

	protected void enterMainActivity() {
		Intent intent = new Intent(this, MainActivity.class);
		// finish() removes the guide from the back stack, so pressing back in MainActivity does
		// not return here.
		intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		startActivity(intent);
		finish();
	}

	private class ViewPagerAdapter extends PagerAdapter {

		private List<View> pages;

		public ViewPagerAdapter(List<View> pages) {
			this.pages = pages;
		}

		/**
		 * The view is removed from the pager but stays in pages, so instantiateItem can add it
		 * again.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pages.get(position));
		}

		@Override
		public int getCount() {
			return pages != null ? pages.size() : 0;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pages.get(position), 0);
			return pages.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

}
