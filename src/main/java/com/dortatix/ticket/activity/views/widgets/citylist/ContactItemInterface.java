/*
 * Contract for list items: the text to show and the string used for indexing.
 */
package com.dortatix.ticket.activity.views.widgets.citylist;

public interface ContactItemInterface {
    /**
     * 显示信息
     */
    String getDisplayInfo();

    /**
     * 索引
     */
    String getItemForIndex();
}
