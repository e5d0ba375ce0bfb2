package com.zenvira.xqshijie.data.bean;

import java.io.Serializable;

/**
 * 产品相册 右侧大页面 数据模型
 */

public class ProductPhotoRightPageBean  implements Serializable {
}
