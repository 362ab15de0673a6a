/*
 * Acts as the launch screen: it records screen size, resets per-launch preference keys, probes the
 * network type and starts a thread that posts code 291 to the handler after two seconds. onStart
 * sends the init and share requests, whose replies come back to the same handler as codes 24 and 4
 * and are parsed there. Code 291 picks the next screen: the welcome guide on first run or after a
 * version increase, otherwise the advertising screen or Main/Login while a PictureThread is
 * started.
 */
package com.dortatix.ticket.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.parsing.InitParseing;
import com.dortatix.ticket.parsing.SharedParseing;
import com.dortatix.ticket.utlis.PictureThread;
import com.dortatix.ticket.utlis.SendTheRequest;
import com.dortatix.ticket.utlis.Utils;

import java.io.File;

public class StartActivity extends InstrumentedActivity{

	private String netSta;
	private TicketsApplication application;
	private ImageView start_image;
	private AudioManager audio;

	private boolean first;
	private SharedPreferences preferences;
	private String beforeVersion;
	long firstTime, lastTime;
	String picUrl = null;
	String picStr = null;
	String picAddress = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (TicketsApplication) this.getApplication();
		
		// 获取屏幕尺寸
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		int mScreenWidth = mDisplayMetrics.widthPixels;
		int mScreenHeight = mDisplayMetrics.heightPixels;
		application.screenWidth = mScreenWidth;
		application.screenHeight = mScreenHeight;
				
		setContentView(R.layout.start);
		
		// 获取音频服务
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		
		preferences = application.getpPreferences();

		picUrl = preferences.getString("pictureUrl", "");
		
		// first_come_into defaults to true and is set to false only in the 291 branch. So if the
		// app is closed during the two-second wait, the next launch is treated as a first run
		// again.
		first = preferences.getBoolean("first_come_into", true);
		// 获取之前的版本号,用于在版本更新之后弹出引导
		beforeVersion = preferences.getString("beforeVersion", "0");
		// beforeVersion was read above, before this write, so on a first run the field keeps the
		// stored value or the default "0". The write only matters to later launches.
		if(first){
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("beforeVersion", Utils.getVersionName(this));//存当前版本
			editor.commit();
		}
		
		application.width = mScreenWidth;
		application.height = mScreenHeight;
		// These keys are reset on every launch, first run or not. Putting null removes mid, and
		// TicketID is emptied.
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("FirsthasNoUseTicket", true);
		editor.putBoolean("hasClick", false);
		editor.putString("mid", null);
		editor.putString("TicketID", "");//更改为空值
		editor.commit();
		
		ThreadImage threadImage=new ThreadImage();
		Thread image = new Thread(threadImage);
		image.start();
		
		//更新在线参数
		MobclickAgent.updateOnlineConfig(this);
		// Must run before onStart, because onStart sends netSta with the init request.
		DetermineTheNetwork();
	}
	
	/**
	 * Maps the active network to a label. No network gives the no-network text, an available
	 * mobile network gives "2G/3G" only when connected, and any other available type gives "WIFI".
	 * An unavailable network or an unconnected mobile one leaves netSta at its previous value,
	 * which is null on the first call.
	 */
	private String DetermineTheNetwork(){
		ConnectivityManager conn = (ConnectivityManager) 
				getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conn.getActiveNetworkInfo();
		if(netInfo == null){
			netSta = "无网络连接";
		}else if(netInfo.isAvailable()){
			if(netInfo.getType() == ConnectivityManager.TYPE_MOBILE){
				if(netInfo.getState() == NetworkInfo.State.CONNECTED){
					netSta = "2G/3G";
				}
			}else{
				netSta = "WIFI";
			}
		}
		return netSta;
		
	}
	
	/**
	 * 设置休眠
	 */
	class ThreadImage extends Thread {
		@Override
		public void run() {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Sent even after an interruption, so the 291 routing runs once per thread start. The
			// handler was created with the activity, so handleMessage runs on the main thread.
			handler.sendEmptyMessage(291);
		}
	}
	@Override
	public void onStart() {
		super.onStart();
		String sessionId = preferences.getString("sessionId", "");
		String TempUserID = preferences.getString("USERID", null);
		// Replies return to handler as what 24 for init and 4 for share. sessionId may be empty
		// and TempUserID null when nothing is stored.
		SendTheRequest.sendInit(this, handler, 24,
				application.device_model, netSta, "ACHE", "Android",
				Utils.getVersionName(this), sessionId, null, TempUserID,
				"YOUR_APP_KEY");//先用默认的
		SendTheRequest.sendShared(this, "YOUR_APP_KEY", handler, 4);//先用默认的
	}
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			 switch(msg.what) {
			 case 24:
				 InitParseing initParseing = new InitParseing(StartActivity.this, preferences);
				 initParseing.parseing(msg.obj.toString());
				break;
			 case 4:
				 SharedParseing sharedParseing = new SharedParseing(StartActivity.this);
				 sharedParseing.parseingShare(msg.obj.toString(), application);
				 break;
			 case 1000:
				 Toast.makeText(StartActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
				 break;
			 case 1005:
				 Toast.makeText(StartActivity.this,
							R.string.network_error_prompt, Toast.LENGTH_LONG)
							.show();
				 break;
			 case 291:
				 // Version names are compared as doubles. For example, a stored "1.2" against a
				 // current "1.3" gives 1.2 < 1.3, so the guide is shown, beforeVersion becomes
				 // "1.3" and newVersion is set.
				 if(first || Double.valueOf(beforeVersion) < Double.valueOf(Utils.getVersionName(StartActivity.this))){//第一次运行或版本更新，进行引导
					 if(first){
						 // A first run also records firstTime, which starts the picture-cache age
						 // window, and starts a PictureThread with an empty URL.
						 firstTime = System.currentTimeMillis();
						 SharedPreferences.Editor editor = preferences.edit();
						 editor.putBoolean("first_come_into", false);
						 editor.putLong("firstTime", firstTime);
						 editor.commit();
						 Intent intent = new Intent(StartActivity.this, WelcomeActivity.class);
						 startActivity(intent);
						 overridePendingTransition(R.anim.right_in, R.anim.left_out);
						 PictureThread pictureThread = new PictureThread(StartActivity.this, application, preferences, "", true);
						 pictureThread.start();
					 }else{
						 SharedPreferences.Editor editor = preferences.edit();
						 editor.putString("beforeVersion", Utils.getVersionName(StartActivity.this));
						 editor.putBoolean("newVersion", true);
						 editor.commit();
						 Intent intent = new Intent(StartActivity.this, WelcomeActivity.class);
						 startActivity(intent);
						 overridePendingTransition(R.anim.right_in, R.anim.left_out);
					 }
					 
				 }else{
					 long dir = preferences.getLong("firstTime", 0);
					 if(dir == 0){
						 dir = System.currentTimeMillis();
					 }
					 lastTime = System.currentTimeMillis();
					 // 604800000 ms is 7 × 24 × 3600 × 1000, one week. firstTime is rewritten on
					 // every launch, so the Picture folder is deleted only when more than a week
					 // has passed since the previous launch. A missing firstTime counts as now,
					 // which gives an age of zero.
					 if(lastTime - dir > 604800000){//如果大于一周
						 File file = new File(application.dir + "/Picture/");
						 Utils.deleteDirectory(file);
						 firstTime = System.currentTimeMillis();
						 SharedPreferences.Editor editor = preferences.edit();
						 editor.putLong("firstTime", firstTime);
						 editor.commit();
					 }else{
						 firstTime = System.currentTimeMillis();
						 SharedPreferences.Editor editor = preferences.edit();
						 editor.putLong("firstTime", firstTime);
						 editor.commit();
					 }
					 if(!TextUtils.isEmpty(picUrl)){
						 // The last 15 characters of the URL are used as the file name to look for
						 // under the Picture folder.
						 picStr = picUrl.substring(picUrl.length()-15,picUrl.length());
						 picAddress = application.dir + "/Picture/" + picStr;
						 if(!picUrl.equals("")){
					    	 // A cached picture goes straight to AdvertisingActivity. Otherwise a
					    	 // PictureThread is started for the URL, and the user goes to
					    	 // MainActivity if the logined flag is set, or to LoginActivity if
					    	 // not.
					    	 if(Utils.isLocalPicture(picStr, application)){//如果在本地有该图片
					    		 Intent intent = new Intent(StartActivity.this, AdvertisingActivity.class);
								 startActivity(intent);
					    	 }else{
					    		 String userid = application.getUserId_2();
					    		 PictureThread pictureThread = new PictureThread(StartActivity.this, application, preferences, picUrl, false, userid);//调一个线程去网上取图片
								 pictureThread.start();
								 boolean logined = preferences.getBoolean("logined", false);
								 Intent intent;
								 if(logined){
									 intent = new Intent(StartActivity.this, MainActivity.class);
								 }else{
									 intent = new Intent(StartActivity.this, LoginActivity.class);
								 }
								 startActivity(intent);
						    	 overridePendingTransition(R.anim.right_in, R.anim.left_out);
					    	 }
					     }else{
					    	 String userid = application.getUserId_2();
					    	 PictureThread pictureThread = new PictureThread(StartActivity.this, application, preferences, picUrl, false, userid);//调一个线程去网上取图片
					    	 pictureThread.start();
					    	 boolean logined = preferences.getBoolean("logined", false);
							 Intent intent;
							 if(logined){
						         intent = new Intent(StartActivity.this, MainActivity.class);
							 }else{
							     intent = new Intent(StartActivity.this, LoginActivity.class);
							 }
							 startActivity(intent);
					    	 overridePendingTransition(R.anim.right_in, R.anim.left_out);
					     }
					 }else{
						 // With no stored picture URL, the thread gets an empty URL and true, as
						 // on first run, and the next screen follows the logined flag.
						 String userid = application.getUserId_2();
						 PictureThread pictureThread = new PictureThread(StartActivity.this, application, preferences, "", true, userid);//调一个线程去网上取图片
						 pictureThread.start();
						 boolean logined = preferences.getBoolean("logined", false);
						 Intent intent;
						 if(logined){
							 intent = new Intent(StartActivity.this, MainActivity.class);
						 }else{
							 intent = new Intent(StartActivity.this, LoginActivity.class);
						 }
						 startActivity(intent);
				    	 overridePendingTransition(R.anim.right_in, R.anim.left_out);
					 }
				 }
				 break;
			 default:
				 start_image.setBackgroundResource(msg.what);
				 break;
			 		
			 }
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		//add to acyList
		application.addAcy(this);
		// These JPush and Umeng resume calls pair with their pause calls in onPause, so each SDK
		// sees when this screen is in the foreground.
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		MobclickAgent.onPause(this);
	}
	
	private void playMp3(){
		application.soundPool.play(1, 1, 1, 0, 0,1);
	}
	
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Volume keys adjust the music stream, show the system volume UI and are consumed.
	        // Every other key returns false without reaching the superclass.
	        switch (keyCode) {
	            case KeyEvent.KEYCODE_VOLUME_UP:
	                // Volume Up button pressed.
	            	audio.adjustStreamVolume(
	            			AudioManager.STREAM_MUSIC,
	            			AudioManager.ADJUST_RAISE,
	            			AudioManager.FLAG_SHOW_UI);
	                return true;
	            case KeyEvent.KEYCODE_VOLUME_DOWN:
	                // Volume Down button pressed.
	            	audio.adjustStreamVolume(
	            			AudioManager.STREAM_MUSIC,
	            			AudioManager.ADJUST_LOWER,
	            			AudioManager.FLAG_SHOW_UI);
	                return true;
	        }
	        return false;
	    }
}
