package com.b.common.manager;

import java.io.Serializable;
import java.util.ArrayList;

// One row of the settings list: a stored on/off switch, a group opening its own list, or a page.
public class SettingBean implements Serializable {
    public static final int TYPE_SWITCH = 1;
    public static final int TYPE_GROUP = 2;
    public static final int TYPE_PAGE = 3;

    private final int type;
    private final String title;
    private String key;
    private boolean defaultOn;
    private ArrayList<SettingBean> children;
    private String pageClass;

    private SettingBean(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public static SettingBean switchItem(String title, String key, boolean defaultOn) {
        SettingBean bean = new SettingBean(TYPE_SWITCH, title);
        bean.key = key;
        bean.defaultOn = defaultOn;
        return bean;
    }

    public static SettingBean group(String title, ArrayList<SettingBean> children) {
        SettingBean bean = new SettingBean(TYPE_GROUP, title);
        bean.children = children;
        return bean;
    }

    public static SettingBean page(String title, Class<?> pageClass) {
        SettingBean bean = new SettingBean(TYPE_PAGE, title);
        bean.pageClass = pageClass.getName();
        return bean;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public boolean isDefaultOn() {
        return defaultOn;
    }

    public ArrayList<SettingBean> getChildren() {
        return children;
    }

    public String getPageClass() {
        return pageClass;
    }
}
