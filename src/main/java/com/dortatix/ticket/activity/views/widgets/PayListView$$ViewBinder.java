/*
 * Fills PayListView's listPayType from its inflated layout and nulls it on unbind. The widget uses
 * the field only after bind. A missing id fails with the quoted field name.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class PayListView$$ViewBinder<T extends PayListView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_pay_type, "field 'listPayType'");
        target.listPayType = finder.castView(view, R.id.list_pay_type, "field 'listPayType'");
    }

    @Override
    public void unbind(T target) {
        target.listPayType = null;
    }
}
