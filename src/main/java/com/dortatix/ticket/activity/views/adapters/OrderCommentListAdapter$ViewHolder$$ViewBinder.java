/*
 * Binds the five views of an order comment row to OrderCommentListAdapter.ViewHolder and clears
 * them again. bind finds each id under the source with the Finder and casts it to the field's
 * type, and fails with the quoted field name when an id is missing. unbind nulls the same five
 * fields.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class OrderCommentListAdapter$ViewHolder$$ViewBinder<T extends OrderCommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'imgView'");
    target.imgView = finder.castView(view, R.id.image, "field 'imgView'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingbar, "field 'ratingBar'");
    // The EditText field shares the name comment with its id.
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.layout_comment, "field 'commentLayout'");
    target.commentLayout = finder.castView(view, R.id.layout_comment, "field 'commentLayout'");
  }

  /**
   * Only the view fields are cleared; the holder's ref and watcherAdded keep their values.
   */
  @Override public void unbind(T target) {
    target.imgView = null;
    target.nameView = null;
    target.ratingBar = null;
    target.comment = null;
    target.commentLayout = null;
  }
}
