/*
 * Handles a version-check reply. Code "0" means the app is up to date and shows a tip only when
 * the constructor's flog is true. Code "1" opens DownLoadingActivity, passing data's DownloadUrl
 * as the DOWN_LOAD_APK_URL extra. The Context passed to parseing, not the stored one, is used for
 * the tip and to start the activity. Any other code does nothing.
 */
package com.dortatix.ticket.parsing;

import android.content.Context;
import android.content.Intent;

import com.dortatix.ticket.activity.DownLoadingActivity;
import com.dortatix.ticket.entity.VersionType;
import com.dortatix.ticket.utlis.Utils;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VersionParseing {
	
	private Context context;
	private boolean flog;
	
	public VersionParseing(Context context,boolean flog){
		this.context = context;
		this.flog = flog;
	}
	public  void parseing(String json,Context context) {
		JSONTokener tokener = new JSONTokener(json);
		try {
			JSONObject  object = (JSONObject) tokener.nextValue();
			String retCode = object.getString("code");
			object.getString("msg");
			if(retCode.equals("0")){
				if(flog){
					Utils.toastShowCTips(context, "当前已经是最新版本");
				}
			}else if(retCode.equals("1")){
				JSONObject data = object.getJSONObject("data");
				if(data != null){
					VersionType versionType = new VersionType();
					if(data.has("NewVersion")){
						versionType.setVersioncode(data.getString("NewVersion"));
					}
					if(data.has("DownloadUrl")){
						versionType.setUrl(data.getString("DownloadUrl"));
					}
					// If data lacks DownloadUrl, the activity is still started, with whatever
					// VersionType holds by default as the extra.
					String DownloadUrl = versionType.getUrl();
					Intent intent =new Intent(context,DownLoadingActivity.class);
					intent.putExtra("DOWN_LOAD_APK_URL", DownloadUrl);
					context.startActivity(intent);
					
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
