package com.zenvira.xqshijie.net;

/**
 * Backend addresses. BASE_URL is a setting (system property "xqshijie.base_url"), by default this
 * machine's loopback; request paths and page paths are appended to it.
 */
public class ApiConfig {

    public static String BASE_URL = System.getProperty("xqshijie.base_url", "http://127.0.0.1:8090");

    /**
     * 注册协议页面
     */
    public static String REGISTER_AGREEMENT_URL = BASE_URL + "/h5/agreement.html";

    /**
     * 网页栏目页面
     */
    public static String WEB_PAGE_URL = BASE_URL + "/h5/newcomer.html";

    public static String ACCESS_TOKEN = "/sys/getAccessToken";

    public static String IMAGE = "/sys/uploadImage";

    /**
     * Points the requests and the page URLs at another backend.
     */
    public static void setBaseUrl(String url) {
        BASE_URL = url;
        REGISTER_AGREEMENT_URL = url + "/h5/agreement.html";
        WEB_PAGE_URL = url + "/h5/newcomer.html";
    }
}
