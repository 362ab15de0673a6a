/*
 * Adds nothing to FxXjAdapter; it passes its string list and context straight to the parent
 * constructor.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;

import java.util.List;

/**
 * 当面付 可选活动的返现/现金条目，与商家详情的 FxXjAdapter 相同
 */
public class FxXjActivityAdapter extends FxXjAdapter {

    public FxXjActivityAdapter(List<String> list, Context context) {
        super(list, context);
    }
}
