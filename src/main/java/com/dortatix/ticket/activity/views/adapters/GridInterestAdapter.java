/*
 * Passes its list and context to FxXjAdapter and overrides nothing, so its rows look the same.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;

import java.util.List;

/**
 * 关注列表里商家的券，与商家详情的 FxXjAdapter 相同；list 为 null 时不显示
 */
public class GridInterestAdapter extends FxXjAdapter {

    public GridInterestAdapter(List<String> list, Context context) {
        super(list, context);
    }
}
