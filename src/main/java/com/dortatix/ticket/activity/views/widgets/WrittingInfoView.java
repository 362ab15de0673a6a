/*
 * Displays one article item: text views for its title, date, distance and tv_saidpoint, plus its
 * HTML page in an embedded WebView, and a tv_about_commend section that callers can show or hide.
 * setRecommendInfo fills the text views from an ActivityBean, keeping existing text for any empty
 * field, and loads the page when the bean has an html_url. Script in that page can call gotoDetail
 * on the object registered as stub to open a detail screen through NaviJump.
 */
package com.dortatix.ticket.activity.views.widgets;

import com.dortatix.ticket.activity.network.MyProjectApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.ActivityBean;
import com.dortatix.ticket.activity.network.ApiConstants;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.utils.WebViewUtils;

public class WrittingInfoView extends LinearLayout {

  private Context mContext;
  private LayoutInflater mInflater;
  private LinearLayout mLayout;
  
  @Bind(R.id.merchant_title) TextView merchant_title;
  @Bind(R.id.tv_about_commend) LinearLayout tv_about_commend;
  @Bind(R.id.tv_distance) TextView tv_distance;
  @Bind(R.id.tv_saidpoint)TextView tv_saidpoint;
  @Bind(R.id.tv_date)TextView tv_date;
  @Bind(R.id.webview)WebView webview;
  
  public WrittingInfoView(Context context) {
    super(context);
    mContext = context;
    mInflater = LayoutInflater.from(context);
    initView();
  }

  public WrittingInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    mInflater = LayoutInflater.from(context);
    initView();
  }

  public WrittingInfoView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    mContext = context;
    mInflater = LayoutInflater.from(context);
    initView();
  }

  public void initView(){
    mLayout = (LinearLayout) mInflater.inflate(R.layout.view_recommend_info, this);
    ButterKnife.bind(this, mLayout);
    // WebView settings are applied once here; loadDetailImageView adjusts some of them again for
    // each item.
    WebViewUtils.WebViewSetting(mContext, webview, true);
  }

  public void setRecommendInfo(ActivityBean recommend,String distance) {
     loadDetailImageView(recommend,distance);
  }



  private void loadDetailImageView(ActivityBean recommend ,String distance){
    
    // Distance precedence: the distance argument wins, then recommend.distanceDesc, and with
    // neither the view is hidden; recommend must be non-null, since its fields are read directly.
    if(Utils.notEmpty(distance)){
      tv_distance.setText(distance);
      tv_distance.setVisibility(View.VISIBLE);
    }else{
      if(Utils.notEmpty(recommend.distanceDesc)){
        tv_distance.setText(recommend.distanceDesc);
        tv_distance.setVisibility(View.VISIBLE);
      }else{
        tv_distance.setVisibility(View.GONE);  
      }
    }
    // Empty fields leave the view's earlier text in place rather than clearing it.
    if(Utils.notEmpty(recommend.title)){
      merchant_title.setText(recommend.title);
    }
    
    if(Utils.notEmpty(recommend.article_selpoint)){
      tv_saidpoint.setText(recommend.article_selpoint);
    }
    if(Utils.notEmpty(recommend.createTime)){
      tv_date.setText(recommend.createTime);
    }
    
    webview.getSettings().setBuiltInZoomControls(true);
    // Without an html_url nothing is loaded and the WebView keeps whatever page it already showed.
    if(Utils.notEmpty(recommend.html_url)){
      webview.getSettings().setJavaScriptEnabled(true);
      webview.setSaveEnabled(false);
      webview.setWebChromeClient(new WebChromeClient());
      webview.setWebViewClient(new WebViewClient());
      // Exposes JSHook to page scripts under the name stub; only methods marked
      // @JavascriptInterface, here gotoDetail, are callable from script.
      webview.addJavascriptInterface(new JSHook(),"stub");
      // The address is ApiConstants.NEW_IMAGE_BASE_URL joined with html_url, passed through
      // MyProjectApi.toBackend before loading.
      webview.loadUrl(MyProjectApi.toBackend(ApiConstants.NEW_IMAGE_BASE_URL + recommend.html_url));
      webview.requestFocus();
    }

  }

  /**
   * true shows the section; false hides it with GONE so it takes no layout space.
   */
  public void setAboutCommendVisible(boolean visibility) {
    if(visibility){
      tv_about_commend.setVisibility(View.VISIBLE);
    } else{
      tv_about_commend.setVisibility(View.GONE);
    }
  }

  public class JSHook{
    @JavascriptInterface
    public void gotoDetail(String articleId, String sum_typeId, String txtId, String type) {
      // The call is ignored unless all four arguments pass Utils.notEmpty; the three trailing
      // arguments to NaviJump are always empty strings.
      if(Utils.notEmpty(articleId) && Utils.notEmpty(sum_typeId) &&Utils.notEmpty(txtId) &&Utils.notEmpty(type)){
        NaviJump.gotoMerOrWritDetailIdTag(mContext, articleId,sum_typeId,txtId,type,"","","");
      }
    }
  }

}
