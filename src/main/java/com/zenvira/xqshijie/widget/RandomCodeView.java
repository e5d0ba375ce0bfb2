/*
 * Generates and paints a digit captcha. refresh() picks the digits, their colours and tilts, and
 * the noise line and dot positions, all as numbers independent of size. onDraw scales these to the
 * view's current width and height, so one code draws correctly at any size.
 */
package com.zenvira.xqshijie.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Picture captcha drawn on the device: four random digits in random colours, slightly turned, over
 * a few noise lines and dots. getRandomText() is the text drawn; refresh() draws a new one.
 */
public class RandomCodeView extends View {

    private static final String CHARS = "0123456789";
    private static final int CODE_LENGTH = 4;
    private static final int LINE_COUNT = 4;
    private static final int DOT_COUNT = 40;

    /**
     * This one Random instance supplies every random value used by the view.
     */
    private final Random random = new Random();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint noisePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String randomText;
    private int[] colors;
    private float[] angles;
    private float[] lines;
    private float[] dots;

    public RandomCodeView(Context context) {
        this(context, null);
    }

    public RandomCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setFakeBoldText(true);
        noisePaint.setStrokeWidth(2);
        // refresh runs in the constructor, so getRandomText is never null and onDraw always has
        // arrays to read.
        refresh();
    }

    public String getRandomText() {
        return randomText;
    }

    /**
     * Makes and draws a new code.
     */
    public void refresh() {
        StringBuilder sb = new StringBuilder();
        colors = new int[CODE_LENGTH];
        angles = new float[CODE_LENGTH];
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Digits may repeat, since each position draws independently from the ten available.
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
            colors[i] = randomDarkColor();
            // nextInt(31) gives 0..30, so each tilt falls between -15 and 15 degrees.
            angles[i] = random.nextInt(31) - 15;
        }
        randomText = sb.toString();
        // Each line takes four fractions, x1, y1, x2 and y2, so four lines need 16 values.
        lines = new float[LINE_COUNT * 4];
        for (int i = 0; i < lines.length; i++) {
            // nextFloat gives values from 0 to 1, which onDraw multiplies by the width or height.
            lines[i] = random.nextFloat();
        }
        dots = new float[DOT_COUNT * 2];
        for (int i = 0; i < dots.length; i++) {
            dots[i] = random.nextFloat();
        }
        // invalidate redraws the view with the new code.
        invalidate();
    }

    private int randomDarkColor() {
        // Each channel stays below 150 of 255, which keeps the digits and lines dark against the
        // light background.
        return Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawColor(Color.rgb(0xee, 0xf3, 0xf5));

        noisePaint.setColor(Color.rgb(0xb0, 0xc4, 0xcc));
        for (int i = 0; i < dots.length; i += 2) {
            canvas.drawPoint(dots[i] * width, dots[i + 1] * height, noisePaint);
        }

        float cellWidth = width / (float) CODE_LENGTH;
        // The text size is the smaller of 70% of the height and one cell's width. For 200×60, a
        // cell is 50 wide and 0.7×60 is 42, so the size is 42.
        textPaint.setTextSize(Math.min(height * 0.7f, cellWidth));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so this baseline centres the glyphs vertically. With ascent -30 and
        // descent 8 at height 60, the baseline is (60 + 30 - 8) / 2 = 41.
        float baseline = (height - textPaint.ascent() - textPaint.descent()) / 2;
        for (int i = 0; i < CODE_LENGTH; i++) {
            float x = cellWidth * i + cellWidth / 2;
            textPaint.setColor(colors[i]);
            canvas.save();
            // Each digit turns about its own cell centre. save and restore keep the turn from
            // affecting the next digit.
            canvas.rotate(angles[i], x, height / 2f);
            canvas.drawText(String.valueOf(randomText.charAt(i)), x, baseline, textPaint);
            canvas.restore();
        }

        for (int i = 0; i < lines.length; i += 4) {
            // Line i takes the colour of digit i modulo 4, so each line matches one of the digits.
            noisePaint.setColor(colors[(i / 4) % CODE_LENGTH]);
            canvas.drawLine(lines[i] * width, lines[i + 1] * height,
                    lines[i + 2] * width, lines[i + 3] * height, noisePaint);
        }
    }
}
