/*
 * Provides a search bar widget: it inflates its own layout, binds the input field, clear icon and
 * cancel label, and forwards user actions to two optional callback interfaces. Typing non-empty
 * text sends the current text to SearchViewListener.onRefreshAutoComplete, and the keyboard search
 * action sends it to onSearch. The clear icon is shown only while the input has text, and tapping
 * it empties the input. Tapping cancel calls SearchCloseListener.onClose and then drops input
 * focus, which hides the soft keyboard through the focus listener. Events raised while a listener
 * is null are dropped.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.utils.Utils;

public class ShoppingSearchView extends LinearLayout implements View.OnClickListener{

  private Context mContext;
  private LayoutInflater mInflater;
  private LinearLayout mLayout;

  @Bind(R.id.container)
  LinearLayout mContainerLayout;
  @Bind(R.id.search_input) EditText mInputView;
  @Bind(R.id.del_text) ImageView mDelTextView;
  @Bind(R.id.search_cancel) TextView mCancelView;


  /**
   * Both listeners are optional; each call site checks for null before notifying, so they may be
   * set or replaced at any time.
   */
  private SearchViewListener mListener;
  private SearchCloseListener mCloseListener;

  public void setSearchViewListener(SearchViewListener listener){
    mListener = listener;
  }

  public void setSearchCloseListener(SearchCloseListener listener) {
    this.mCloseListener = listener;
  }

  /**
   * Every constructor stores the context and inflater before initView, which needs both to inflate
   * the layout and later to reach the input method service.
   */
  public ShoppingSearchView(Context context) {
    super(context);
    mContext = context;
    mInflater = LayoutInflater.from(context);
    initView();
  }

  public ShoppingSearchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    mInflater = LayoutInflater.from(context);
    initView();
  }

  public ShoppingSearchView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    mContext = context;
    mInflater = LayoutInflater.from(context);
    initView();
  }

  private void initView() {
    // Inflating with this as root attaches the layout's children to this view; ButterKnife.bind
    // must run before the listener setup below because it fills the fields those lines use.
    mLayout = (LinearLayout) mInflater.inflate(R.layout.view_shopping_search, this);
    ButterKnife.bind(this, mLayout);
    mDelTextView.setOnClickListener(this);
    mCancelView.setOnClickListener(this);
    mInputView.addTextChangedListener(new EditChangedListener());
    mInputView.setOnFocusChangeListener(new OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if(!hasFocus){
          hideInputMethod();
        }
      }
    });
    mInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          notifyStartSearching(mInputView.getText().toString());
        }
        // Returning true for every action, not only search, tells the editor the action was
        // handled.
        return true;
      }
    });
  }

  public void setSearchCloseVisibility(int visibility) {
    mCancelView.setVisibility(visibility);
  }

  public void setQueryHint(String queryHint){
    mInputView.setHint(queryHint);
  }

  public void setQueryText(String queryText) {
    // Text that Utils.notEmpty rejects leaves the current input unchanged; clearText is the way to
    // empty it.
    if(Utils.notEmpty(queryText)){
      mInputView.setText(queryText);
    }
  }

  public String getQueryHint(){
    // Returns an empty string instead of null when no hint is set.
    return mInputView.getHint()!=null?mInputView.getHint().toString():"";
  }

  public void clearFocus(){
    mInputView.clearFocus();
  }

  public void requestInputFocus(){
    // The container is made focusable and focused first, then focus moves on to the input, so the
    // input ends up holding focus in touch mode as well.
    mContainerLayout.setFocusable(true);
    mContainerLayout.setFocusableInTouchMode(true);
    mContainerLayout.requestFocus();
    mInputView.setFocusable(true);
    mInputView.setFocusableInTouchMode(true);
    mInputView.requestFocus();
  }

  public void setQueryBackground(int color) {
    // The int is passed to setBackgroundResource, so it must be a resource id, not a raw color
    // value.
    mInputView.setBackgroundResource(color);
  }

  public void clearText(){
    mInputView.setText("");
  }

  private void notifyStartSearching(String text){
    if(mListener!=null){
      mListener.onSearch(mInputView.getText().toString());
    }
  }

  private class EditChangedListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
      // Empty text, as after clearText or the clear icon, raises no autocomplete refresh.
      if(!"".equals(charSequence.toString())){
        if(mListener!=null){
          mListener.onRefreshAutoComplete(""+charSequence);
        }
			}
    }

    @Override
    public void afterTextChanged(Editable editable) {
      // Ties the clear icon to the text length: GONE at length 0, VISIBLE otherwise, updated after
      // every edit.
      if (editable.length() == 0) {
        mDelTextView.setVisibility(View.GONE);
      } else {
        mDelTextView.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * 外部传入的TextChange回调
   */
  public interface SearchViewListener {
    void onRefreshAutoComplete(String text);
    void onSearch(String text);
  }

  public interface SearchCloseListener{
    void onClose();
  }

  private void hideInputMethod(){
    // Uses the input's window token, so hiding only takes effect while the input is attached to a
    // window.
    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(mInputView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
  }

  private void showInputMethod() {
    ((Activity)mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.del_text:
        mInputView.setText("");
        break;
      case R.id.search_cancel:
        if(mCloseListener!=null){
          mCloseListener.onClose();
        }
        // Clearing focus fires the focus listener set in initView, which hides the keyboard.
        mInputView.clearFocus();
        break;
      default:
        break;
    }
  }
}
