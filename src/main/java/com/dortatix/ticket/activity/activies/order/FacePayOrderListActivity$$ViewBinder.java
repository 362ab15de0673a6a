/*
 * Looks up the view with id list in the given source, casts it into the activity's XListView field
 * mListView, and sets that field back to null on unbind.
 */
package com.dortatix.ticket.activity.activies.order;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

public class FacePayOrderListActivity$$ViewBinder<T extends FacePayOrderListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
    }
}
