/*
 * Wires up the settings screen. bind finds each clickable row and the logout button by id and
 * sends its clicks to the matching MemberMainActivity method. It also stores the title bar and the
 * clear-cache row in fields. unbind clears only those two fields; the other views are reached only
 * through their listeners.
 */
package com.dortatix.ticket.activity.activies.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;

public class MemberMainActivity$$ViewBinder<T extends MemberMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    // The clear-cache row is both kept in a field, because clearCache anchors the popup to it, and
    // given a click listener. That is why its description names both.
    view = finder.findRequiredView(source, R.id.rl_clearcache, "field 'rl_clearcache' and method 'clearCache'");
    target.rl_clearcache = finder.castView(view, R.id.rl_clearcache, "field 'rl_clearcache'");
    // Each listener ignores a click that comes while an earlier one is still pending, so a fast
    // double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clearCache();
      }
    });
    view = finder.findRequiredView(source, R.id.infos, "method 'gotoInfosHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gotoInfosHome();
      }
    });
    // The info row and the my-info row call different methods, but both open the same member-info
    // screen.
    view = finder.findRequiredView(source, R.id.myinfo, "method 'gotoMyinfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gotoMyinfo();
      }
    });
    view = finder.findRequiredView(source, R.id.accounts, "method 'gotoAccountsHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gotoAccountsHome();
      }
    });
    view = finder.findRequiredView(source, R.id.usage, "method 'gotoUsageHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gotoUsageHome();
      }
    });
    view = finder.findRequiredView(source, R.id.aboutus, "method 'gotoAboutusHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gotoAboutusHome();
      }
    });
    view = finder.findRequiredView(source, R.id.feedback, "method 'gotoFeebbackHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gotoFeebbackHome();
      }
    });
    // Every id looked up here must exist in the layout, or binding fails.
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.logout();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.rl_clearcache = null;
  }
}
