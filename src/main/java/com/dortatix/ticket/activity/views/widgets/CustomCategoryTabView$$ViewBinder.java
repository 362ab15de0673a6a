/*
 * Fills the three view fields of a CustomCategoryTabView from its inflated layout by resource id
 * and clears them again on unbind. The widget's code reads these fields, so bind must run before
 * it uses them. Each required lookup fails with the quoted field name in its message if that id is
 * not in the layout.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class CustomCategoryTabView$$ViewBinder<T extends CustomCategoryTabView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_category_tab, "field 'mCategoryTabLayout'");
        target.mCategoryTabLayout = finder.castView(view, R.id.layout_category_tab, "field 'mCategoryTabLayout'");
        view = finder.findRequiredView(source, R.id.category_add, "field 'mCategoryAddView'");
        target.mCategoryAddView = finder.castView(view, R.id.category_add, "field 'mCategoryAddView'");
        view = finder.findRequiredView(source, R.id.hscrollView, "field 'mHscrollView'");
        target.mHscrollView = finder.castView(view, R.id.hscrollView, "field 'mHscrollView'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the three references lets the target stop holding the inflated views after
        // unbinding.
        target.mCategoryTabLayout = null;
        target.mCategoryAddView = null;
        target.mHscrollView = null;
    }
}
