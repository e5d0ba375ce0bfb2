/*
 * Groups one album category's pictures under a name and a 1-based type string, and keeps its own
 * copy of the list.
 */
package com.zenvira.xqshijie.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册中的一类图片
 */
public class ProductPhotoMappingBean implements Serializable {
    private String name;
    private ArrayList<ProductPhotoBean> data;
    /**
     * 类别序号(从 1 开始)
     */
    private String type;

    public ProductPhotoMappingBean(String name, List<ProductPhotoBean> data, String type) {
        this.name = name;
        // A null list throws NullPointerException here. The copy is shallow, so the
        // ProductPhotoBean objects themselves stay shared with the caller.
        this.data = new ArrayList<>(data);
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public List<ProductPhotoBean> getData() {
        return data;
    }

    public String getType() {
        return type;
    }
}
