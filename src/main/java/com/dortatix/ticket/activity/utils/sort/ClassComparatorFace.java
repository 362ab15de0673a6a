/*
 * Sorts SortInterface items in descending order of their key. With STRING the keys are converted
 * by SortUtils.converterToSpell and compared as strings; with DOUBLE they are compared
 * numerically. Any other type value makes compare return 0 for every pair.
 */
package com.dortatix.ticket.activity.utils.sort;

import java.util.Comparator;

public class ClassComparatorFace<T extends SortInterface> implements Comparator<T> {
    public static final int STRING = 1;//字符串类型
    public static final int DOUBLE = 2;//浮点类型
    private int TYPE;

    private ClassComparatorFace() {
    }

    public ClassComparatorFace(int type) {
        TYPE = type;
    }

    @Override
    public int compare(T lhs, T rhs) {
        int result = 0;
        if (TYPE == STRING) {
            String rhsKey = (String) rhs.getSortKey();
            String lhsKey = (String) lhs.getSortKey();
            String str1 = SortUtils.converterToSpell(rhsKey);
            String str2 = SortUtils.converterToSpell(lhsKey);
            // The operands are swapped, rhs before lhs, which is what yields descending order.
            result = str1.compareTo(str2);
        } else if (TYPE == DOUBLE) {
            Double rhsKey = (Double) rhs.getSortKey();
            Double lhsKey = (Double) lhs.getSortKey();
            // Example: lhs 1.5 and rhs 3.0 give 1, so 3.0 sorts ahead of 1.5.
            if (rhsKey > lhsKey) {
                result = 1;
            } else if (rhsKey < lhsKey) {
                result = -1;
            }
        }
        return result;
    }

}
