/*
 * Parses a JSON reply into a PublicClass that carries only a code and a message, the message being
 * read from the "text" key rather than "msg". No data is set, and the stored SharedPreferences is
 * neither read nor written here. Input that fails Utils.flogJsonObject, or is null, produces a
 * network error toast and an unset wrapper.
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

/**
 * 
 * 功能说明：
 * 		设置手势密码
 *
 */
public class GestureSetPasswordPaeseing {

	Context context;
	SharedPreferences preferences;

	public GestureSetPasswordPaeseing(Context context,
			SharedPreferences preferences) {
		this.context = context;
		this.preferences = preferences;
	}

	public PublicClass<Init> parseing(String paramResultInfo) {
		PublicClass<Init> pc = new PublicClass<Init>();
		if (Utils.flogJsonObject(paramResultInfo)) {
			if (paramResultInfo != null) {
				JSONTokener tokener = new JSONTokener(paramResultInfo);
				try {
					JSONObject activitymessage = (JSONObject) tokener
							.nextValue();
					String ErrCode = activitymessage.getString("code");
					pc.setCode(ErrCode);

					// If "text" is missing, getString throws after code is already set, so the
					// caller gets a code with no message.
					String ErrMsg = activitymessage.getString("text");
					pc.setMsg(ErrMsg);
					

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
