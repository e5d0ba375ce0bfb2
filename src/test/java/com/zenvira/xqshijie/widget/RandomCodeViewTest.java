/*
 * Checks that RandomCodeView draws exactly the four-digit code that getRandomText returns, before
 * and after refresh, by collecting every drawText string through TextCanvas.
 */
package com.zenvira.xqshijie.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RandomCodeViewTest {

    /** Keeps the text drawn on it. */
    static class TextCanvas extends Canvas {
        /**
         * Each captured string is appended in draw order, and nothing reaches the bitmap. Only
         * this drawText overload is caught, so text drawn through other overloads would be missed.
         */
        final StringBuilder text = new StringBuilder();

        TextCanvas() {
            super(Bitmap.createBitmap(120, 48, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String s, float x, float y, Paint paint) {
            text.append(s);
        }
    }

    private static String drawn(RandomCodeView view) {
        TextCanvas canvas = new TextCanvas();
        view.draw(canvas);
        return canvas.text.toString();
    }

    @Test
    public void textIsWhatIsDrawnAlsoAfterRefresh() {
        RandomCodeView view = new RandomCodeView(RuntimeEnvironment.getApplication());
        // Measuring and laying out at the canvas's 120 by 48 size gives the view a real size
        // before it draws.
        view.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 120, 48);

        String code = view.getRandomText();
        assertTrue(code, code.matches("[0-9]{4}"));
        assertEquals(code, drawn(view));

        view.refresh();
        assertEquals(view.getRandomText(), drawn(view));
    }
}
