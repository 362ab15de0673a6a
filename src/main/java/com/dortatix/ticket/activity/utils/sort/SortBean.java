/*
 * Simple sortable holder whose key is the object last set, or null if none was set.
 */
package com.dortatix.ticket.activity.utils.sort;

public class SortBean extends SortInterface  {
    private Object Key;


    public void setKey(Object key) {
        Key = key;
    }

    @Override
    public Object getSortKey() {
        return Key;
    }
}
