/*
 * Shared constants; SHORT_DELAY is the 200 ms delay dispatchNetStatus uses when posting status
 * tasks.
 */
package com.jingchen.pulltorefresh;

public class RefreshConstants {

	public static final int SHORT_DELAY = 200;
	public static final int LONG_DELAY = 500;

	public static final int PULL_DOWN_MODE = 1;

}
