/*
 * Plain data holder: the constructor takes two resource ids and always sets type to 0.
 */
package com.dortatix.ticket.activity.views.adapters;

/**
 * 侧边栏菜单项：图标和文字的资源id；type 0 为带图标的菜单项
 */
public class LvMenuItem {
    public int icon;
    public int name;
    public int type;

    public LvMenuItem(int icon, int name) {
        this.icon = icon;
        this.name = name;
        this.type = 0;
    }
}
