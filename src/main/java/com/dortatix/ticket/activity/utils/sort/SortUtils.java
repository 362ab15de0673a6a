/*
 * Static helpers for pinyin conversion through one shared ICU transliterator, and for an in-place
 * sort of HuiBean lists.
 */
package com.dortatix.ticket.activity.utils.sort;

import android.icu.text.Transliterator;

import com.dortatix.ticket.activity.models.HuiBean;

import java.util.Collections;
import java.util.List;

/**
 * 排序用的工具
 */
public class SortUtils {

    private static Transliterator sSpell;

    /**
     * 汉字转成不带声调的小写拼音，其他字符不变，如"上海"得到"shang hai"
     */
    public static String converterToSpell(String chines) {
        // The transliterator is created on first use and reused by later calls.
        if (sSpell == null) {
            sSpell = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return sSpell.transliterate(chines);
    }

    /**
     * 优惠按活动金额从大到小排，排在原列表上
     */
    public static List<HuiBean> sortListface(List<HuiBean> list) {
        // The same list object is returned, now reordered.
        Collections.sort(list, new ClassComparatorFace<HuiBean>(ClassComparatorFace.DOUBLE));
        return list;
    }
}
