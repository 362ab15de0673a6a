/*
 * Orders contact items by their index string in natural String order, placing null indexes first
 * and treating two nulls as equal.
 */
package com.dortatix.ticket.activity.views.widgets.citylist;

import java.util.Comparator;

public class ContactItemComparator implements Comparator<ContactItemInterface> {
    @Override
    public int compare(ContactItemInterface lhs, ContactItemInterface rhs) {
        // Items with a null index sort before items with a non-null index.
        if (lhs.getItemForIndex() == null || rhs.getItemForIndex() == null) {
            if (lhs.getItemForIndex() == rhs.getItemForIndex()) {
                return 0;
            }
            // For example, a null index against "B" gives -1, and "B" against null gives 1.
            return lhs.getItemForIndex() == null ? -1 : 1;
        }
        // String comparison is case-sensitive, so "a" sorts after "Z".
        return lhs.getItemForIndex().compareTo(rhs.getItemForIndex());
    }
}
