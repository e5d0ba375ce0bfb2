/*
 * Describes one album picture. The constructor fixes its title, URL, description and type, while
 * its 1-based position in the full picture list is set afterwards through the setter, so that
 * position stays null until a caller assigns it.
 */
package com.zenvira.xqshijie.data.bean;

import java.io.Serializable;

/**
 * 相册中的一张图片
 */
public class ProductPhotoBean implements Serializable {
    private String mPictruTilte;
    private String mPictruUrl;
    private String mDecreption;
    private String mPictureType;
    /**
     * 在全部图片中的序号(从 1 开始)
     */
    private String indexInTotalList;

    /**
     * All four arguments are stored as given, with no null or empty check.
     */
    public ProductPhotoBean(String pictureTitle, String pictureUrl, String description, String pictureType) {
        this.mPictruTilte = pictureTitle;
        this.mPictruUrl = pictureUrl;
        this.mDecreption = description;
        this.mPictureType = pictureType;
    }

    public String getmPictruTilte() {
        return mPictruTilte;
    }

    public String getmPictruUrl() {
        return mPictruUrl;
    }

    public String getmDecreption() {
        return mDecreption;
    }

    public String getmPictureType() {
        return mPictureType;
    }

    public String getIndexInTotalList() {
        return indexInTotalList;
    }

    public void setIndexInTotalList(String indexInTotalList) {
        this.indexInTotalList = indexInTotalList;
    }
}
