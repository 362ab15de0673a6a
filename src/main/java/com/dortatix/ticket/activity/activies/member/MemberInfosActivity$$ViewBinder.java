/*
 * Wires MemberInfosActivity's layout to its fields and click handlers. bind looks up each view by
 * resource id in source, casts it to the field's declared type and stores it on target. For views
 * that carry a handler, it also attaches a debounced listener that forwards the tap to a
 * no-argument method on target. unbind undoes only the field assignments and leaves the listeners
 * on the views. bind must run after the layout is inflated, because every lookup is required.
 */
package com.dortatix.ticket.activity.activies.member;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.CircleImageView;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

/**
 * T is bounded by MemberInfosActivity so the binder can assign its package-visible fields and call
 * its handler methods directly.
 */
public class MemberInfosActivity$$ViewBinder<T extends MemberInfosActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One view local is reused for every lookup. findRequiredView fails with the quoted description
   * when the id is absent from source, and castView fails the same way when the view is not of the
   * field's type, so a layout change surfaces here rather than as a later null dereference.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.tv_bind_username, "field 'mUsernameView'");
    target.mUsernameView = finder.castView(view, R.id.tv_bind_username, "field 'mUsernameView'");
    view = finder.findRequiredView(source, R.id.tv_bind_password, "field 'mPasswordView'");
    target.mPasswordView = finder.castView(view, R.id.tv_bind_password, "field 'mPasswordView'");
    // The description names both the field and the handler because one looked-up view serves both;
    // the listener below is set on view, which is the same object just stored in
    // layout_pay_password.
    view = finder.findRequiredView(source, R.id.layout_pay_password, "field 'layout_pay_password' and method 'gotoPayPwd'");
    target.layout_pay_password = finder.castView(view, R.id.layout_pay_password, "field 'layout_pay_password'");
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous click has been
    // handled, so a double tap cannot call gotoPayPwd twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gotoPayPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_password, "field 'tv_pay_password'");
    target.tv_pay_password = finder.castView(view, R.id.tv_pay_password, "field 'tv_pay_password'");
    view = finder.findRequiredView(source, R.id.tv_bind_bank, "field 'tv_bind_bank' and method 'gotoSettingBank'");
    target.tv_bind_bank = finder.castView(view, R.id.tv_bind_bank, "field 'tv_bind_bank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gotoSettingBank();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_bind_bank, "field 'layout_bind_bank'");
    target.layout_bind_bank = finder.castView(view, R.id.layout_bind_bank, "field 'layout_bind_bank'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tv_bank_name' and method 'gotoBank'");
    target.tv_bank_name = finder.castView(view, R.id.tv_bank_name, "field 'tv_bank_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gotoBank();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIconView'");
    target.mIconView = finder.castView(view, R.id.iv_icon, "field 'mIconView'");
    // The handler sits on the whole layout_icon row rather than on iv_icon, so a tap anywhere in
    // the row opens the avatar popup.
    view = finder.findRequiredView(source, R.id.layout_icon, "field 'mIconLaout' and method 'gotoIconSettingHome'");
    target.mIconLaout = finder.castView(view, R.id.layout_icon, "field 'mIconLaout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gotoIconSettingHome();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bind_mobile, "field 'mBindMobileView' and method 'bindMobile'");
    target.mBindMobileView = finder.castView(view, R.id.tv_bind_mobile, "field 'mBindMobileView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.bindMobile();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mobile_name, "field 'tv_mobile_name'");
    target.tv_mobile_name = finder.castView(view, R.id.tv_mobile_name, "field 'tv_mobile_name'");
    view = finder.findRequiredView(source, R.id.tv_bind_wechat, "field 'mBindWechatView' and method 'bindWechant'");
    target.mBindWechatView = finder.castView(view, R.id.tv_bind_wechat, "field 'mBindWechatView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.bindWechant();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wechat_name, "field 'tv_wechat_name'");
    target.tv_wechat_name = finder.castView(view, R.id.tv_wechat_name, "field 'tv_wechat_name'");
    // mWeChatBindLayout gets no listener here; the activity only switches its enabled state around
    // a WeChat authorisation.
    view = finder.findRequiredView(source, R.id.layout_bind_wechat, "field 'mWeChatBindLayout'");
    target.mWeChatBindLayout = finder.castView(view, R.id.layout_bind_wechat, "field 'mWeChatBindLayout'");
    view = finder.findRequiredView(source, R.id.tv_bind_alipay, "field 'mBindAlipayView' and method 'bindAlipay'");
    target.mBindAlipayView = finder.castView(view, R.id.tv_bind_alipay, "field 'mBindAlipayView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.bindAlipay();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_alipay_name, "field 'tv_alipay_name'");
    target.tv_alipay_name = finder.castView(view, R.id.tv_alipay_name, "field 'tv_alipay_name'");
    view = finder.findRequiredView(source, R.id.layout_bind_alipay, "field 'layout_bind_alipay'");
    target.layout_bind_alipay = finder.castView(view, R.id.layout_bind_alipay, "field 'layout_bind_alipay'");
    // layout_bind_username and layout_bind_password are looked up only to attach handlers, so
    // target has no field for them and unbind has nothing to clear for these two rows.
    view = finder.findRequiredView(source, R.id.layout_bind_username, "method 'gotoSettingUsername'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gotoSettingUsername();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_bind_password, "method 'gotoSettingPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gotoSettingPassword();
      }
    });
  }

  /**
   * Only the fields are set to null; the click listeners attached in bind stay on the views and
   * still hold target.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mUsernameView = null;
    target.mPasswordView = null;
    target.layout_pay_password = null;
    target.tv_pay_password = null;
    target.tv_bind_bank = null;
    target.layout_bind_bank = null;
    target.tv_bank_name = null;
    target.mIconView = null;
    target.mIconLaout = null;
    target.mBindMobileView = null;
    target.tv_mobile_name = null;
    target.mBindWechatView = null;
    target.tv_wechat_name = null;
    target.mWeChatBindLayout = null;
    target.mBindAlipayView = null;
    target.tv_alipay_name = null;
    target.layout_bind_alipay = null;
  }
}
