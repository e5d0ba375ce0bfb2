package com.zenvira.xqshijie.activity;

import android.graphics.Canvas;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Scales MainActivity's sliding menu canvas about its centre according to how far the menu is
 * open.
 */
class MainSlideTransformer implements SlidingMenu.CanvasTransformer {
    final MainActivity activity;

    MainSlideTransformer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void transformCanvas(Canvas canvas, float percentOpen) {
        // Maps percentOpen from 0 to 1 onto a scale from 0.75 to 1; half open gives 0.5 * 0.25 +
        // 0.75 = 0.875.
        float scale = (float) (percentOpen * 0.25 + 0.75);
        canvas.scale(scale, scale, canvas.getWidth() / 2, canvas.getHeight() / 2);
    }
}
