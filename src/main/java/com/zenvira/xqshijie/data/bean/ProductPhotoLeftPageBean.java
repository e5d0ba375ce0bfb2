/*
 * Serializable model for the album's left page; its one field is private.
 */
package com.zenvira.xqshijie.data.bean;

import java.io.Serializable;

/**
 * 产品相册 左侧小页面 数据模型
 */

public class ProductPhotoLeftPageBean  implements Serializable {

    private String totalNumText;    //1/12

}
