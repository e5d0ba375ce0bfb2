package com.zenvira.xqshijie.data.bean;

/**
 * One row of the side menu: the menu id (R.id.menu_*_v), its icon, its title.
 */
public class MenuleftItemBean {

    private int resourceId;
    private int img;
    private String title;

    public MenuleftItemBean(int resourceId, int img, String title, boolean selected) {
        this.resourceId = resourceId;
        this.img = img;
        this.title = title;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
