/*
 * Stand-in for Umeng's platform list (com.umeng.socialize.bean.SHARE_MEDIA), which no registry
 * serves: the share and sign-in platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, RENREN, DOUBAN, QQ, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, FACEBOOK, TWITTER, TENCENT, LINKEDIN, LINE
}
