/*
 * Connects SearchActivity's view fields and click handlers to its inflated layout. bind looks up
 * each id in source, casts the view to the field's type, assigns it, and attaches click listeners
 * that call clearHistory and goBack. unbind later drops the field references. A missing id or a
 * view of the wrong type makes the finder throw, with the quoted field or method text in the
 * message.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.ShoppingSearchView;
import com.dortatix.ticket.activity.views.widgets.listgridview.MyListView;
import com.dortatix.ticket.activity.views.widgets.searchtag.TagCloudLayout;

public class SearchActivity$$ViewBinder<T extends com.dortatix.ticket.activity.activies.shopping.SearchActivity>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.hot_container,
				"field 'mHotContainer'");
		target.mHotContainer = (TagCloudLayout) finder.castView(view, R.id.hot_container,
				"field 'mHotContainer'");
		view = finder.findRequiredView(source, R.id.lishi_list, "field 'lishi_list'");
		target.lishi_list = (MyListView) finder.castView(view, R.id.lishi_list,
				"field 'lishi_list'");
		view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
		target.scrollview = (ScrollView) finder.castView(view, R.id.scrollview,
				"field 'scrollview'");
		view = finder.findRequiredView(source, R.id.search, "field 'mSearchView'");
		target.mSearchView = (ShoppingSearchView) finder.castView(view, R.id.search,
				"field 'mSearchView'");
		view = finder.findRequiredView(source, R.id.tv_clean, "field 'mClean' and method 'clearHistory'");
		target.mClean = (TextView) finder.castView(view, R.id.tv_clean,
				"field 'mClean'");
		// The listener must be set here, right after the tv_clean lookup, because the next lookup
		// reassigns view. The debouncing base class ignores further taps until the re-enable it
		// posts to the view has run.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clearHistory();
			}
		});
		view = finder.findRequiredView(source, R.id.ll_lishijilu, "field 'll_lishijilu'");
		target.ll_lishijilu = (LinearLayout) finder.castView(view, R.id.ll_lishijilu,
				"field 'll_lishijilu'");
		// btn_back is looked up only to wire goBack, so it has no field and gives unbind nothing
		// to clear.
		view = finder.findRequiredView(source, R.id.btn_back, "method 'goBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.goBack();
			}
		});
	}

	/**
	 * Nulls each of the six fields that bind assigned; the click listeners stay on their views.
	 */
	@Override
	public void unbind(T target) {
		target.mHotContainer = null;
		target.lishi_list = null;
		target.scrollview = null;
		target.mSearchView = null;
		target.mClean = null;
		target.ll_lishijilu = null;
	}
}
