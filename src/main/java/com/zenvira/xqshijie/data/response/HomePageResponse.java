/*
 * Models the home page configuration reply. The top level carries the result code and message, and
 * ObjectBean groups the page's sections (domains, hot problems, banners, ylt codes, projects,
 * addresses, theme parks and one information block), each bound to its JSON key by @JSONField.
 * fastjson skips isCache in both directions, so it keeps whatever value the client assigns.
 */
package com.zenvira.xqshijie.data.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvira.xqshijie.http.HttpResponseParser;

import java.io.Serializable;
import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 首页配置返回实体类
 */
@HttpResponse(parser = HttpResponseParser.class)
public class HomePageResponse implements Serializable {

    /**
     * 返回代码
     */
    @JSONField(name = "result")
    public String mResult;

    /**
     * 返回描述
     */
    @JSONField(name = "msg")
    public String mMsg;

    /**
     * 是否缓存数据(客户端设置)
     */
    @JSONField(serialize = false, deserialize = false)
    public boolean isCache;

    /**
     * Null when the reply lacks an object key. Each list inside it is likewise null, not empty,
     * when its own key is absent.
     */
    @JSONField(name = "object")
    public ObjectBean mObject;

    /**
     * Each list field maps a JSON array, while informations maps a single object rather than a
     * list.
     */
    public static class ObjectBean implements Serializable {

        /**
         * Here and below, the JSON binding rests on the annotation string. The Java field can be
         * renamed without losing the binding, but the string must match the reply's key exactly.
         */
        @JSONField(name = "domain")
        public List<DomainBean> mDomainBeanList;

        @JSONField(name = "hot_problem")
        public List<HotProblemBean> mHotProblemList;

        @JSONField(name = "banners")
        public List<BannersBean> mBannersBeanList;

        @JSONField(name = "ylt_codes")
        public List<YltCodesBean> mYltCodesList;

        @JSONField(name = "projects")
        public List<ProjectsBean> mProjectsBeanList;

        @JSONField(name = "addresss")
        public List<AddresssBean> mAddresssBeanList;

        @JSONField(name = "theme_parks")
        public List<ThemeParksBean> mThemeParksBeanList;

        @JSONField(name = "informations")
        public InformationsBean informations;

        public static class DomainBean implements Serializable {

            @JSONField(name = "domain_name")
            public String mDomainName;
        }

        public static class HotProblemBean implements Serializable {

            @JSONField(name = "problem_url")
            public String mProblemUrl;
        }

        public static class BannersBean implements Serializable {

            @JSONField(name = "image_url")
            public String mImageUrl;

            /**
             * "1"/"3" 打开网页, "2" 项目编号
             */
            @JSONField(name = "field")
            public String mField;

            /**
             * Its meaning follows mField: it holds either the page to open or the project id.
             */
            @JSONField(name = "field_value")
            public String mFieldValue;
        }

        public static class YltCodesBean implements Serializable {

            @JSONField(name = "id")
            public String mId;

            @JSONField(name = "title")
            public String mTitle;

            @JSONField(name = "image_url")
            public String mImageUrl;
        }

        public static class ProjectsBean implements Serializable {

            @JSONField(name = "id")
            public String mId;

            @JSONField(name = "image_url")
            public String mImageUrl;

            @JSONField(name = "title")
            public String mTitle;

            @JSONField(name = "provinc")
            public String mProvinc;

            @JSONField(name = "city")
            public String mCity;
        }

        public static class AddresssBean implements Serializable {

            @JSONField(name = "provinc_id")
            public String mProvincId;

            @JSONField(name = "city_id")
            public String mCityId;

            @JSONField(name = "image_url")
            public String mImageUrl;

            @JSONField(name = "title")
            public String mTitle;
        }

        /**
         * The theme park click listeners open ProjectDetailActivity with mProjectId under
         * "project_id", and they ignore the click when mProjectId is empty.
         */
        public static class ThemeParksBean implements Serializable {

            @JSONField(name = "title")
            public String mTitle;

            @JSONField(name = "image_url")
            public String mImageUrl;

            @JSONField(name = "project_id")
            public String mProjectId;
        }

        /**
         * A single information entry: title and time text, plus one link for the item and one for
         * the full list.
         */
        public static class InformationsBean implements Serializable {

            @JSONField(name = "title")
            public String mTitle;

            @JSONField(name = "time")
            public String mTime;

            @JSONField(name = "link_url")
            public String mLinkUrl;

            @JSONField(name = "list_url")
            public String mListUrl;
        }
    }
}
