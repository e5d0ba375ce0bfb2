package com.zenvira.xqshijie;

/**
 * Resource ids the custom views read, taken from R.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class Styleable {
        public static final int[] ViewPagerIndicator = R.styleable.ViewPagerIndicator;
    }
}
