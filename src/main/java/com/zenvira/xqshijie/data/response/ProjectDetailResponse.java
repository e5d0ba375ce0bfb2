/*
 * Receives the full detail of one project: basic info, building facts as named groups of
 * name/value pairs, overview boards, photos and videos. Each section is bound to its reply key by
 * @JSONField and is null when that key is missing.
 */
package com.zenvira.xqshijie.data.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvira.xqshijie.http.HttpResponseParser;

import java.io.Serializable;
import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 项目详情返回实体类
 */
@HttpResponse(parser = HttpResponseParser.class)
public class ProjectDetailResponse implements Serializable {

    /**
     * 返回代码
     */
    @JSONField(name = "result")
    public String mResult;

    @JSONField(name = "project_info")
    public ProjectInfo mProjectInfo;

    /**
     * 楼盘信息
     */
    @JSONField(name = "project_build")
    public List<ProjectBuild> mProjectBuild;

    /**
     * 项目概况
     */
    @JSONField(name = "project_board")
    public List<ProjectBoard> mProjectBoard;

    @JSONField(name = "project_photo")
    public List<ProjectPhoto> mProjectPhoto;

    @JSONField(name = "project_video")
    public List<ProjectVideo> mProjectVideo;

    /**
     * The project header. mProjectLabel packs several tags into one string, so "A,B,C" splits on
     * commas into three tags.
     */
    public static class ProjectInfo implements Serializable {

        @JSONField(name = "project_name")
        public String mProjectName;

        @JSONField(name = "project_cover")
        public String mProjectCover;

        @JSONField(name = "project_city")
        public String mProjectCity;

        @JSONField(name = "project_address")
        public String mProjectAddress;

        @JSONField(name = "project_tel")
        public String mProjectTel;

        /**
         * 标签, 逗号分隔
         */
        @JSONField(name = "project_label")
        public String mProjectLabel;

        @JSONField(name = "project_strenghts")
        public String mProjectStrenghts;

        @JSONField(name = "project_share_url")
        public String mProjectShareUrl;
    }

    /**
     * One building section. mInfoName titles the group and mInfoData lists its rows, each a name
     * with its value, so a group of three facts arrives as three InfoData entries.
     */
    public static class ProjectBuild implements Serializable {

        @JSONField(name = "info_name")
        public String mInfoName;

        @JSONField(name = "info_data")
        public List<InfoData> mInfoData;

        public static class InfoData implements Serializable {

            @JSONField(name = "name")
            public String mName;

            @JSONField(name = "value")
            public String mValue;
        }
    }

    /**
     * Each board pairs a title with its description. The numbers 2, 5 and 6 come from the reply's
     * keys, and keys for any other board have no field here.
     */
    public static class ProjectBoard implements Serializable {

        @JSONField(name = "board2_title")
        public String mBoard2Title;

        @JSONField(name = "board2_desc")
        public String mBoard2Desc;

        @JSONField(name = "board5_title")
        public String mBoard5Title;

        @JSONField(name = "board5_desc")
        public String mBoard5Desc;

        @JSONField(name = "board6_title")
        public String mBoard6Title;

        @JSONField(name = "board6_desc")
        public String mBoard6Desc;
    }

    /**
     * mData is typed as List<Object>, so its entries reach callers without a declared type and
     * must be cast or converted before use.
     */
    public static class ProjectPhoto implements Serializable {

        @JSONField(name = "data")
        public List<Object> mData;
    }

    /**
     * Each video pairs the video address with its preview picture URL.
     */
    public static class ProjectVideo implements Serializable {

        /**
         * 视频地址
         */
        @JSONField(name = "project_video")
        public String mProjectVideo;

        @JSONField(name = "project_video_pic")
        public String mProjectVideoPic;
    }

    public static class ProjectYLTS implements Serializable {

        @JSONField(name = "house_name")
        public String mHouseName;

        @JSONField(name = "house_area")
        public String mHouseArea;

        @JSONField(name = "house_price")
        public String mHousePrice;
    }
}
