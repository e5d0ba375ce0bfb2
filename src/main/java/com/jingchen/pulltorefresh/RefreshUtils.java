/*
 * Static helpers for the pull-to-refresh layout: a delayed finish of a pull down or pull up,
 * posting the view callback that matches a network status, and screen size lookup.
 */
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.jingchen.pulltorefresh.parent.RefreshCallback;

public class RefreshUtils {
	
	//刷新的若干常用结果
		public static final int RESULT_SUCCEED = 0;
		public static final int RESULT_FAILED = 1;
		public static final int RESULT_NO_MORE = 2;	
	
	public final int STATE_LOADING = 3;
	public final int STATE_DONE = 4;
	
	public RefreshUtils(){
	}	
	
	/**
	 * Creates a new Handler bound to the calling thread's Looper, so it must be called on a thread
	 * that has one. The handler calls refreshFinish(refreshResultVal) on the layout 1200 ms later.
	 */
	public static void finishPullDown(PullToRefreshLayout view, int refreshResultVal) {
		
    	PullDownFinishHandler instance = new PullDownFinishHandler(view,refreshResultVal);
    	instance.sendEmptyMessageDelayed(0, 1200);
    }

    /**
     * Same as finishPullDown, but the handler calls loadMoreFinish after 1200 ms.
     */
    public static void finishPullUp(PullToRefreshLayout view, int refreshResultVal) {
    	PullUpFinishHandler instance = new PullUpFinishHandler(view,refreshResultVal);
    	instance.sendEmptyMessageDelayed(0, 1200);

    }
    
    // Posts the callback that matches the network status
	public static <T extends RefreshCallback> void dispatchNetStatus(final T view,NetStatus status,Handler handler)
	{
		// Every status except NET_NULL and NET_SHOWLOADING posts its task on the given handler
		// with SHORT_DELAY, 200 ms. NET_SHOWLOADING calls showLoading at once on the caller's
		// thread, and NET_NULL does nothing. NET_ALLISWELL and NET_NONETHAVECACHE both end in
		// showContent.
		switch (status)
		{
		case NET_ALLISWELL:
			handler.postDelayed(new AllWellTask<T>(view),RefreshConstants.SHORT_DELAY);
			break;
		case NET_HAVENETNODATA:
			handler.postDelayed(new NoDataTask<T>(view),RefreshConstants.SHORT_DELAY);
			break;
		case NET_NONET:
			handler.postDelayed(new NoNetworkTask<T>(view),RefreshConstants.SHORT_DELAY);
			break;
		case NET_NONETHAVECACHE:
			handler.postDelayed(new NoNetworkCacheTask<T>(view),RefreshConstants.SHORT_DELAY);
			break;
		case NET_TIMEOUT:
			handler.postDelayed(new TimeoutTask<T>(view),RefreshConstants.SHORT_DELAY);
			break;
		case NET_NULL:
			break;
		case NET_SHOWLOADING:
			view.showLoading();
			break;
		} 
	}
    /**
     * Height in pixels, taken from the default display's metrics; getScreenWidth reads the width
     * the same way.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }
    
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
    
    public enum NetStatus{
        NET_NONET,	//网络不可用
        NET_HAVENETNODATA,	//有网但获取不到数据
        NET_ALLISWELL,		//正常状态
        NET_NONETHAVECACHE,	//没网但是有缓存
        NET_SHOWLOADING,	//正在加载
        NET_NULL,
        NET_TIMEOUT,//超时
    }

}
