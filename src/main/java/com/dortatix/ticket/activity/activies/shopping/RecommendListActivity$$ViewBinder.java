/*
 * Connects the recommendation screen's layout to RecommendListActivity. bind looks up each
 * required view by id in the source, casts it into the matching activity field, and for clickable
 * ids installs a debouncing click listener that calls the activity's handler method. Three ids are
 * stored fields only, four are click-only, and three are both. unbind clears the six stored view
 * fields and leaves the click listeners on their views.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.CustomCategoryTabView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

/**
 * bind writes the activity's fields and calls its handlers directly, so those members must stay
 * non-private in RecommendListActivity.
 */
public class RecommendListActivity$$ViewBinder<T extends RecommendListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for every lookup. Each findRequiredView and castView pair must
        // use the same id, and the quoted description is the text the finder reports if that id is
        // missing or has the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.backtotop, "field 'mBackToTopView' and method 'listBackToTop'");
        target.mBackToTopView = finder.castView(view, R.id.backtotop, "field 'mBackToTopView'");
        // The listener captures the final target, so a click calls the handler on this activity
        // instance. The debouncing base class drops repeated clicks that arrive in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.listBackToTop();
            }
        });
        view = finder.findRequiredView(source, R.id.city, "field 'mCityView' and method 'changeCity'");
        target.mCityView = finder.castView(view, R.id.city, "field 'mCityView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeCity();
            }
        });
        view = finder.findRequiredView(source, R.id.message, "field 'mMessageView' and method 'gotoMessageActivity'");
        target.mMessageView = finder.castView(view, R.id.message, "field 'mMessageView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoMessageActivity();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_scan_tools, "field 'mScanToolsLayout'");
        target.mScanToolsLayout = finder.castView(view, R.id.layout_scan_tools, "field 'mScanToolsLayout'");
        view = finder.findRequiredView(source, R.id.categorytab_view, "field 'mCategoryTabView'");
        target.mCategoryTabView = finder.castView(view, R.id.categorytab_view, "field 'mCategoryTabView'");
        // From here the ids are only clickable. Each view is looked up to attach a listener but is
        // not stored, so these ids need no field and unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.money, "method 'gotoMyMoneyPack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoMyMoneyPack();
            }
        });
        view = finder.findRequiredView(source, R.id.scan, "method 'gotoScan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoScan();
            }
        });
        view = finder.findRequiredView(source, R.id.check_code, "method 'gotoCheckCodeActivity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoCheckCodeActivity();
            }
        });
        view = finder.findRequiredView(source, R.id.activation_code, "method 'gotoActivationActivity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoActivationActivity();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the stored fields are nulled. The listeners set in bind stay on the views.
        target.mListView = null;
        target.mBackToTopView = null;
        target.mCityView = null;
        target.mMessageView = null;
        target.mScanToolsLayout = null;
        target.mCategoryTabView = null;
    }
}
