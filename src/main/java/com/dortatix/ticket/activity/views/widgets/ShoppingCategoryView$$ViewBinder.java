/*
 * Fills the two row containers of a shopping category view from its inflated layout and clears
 * them on unbind. ShoppingCategoryView adds category items into these rows, so both must exist in
 * the layout or binding fails.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class ShoppingCategoryView$$ViewBinder<T extends com.dortatix.ticket.activity.views.widgets.ShoppingCategoryView>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.mFirstLayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_row1, "field 'mFirstLayout'"), R.id.layout_row1, "field 'mFirstLayout'"));
    target.mSecondLayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_row2, "field 'mSecondLayout'"), R.id.layout_row2, "field 'mSecondLayout'"));
  }

  public void unbind(T target)
  {
    target.mFirstLayout = null;
    target.mSecondLayout = null;
  }
}
