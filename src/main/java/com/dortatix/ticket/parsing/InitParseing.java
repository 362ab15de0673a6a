/*
 * Parses the start-up JSON reply into a PublicClass of Init. When code is "1" it copies
 * serverPhone, NewVersion and DownloadUrl from data and saves serverPhone to the given
 * SharedPreferences under "serverPhone". The raw reply is logged through Utils.log before parsing.
 * Unlike the picture parser, data is read with getJSONObject before the code check, so a reply
 * lacking a data object throws and returns only code and msg, whatever the code. Rejected or null
 * input shows a network error toast.
 */
package com.dortatix.ticket.parsing;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.entity.Init;
import com.dortatix.ticket.entity.PublicClass;
import com.dortatix.ticket.utlis.Utils;

import org.json.JSONObject;
import org.json.JSONTokener;

public class InitParseing {

	Context context;
	SharedPreferences preferences;

	public InitParseing(Context context, SharedPreferences preferences) {
		this.context = context;
		this.preferences = preferences;
	}

	public PublicClass<Init> parseing(String paramResultInfo) {
		PublicClass<Init> pc = new PublicClass<Init>();
		if (Utils.flogJsonObject(paramResultInfo)) {

			if (paramResultInfo != null) {
				JSONTokener tokener = new JSONTokener(paramResultInfo);
				try {
					Utils.log("TAG", paramResultInfo);
					JSONObject activitymessage = (JSONObject) tokener
							.nextValue();
					String ErrCode = activitymessage.getString("code");
					pc.setCode(ErrCode);

					String ErrMsg = activitymessage.getString("msg");
					pc.setMsg(ErrMsg);

					JSONObject activitymessageArray = activitymessage
							.getJSONObject("data");

					if (ErrCode.equals("1")) {

						if (activitymessageArray != null) {
							Init init = new Init();
							if (activitymessageArray.has("serverPhone")) {
								init.setServerPhone(activitymessageArray
										.getString("serverPhone"));
							}

							// 发现版本代码 start
							if (activitymessageArray.has("NewVersion")) {
								init.setNewVersion(activitymessageArray
										.getString("NewVersion"));
							}
							if (activitymessageArray.has("DownloadUrl")) {
								init.setDownloadUrl(activitymessageArray
										.getString("DownloadUrl"));
							}
							// 发现版本代码 end

							pc.setData(init);

							// 将服务器电话保存到本地
							SharedPreferences.Editor editor = preferences.edit();
							// If data had no serverPhone, whatever Init holds by default is
							// written over the stored value. commit writes synchronously before
							// parseing returns.
							editor.putString("serverPhone",
									init.getServerPhone());
							editor.commit();
						}
					}
				} catch (Exception e) {
					System.out.println(e);
				}
			} else {
				Toast.makeText(context, R.string.network_error_prompt,
						Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(context, R.string.network_error_prompt,
					Toast.LENGTH_LONG).show();
		}

		return pc;
	}
}
