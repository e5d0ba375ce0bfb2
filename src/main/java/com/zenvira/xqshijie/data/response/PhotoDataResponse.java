/*
 * Receives a project's photo album, where project_photo holds one ProjectPhotoBean per category,
 * each with a name, a type and its pictures. It has no @JSONField annotations, and its private
 * fields are reachable only through getters and setters named after the reply's keys.
 */
package com.zenvira.xqshijie.data.response;

import com.zenvira.xqshijie.http.HttpResponseParser;

import java.io.Serializable;
import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 项目相册返回实体类
 */
@HttpResponse(parser = HttpResponseParser.class)
public class PhotoDataResponse implements Serializable {

    private List<ProjectPhotoBean> project_photo;

    public List<ProjectPhotoBean> getProject_photo() {
        return project_photo;
    }

    public void setProject_photo(List<ProjectPhotoBean> project_photo) {
        this.project_photo = project_photo;
    }

    /**
     * 一类图片(type 从 1 开始)
     */
    public static class ProjectPhotoBean implements Serializable {

        private String name;

        private String type;

        /**
         * Null when the category has no data key, so callers iterating it must check first.
         */
        private List<DataBean> data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Holds only a title and URL. The ProductPhotoBean constructor also takes a description
         * and a type, which this entry does not carry.
         */
        public static class DataBean implements Serializable {

            private String picture_title;

            private String picture_url;

            public String getPicture_title() {
                return picture_title;
            }

            public void setPicture_title(String picture_title) {
                this.picture_title = picture_title;
            }

            public String getPicture_url() {
                return picture_url;
            }

            public void setPicture_url(String picture_url) {
                this.picture_url = picture_url;
            }
        }
    }
}
