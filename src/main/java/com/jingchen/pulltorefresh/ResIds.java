package com.jingchen.pulltorefresh;

import com.zenvira.xqshijie.R;

/**
 * The resource ids the pull-to-refresh and network-state views use, taken from the app's R.
 */
public final class ResIds {

    private ResIds() {
    }

    public static final class LayoutRes {
        public static final int exceptionframelayout = R.layout.exceptionframelayout;
        public static final int exceptionlinlerlayout = R.layout.exceptionlinlerlayout;
        public static final int exceptionrelativelayout = R.layout.exceptionrelativelayout;
        public static final int widget_netstatus_defaultloading = R.layout.widget_netstatus_defaultloading;
        public static final int widget_netstatus_net_timeout = R.layout.widget_netstatus_net_timeout;
        public static final int widget_netstate_netexception = R.layout.widget_netstate_netexception;
        public static final int widget_netstatus_netnodata = R.layout.widget_netstatus_netnodata;
        public static final int widget_netstatus_nonet = R.layout.widget_netstatus_nonet;
        public static final int widget_webpage_notfound = R.layout.widget_webpage_notfound;
        public static final int list_item_layout = R.layout.list_item_layout;
        public static final int ptr_refresh_head = R.layout.ptr_refresh_head;
        public static final int ptr_load_more = R.layout.ptr_load_more;
    }

    public static final class IdRes {
        public static final int fr_exception_loadingdft = R.id.fr_exception_loadingdft;
        public static final int fr_exception_netexception = R.id.fr_exception_netexception;
        public static final int fr_exception_nodata = R.id.fr_exception_nodata;
        public static final int fr_exception_nonet = R.id.fr_exception_nonet;
        public static final int ll_exception_loadingdft = R.id.ll_exception_loadingdft;
        public static final int ll_exception_netexception = R.id.ll_exception_netexception;
        public static final int ll_exception_nodata = R.id.ll_exception_nodata;
        public static final int ll_exception_nonet = R.id.ll_exception_nonet;
        public static final int rl_exception_loadingdft = R.id.rl_exception_loadingdft;
        public static final int rl_exception_netexception = R.id.rl_exception_netexception;
        public static final int rl_exception_nodata = R.id.rl_exception_nodata;
        public static final int rl_exception_nonet = R.id.rl_exception_nonet;
        public static final int tv_netstatus_desc_default = R.id.tv_netstatus_desc_default;
        public static final int progressBar = R.id.progressBar;
        public static final int tv_netstatus_timeout = R.id.tv_netstatus_timeout;
        public static final int iv_netstatus_ic_timeout = R.id.iv_netstatus_ic_timeout;
        public static final int btn_netstatus_reload_timeout = R.id.btn_netstatus_reload_timeout;
        public static final int iv_netstatus_exception_waring = R.id.iv_netstatus_exception_waring;
        public static final int tv_netstatus_desc_exception = R.id.tv_netstatus_desc_exception;
        public static final int iv_netstatus_exception_setting = R.id.iv_netstatus_exception_setting;
        public static final int tv_netstatus_nodata = R.id.tv_netstatus_nodata;
        public static final int iv_netstatus_ic_nodata = R.id.iv_netstatus_ic_nodata;
        public static final int btn_netstatus_reload_nodata = R.id.btn_netstatus_reload_nodata;
        public static final int tv_netstatus_desc_nonet = R.id.tv_netstatus_desc_nonet;
        public static final int tv_netstatus_suggest_nonet = R.id.tv_netstatus_suggest_nonet;
        public static final int iv_netstatus_ic_nonet = R.id.iv_netstatus_ic_nonet;
        public static final int btn_netstatus_reload_nonet = R.id.btn_netstatus_reload_nonet;
        public static final int tv_webpage_nofound = R.id.tv_webpage_nofound;
        public static final int iv_webpage_nofound = R.id.iv_webpage_nofound;
        public static final int btn_webpage_nofound = R.id.btn_webpage_nofound;
        public static final int tv = R.id.tv;
        public static final int ptr_pull_icon = R.id.ptr_pull_icon;
        public static final int ptr_refreshing_icon = R.id.ptr_refreshing_icon;
        public static final int ptr_state_tv = R.id.ptr_state_tv;
        public static final int ptr_state_iv = R.id.ptr_state_iv;
        public static final int ptr_pullup_icon = R.id.ptr_pullup_icon;
        public static final int ptr_loading_icon = R.id.ptr_loading_icon;
        public static final int ptr_loadstate_tv = R.id.ptr_loadstate_tv;
        public static final int ptr_loadstate_iv = R.id.ptr_loadstate_iv;
    }

    public static final class DrawableRes {
        public static final int frameround = R.drawable.frameround;
        public static final int ptr_refresh_succeed = R.drawable.ptr_refresh_succeed;
        public static final int ptr_refresh_failed = R.drawable.ptr_refresh_failed;
    }

    public static final class StringRes {
        public static final int ptr_pull_to_refresh = R.string.ptr_pull_to_refresh;
        public static final int ptr_release_to_refresh = R.string.ptr_release_to_refresh;
        public static final int ptr_refreshing = R.string.ptr_refreshing;
        public static final int ptr_refresh_succeed = R.string.ptr_refresh_succeed;
        public static final int ptr_refresh_fail = R.string.ptr_refresh_fail;
        public static final int ptr_pullup_to_load = R.string.ptr_pullup_to_load;
        public static final int ptr_release_to_load = R.string.ptr_release_to_load;
        public static final int ptr_loading = R.string.ptr_loading;
        public static final int ptr_load_succeed = R.string.ptr_load_succeed;
        public static final int ptr_load_fail = R.string.ptr_load_fail;
        public static final int ptr_no_more = R.string.ptr_no_more;
    }

    public static final class Styleable {
        public static final int[] NetStatusByDefaultLoadingAttrs = R.styleable.NetStatusByDefaultLoadingAttrs;
        public static final int NetStatusByDefaultLoadingAttrs_defaultLoadingTextMsgValue = R.styleable.NetStatusByDefaultLoadingAttrs_defaultLoadingTextMsgValue;

        public static final int[] NetStatusByEmptyDataAttrs = R.styleable.NetStatusByEmptyDataAttrs;
        public static final int NetStatusByEmptyDataAttrs_emptyDataTextMsgValue = R.styleable.NetStatusByEmptyDataAttrs_emptyDataTextMsgValue;
        public static final int NetStatusByEmptyDataAttrs_notDataTextBtnValue = R.styleable.NetStatusByEmptyDataAttrs_notDataTextBtnValue;
        public static final int NetStatusByEmptyDataAttrs_notDataTextBtnBg = R.styleable.NetStatusByEmptyDataAttrs_notDataTextBtnBg;
        public static final int NetStatusByEmptyDataAttrs_notDataSrcIv = R.styleable.NetStatusByEmptyDataAttrs_notDataSrcIv;

        public static final int[] NetStateByNetExceptionLayoutAttrs = R.styleable.NetStateByNetExceptionLayoutAttrs;
        public static final int NetStateByNetExceptionLayoutAttrs_netExceptionImageWaring = R.styleable.NetStateByNetExceptionLayoutAttrs_netExceptionImageWaring;
        public static final int NetStateByNetExceptionLayoutAttrs_netExceptionTextMsgValue = R.styleable.NetStateByNetExceptionLayoutAttrs_netExceptionTextMsgValue;
        public static final int NetStateByNetExceptionLayoutAttrs_netExceptionImageSetting = R.styleable.NetStateByNetExceptionLayoutAttrs_netExceptionImageSetting;

        public static final int[] NetStatusByNotNetLayoutAttrs = R.styleable.NetStatusByNotNetLayoutAttrs;
        public static final int NetStatusByNotNetLayoutAttrs_notNetImageSrc = R.styleable.NetStatusByNotNetLayoutAttrs_notNetImageSrc;
        public static final int NetStatusByNotNetLayoutAttrs_notNetTextMsgValue = R.styleable.NetStatusByNotNetLayoutAttrs_notNetTextMsgValue;
        public static final int NetStatusByNotNetLayoutAttrs_notNetTextSuggestValue = R.styleable.NetStatusByNotNetLayoutAttrs_notNetTextSuggestValue;
        public static final int NetStatusByNotNetLayoutAttrs_notNetTextBtnValue = R.styleable.NetStatusByNotNetLayoutAttrs_notNetTextBtnValue;
        public static final int NetStatusByNotNetLayoutAttrs_notNetTextBtnBg = R.styleable.NetStatusByNotNetLayoutAttrs_notNetTextBtnBg;

        public static final int[] WebPageNotFoundLayoutAttrs = R.styleable.WebPageNotFoundLayoutAttrs;
        public static final int WebPageNotFoundLayoutAttrs_webPageNotFoundImageSrc = R.styleable.WebPageNotFoundLayoutAttrs_webPageNotFoundImageSrc;
        public static final int WebPageNotFoundLayoutAttrs_webPageNotFoundTextMsgValue = R.styleable.WebPageNotFoundLayoutAttrs_webPageNotFoundTextMsgValue;
        public static final int WebPageNotFoundLayoutAttrs_webPageNotFoundBtnValue = R.styleable.WebPageNotFoundLayoutAttrs_webPageNotFoundBtnValue;
        public static final int WebPageNotFoundLayoutAttrs_webPageNotFoundBtnBg = R.styleable.WebPageNotFoundLayoutAttrs_webPageNotFoundBtnBg;
    }
}
