/*
 * Base type that supplies a sort key, which the comparators cast according to their mode.
 */
package com.dortatix.ticket.activity.utils.sort;

public abstract class SortInterface {
    public abstract Object getSortKey();
}
