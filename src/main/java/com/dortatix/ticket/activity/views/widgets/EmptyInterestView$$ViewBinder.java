/*
 * Fills EmptyInterestView's layout, image and text fields from the inflated empty-state layout by
 * id, and nulls them on unbind. The widget reads these fields, so bind must run first. A required
 * lookup fails with the quoted field name if its id is missing.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class EmptyInterestView$$ViewBinder<T extends EmptyInterestView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_empty, "field 'mEmptyLayout'");
        target.mEmptyLayout = finder.castView(view, R.id.layout_empty, "field 'mEmptyLayout'");
        view = finder.findRequiredView(source, R.id.img_empty, "field 'mEmptyImageView'");
        target.mEmptyImageView = finder.castView(view, R.id.img_empty, "field 'mEmptyImageView'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'mEmptyTextView'");
        target.mEmptyTextView = finder.castView(view, R.id.tv_empty, "field 'mEmptyTextView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the target's references to the empty-state views.
        target.mEmptyLayout = null;
        target.mEmptyImageView = null;
        target.mEmptyTextView = null;
    }
}
