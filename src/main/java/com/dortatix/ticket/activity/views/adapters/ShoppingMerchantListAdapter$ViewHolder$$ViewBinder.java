/*
 * Binds a ShoppingMerchantListAdapter.ViewHolder's image and title fields to the views with those
 * ids inside the source, each through findRequiredView and then castView. unbind sets both fields
 * back to null, so the holder keeps no views.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class ShoppingMerchantListAdapter$ViewHolder$$ViewBinder<T extends ShoppingMerchantListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'imgView'");
    target.imgView = finder.castView(view, R.id.image, "field 'imgView'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
  }

  @Override public void unbind(T target) {
    target.imgView = null;
    target.titleView = null;
  }
}
