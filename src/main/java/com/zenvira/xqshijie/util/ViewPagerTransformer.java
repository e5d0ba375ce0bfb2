/*
 * Pages within one page of the centre shrink to at least 85% and fade toward half opacity as they
 * move off centre, and each is nudged toward the middle. Pages further away are made invisible.
 */
package com.zenvira.xqshijie.util;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer that shrinks and fades the pages beside the current one.
 */
public class ViewPagerTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float verticalMargin = page.getHeight() * (1 - scale) / 2;
        float horizontalMargin = page.getWidth() * (1 - scale) / 2;
        if (position < 0) {
            page.setTranslationX(horizontalMargin - verticalMargin / 2);
        } else {
            page.setTranslationX(-horizontalMargin + verticalMargin / 2);
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Alpha maps scale 0.85..1 onto 0.5..1: at position 0.1 the scale is 0.9 and the alpha is
        // 0.5 + 0.05 / 0.15 × 0.5 ≈ 0.67.
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
