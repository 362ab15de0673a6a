/*
 * Connects the feedback form's layout views to ServiceFeedbackAddActivity. bind looks up the title
 * bar and the three text fields by id and stores them in the activity's fields, then routes taps
 * on the submit button to submit(). unbind clears the stored field references, but the submit
 * listener stays attached to the button.
 */
package com.dortatix.ticket.activity.activies.user;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class ServiceFeedbackAddActivity$$ViewBinder<T extends ServiceFeedbackAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent from the layout, and
    // castView throws the same way if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.name, "field 'mNameView'");
    target.mNameView = finder.castView(view, R.id.name, "field 'mNameView'");
    view = finder.findRequiredView(source, R.id.email, "field 'mEmailView'");
    target.mEmailView = finder.castView(view, R.id.email, "field 'mEmailView'");
    view = finder.findRequiredView(source, R.id.questions, "field 'mQuestionsView'");
    target.mQuestionsView = finder.castView(view, R.id.questions, "field 'mQuestionsView'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    // The debouncing listener drops repeat taps that arrive before the first one is handled, so a
    // fast double tap makes only one submit call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mNameView = null;
    target.mEmailView = null;
    target.mQuestionsView = null;
  }
}
