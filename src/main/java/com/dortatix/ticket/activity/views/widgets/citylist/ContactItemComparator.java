package com.dortatix.ticket.activity.views.widgets.citylist;

import java.util.Comparator;

public class ContactItemComparator implements Comparator<ContactItemInterface> {
    @Override
    public int compare(ContactItemInterface lhs, ContactItemInterface rhs) {
        // If either index is null, the result is -1, so lhs sorts first whichever argument it is.
        if (lhs.getItemForIndex() == null || rhs.getItemForIndex() == null) {
            return -1;
        }
        // String.compareTo is case-sensitive and compares UTF-16 units, so "B" sorts before "a".
        return lhs.getItemForIndex().compareTo(rhs.getItemForIndex());
    }
}
