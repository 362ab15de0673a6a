/*
 * Orders Integers ascending by direct comparison, which avoids subtraction overflow; null
 * arguments throw when unboxed.
 */
package com.dortatix.ticket.activity.utils.sort;

import java.util.Comparator;

/**
 * Comparator of integer
 * 
 */
public class IntegerComparator implements Comparator<Integer> {

	@Override
	public int compare(Integer lhs, Integer rhs) {
		return lhs > rhs ? 1 : (lhs < rhs ? -1 : 0);
	}

}
