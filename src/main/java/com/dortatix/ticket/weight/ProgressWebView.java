/*
 * WebView that overlays a thin horizontal progress bar, rewrites http addresses to the configured
 * backend host, and intercepts link navigation. shouldOverrideUrlLoading checks each link against
 * a fixed series of markers and starts the matching screen, browser intent or call dialog.
 * Ordinary same-site links are reloaded through the rewriting loadUrl, and links to other sites go
 * to an external browser. Load errors go out through the Handler set by setHandler, which is used
 * without a null check, and the name set by setActivity is forwarded as an extra to the gesture
 * and share screens.
 */
package com.dortatix.ticket.weight;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.dortatix.ticket.activity.CreateGesturePasswordActivity;
import com.dortatix.ticket.activity.ShareWebViewActivity;
import com.dortatix.ticket.activity.ShoppingActivity;
import com.dortatix.ticket.activity.ShoppingDetails;
import com.dortatix.ticket.activity.TicketsApplication;
import com.dortatix.ticket.activity.UnlockGesturePasswordActivity;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.utlis.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ProgressWebView extends WebView {  
	 private static String TAG = "ProgressWebview";
       /**
        * Laid out with AbsoluteLayout params: full width, 3 pixels tall, placed at the content
        * origin.
        */
       ProgressBar progressbar;
       Context context;
       TicketsApplication application;
       Handler handler;
       String activity = null;
       public ProgressWebView(Context context, AttributeSet attrs) {  
           super(context, attrs);  
  
           this.context = context;
           progressbar = new ProgressBar(context, null,  
                   android.R.attr.progressBarStyleHorizontal);  
           progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(  
                   LayoutParams.MATCH_PARENT, 3, 0, 0));  
           this.addView(progressbar);  
           // Both clients are the inner classes below rather than the platform defaults, so
           // progress display and link handling stay inside this view.
           setWebChromeClient(new WebChromeClient());  
           setWebViewClient(new WebViewClient());  
           application = (TicketsApplication) context.getApplicationContext();
       }  
       // 网页地址的主机换成后台设置（ticket.backend）里的地址，javascript: 照原样执行
       @Override
       public void loadUrl(String url) {
           // The "http" prefix also matches https; null and other schemes pass through unchanged.
           super.loadUrl(url != null && url.startsWith("http") ? MyProjectApi.toBackend(url) : url);
       }
       /** 链接和页面是不是同一网站（链接的主机按后台设置换过再比） */
       public static boolean sameHost(String pageUrl, String url) {
           // A null page URL gives false, so links from a page with no address open in the
           // browser.
           String host = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
           return host != null && host.equals(Uri.parse(MyProjectApi.toBackend(url)).getHost());
       }
       public void setHandler(Handler handler){
    	   this.handler=handler;
       }
       public void setActivity(String activity){
    	   this.activity=activity;
       }
       @Override  
       protected void onScrollChanged(int l, int t, int oldl, int oldt) {  
           super.onScrollChanged(l, t, oldl, oldt);  
           // The bar is positioned in content coordinates, so moving it to the scroll offset keeps
           // it at the visible top edge.
           LayoutParams lp = (LayoutParams) progressbar.getLayoutParams();  
           lp.x = l;  
           lp.y = t;  
           progressbar.setLayoutParams(lp);  
       } 
      //  按下时先微调滚动位置再还原
       @Override  
       public boolean onTouchEvent(MotionEvent event)  
       {  
           if (event.getAction() == MotionEvent.ACTION_DOWN)  
           {  
               int temp_ScrollY = this.getScrollY();  
               this.scrollTo(getScrollX(), getScrollY() + 1);  
               this.scrollTo(getScrollX(), temp_ScrollY);  
           }  
          return super.onTouchEvent(event);
       }
       // 触摸点在左右边缘时允许父容器截取触摸事件，否则禁止
	@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			// The edge zone is 20dp in from either side of application.width; at density 3 on a
			// 1080 wide screen, that means x below 60 or above 1020.
			float x = ev.getX();
			boolean isEdge = false;
			// Every event first forbids parent interception again, and only an ACTION_DOWN in an
			// edge zone lifts it.
			getParent().requestDisallowInterceptTouchEvent(true);
			int jiange = Utils.dip2px(context, 20);
			if ((x > application.width - jiange) || (x < jiange)) {
				isEdge = true;
			}
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				if (isEdge) {
					getParent().requestDisallowInterceptTouchEvent(false);
				} else {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			}
			// Returning true at an edge also takes the event away from this view's own children.
			return isEdge;
		}
    public class WebViewClient extends android.webkit.WebViewClient {
           @Override
           public void onReceivedError(WebView view, int errorCode,
                   String description, String failingUrl) {
               // handler must already be set here; the page is stopped and cleared before message
               // code 43 is sent.
               view.stopLoading();
               view.clearView();
               Message msg = handler.obtainMessage();
               msg.what = 43;
               handler.sendMessage(msg);
           }
               @Override
               public boolean shouldOverrideKeyEvent(WebView view,  
                       KeyEvent event) {  
                   return super.shouldOverrideKeyEvent(view, event);  
               }  
                 
               @Override  
               public boolean shouldOverrideUrlLoading(WebView view, String url) {  
            		   // The first matching marker wins, so a same-site link carrying
            		   // OpenWebType=1 opens ShoppingDetails instead of loading here. Returning
            		   // true in every case means the WebView never follows a link on its own, and
            		   // a null URL is simply dropped.
            		   if(url!=null){
            		      if(url.contains("OpenWebType=1")){
            		    	   Intent intent = new Intent(context,ShoppingDetails.class);
            		    	   intent.putExtra("url", url);
            		    	   context.startActivity(intent);
            		      }else if(url.contains("OpenWebType=2")){
            		    	   try { 
            		    	         Uri uri = Uri.parse(url);
            		    	         Intent it = new Intent(Intent.ACTION_VIEW, uri);
            		    	         context.startActivity(it); 
            		    	     } catch (Exception e) {
            		    	         e.printStackTrace();
            		    	     } 
            		      }else if(url.contains("interactionweb/GetAddressBook")){
            		    	  // The number read through Utils.getPhone is handed to
            		    	  // ShoppingActivity's static getPhone; no screen is opened for this
            		    	  // marker.
            		    	  String phone = Utils.getPhone(context);
            		    	  ShoppingActivity.getPhone(phone);
            		      }else if(url.contains("getphone.com")){
                             // Everything after the last "getphone.com/" is taken as the number;
                             // for example, ".../getphone.com/12345" gives "12345".
                             url = url.substring(url.lastIndexOf("getphone.com/")+"getphone.com/".length());
            		    	  showCallPhoneDialog(url);
            		      }else if(url.contains("interactionweb/GestureSetPassword")){//  创建手势
              		    	  Intent intent = new Intent(context,CreateGesturePasswordActivity.class);
              		    	  try {
              		    		  // If decoding fails, the undecoded URL is used as it is.
              		    		  url=URLDecoder.decode(url.replaceAll("fake://wistron/", ""), "utf-8");
							  } catch (UnsupportedEncodingException e) {
								  e.printStackTrace();
							  }

              		          // Skips "tag" plus one separator character, so "tag=abc" yields
              		          // "abc"; without "tag", lastIndexOf returns -1 and the value starts
              		          // at index 3.
              		          url = url.substring(url.lastIndexOf("tag")+4);
            		    	  intent.putExtra("tag", url);
              		    	  intent.putExtra("activity", activity);
            		    	  context.startActivity(intent);
              		      }else if(url.contains("interactionweb/GestureCheckPassword")){//校验手势
              		    	  Intent intent = new Intent(context,UnlockGesturePasswordActivity.class);
              		    	  Utils.log(TAG, "校验手势decode前:"+url.toString());
              		    	  try {
              		    		  url=URLDecoder.decode(url.replaceAll("fake://wistron/", ""), "utf-8");
              		    		  Utils.log(TAG, "校验手势密码:"+url.toString());
              		    		
							  } catch (UnsupportedEncodingException e) {
								  e.printStackTrace();
							  }

              		          url = url.substring(url.lastIndexOf("tag")+4);
          		    	      intent.putExtra("tag", url);
              		    	  // Check and modify both open UnlockGesturePasswordActivity, and the
              		    	  // "shoushi" extra ("jiaoyan" here, "xiugai" below) is the only thing
              		    	  // that differs.
              		    	  intent.putExtra("shoushi", "jiaoyan");
              		    	  intent.putExtra("activity", activity);
            		    	  context.startActivity(intent);
              		      }else if(url.contains("interactionweb/GestureModifyPassword")){//修改手势
              		    	  Intent intent = new Intent(context,UnlockGesturePasswordActivity.class);
              		    	  try {
             		    		  url=URLDecoder.decode(url.replaceAll("fake://wistron/", ""), "utf-8");
							  } catch (UnsupportedEncodingException e) {
						       e.printStackTrace();
							  }

             		        url = url.substring(url.lastIndexOf("tag")+4);
            		       	intent.putExtra("tag", url);
            		    	intent.putExtra("shoushi", "xiugai");
              		    	intent.putExtra("activity", activity);
            		    	context.startActivity(intent);
              		      }else if(url.contains("interactionweb/Share")){//处理分享事件
           		    	       Intent intent = new Intent(context,ShareWebViewActivity.class);
           		    	     try {
								url=URLDecoder.decode(url.replaceAll("fake://wistron/", ""), "utf-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
         		    	   // Skips "Share" plus one separator character and passes the rest of the
         		    	   // decoded URL as the "json" extra.
         		    	   url = url.substring(url.lastIndexOf("Share")+6);
           		    	   intent.putExtra("json", url);
           		    	   intent.putExtra("activity", activity);
           		    	   context.startActivity(intent);
           		      }else if(!sameHost(view.getUrl(), url)){// 别的网站的页面用浏览器打开，不带本页的 wst 接口
           		    	   context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
           		      }else{
            		    	  // Goes through the overriding loadUrl, so the host rewrite also
            		    	  // applies to navigation within the site.
            		    	  view.loadUrl(url);
            		      }
            		   }
                   return true;  
               }

      }  

    public class WebChromeClient extends android.webkit.WebChromeClient{
           @Override  
           public void onProgressChanged(WebView view, int newProgress) {  
               // The bar is hidden at 100 and shown again at the next lower value, so it reappears
               // for each new load.
               if (newProgress == 100) {  
                   progressbar.setVisibility(GONE);  
               } else {  
                   if (progressbar.getVisibility() == GONE)  
                       progressbar.setVisibility(VISIBLE);  
                   progressbar.setProgress(newProgress);  
               }  
               super.onProgressChanged(view, newProgress);  
           }  
    }
    // call phone
    protected void showCallPhoneDialog(final String phone) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context); // 创建Builder
		builder.setCancelable(true);
		builder.setTitle("打电话"); // 设置对话框标题
		builder.setMessage(phone);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() { // 点击按钮之后拨打电话
					@Override
					public void onClick(DialogInterface dialog, int which) {
						 // ACTION_CALL dials at once, without the dialer's own confirm step, and
						 // needs the CALL_PHONE permission; this dialog is the only confirmation.
						 Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+phone));
						 context.startActivity(intent);
					}
				});
		builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.show(); // 显示对话框
	}
}
