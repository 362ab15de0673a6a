/*
 * Fills the tab bar view's five widget fields from its inflated layout and clears them on unbind.
 * The home, category, carts and VIP views are the ones TabBarView later gives click handlers; the
 * carts amount text is only written to.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;

public class TabBarView$$ViewBinder<T extends com.dortatix.ticket.activity.views.widgets.TabBarView>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.mHomeView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.home, "field 'mHomeView'"), R.id.home, "field 'mHomeView'"));
    // The category tab field is bound to the view with id activity, which is also the id
    // TabBarView's click switch matches for it.
    target.mCategoryView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.activity, "field 'mCategoryView'"), R.id.activity, "field 'mCategoryView'"));
    target.mLayoutCartsView = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_carts, "field 'mLayoutCartsView'"), R.id.layout_carts, "field 'mLayoutCartsView'"));
    target.mVipView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.vip, "field 'mVipView'"), R.id.vip, "field 'mVipView'"));
    target.mCartsAmountView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.carts_amount, "field 'mCartsAmountView'"), R.id.carts_amount, "field 'mCartsAmountView'"));
  }

  public void unbind(T target)
  {
    // Clearing the fields releases the bar's references to its views.
    target.mHomeView = null;
    target.mCategoryView = null;
    target.mLayoutCartsView = null;
    target.mVipView = null;
    target.mCartsAmountView = null;
  }
}
