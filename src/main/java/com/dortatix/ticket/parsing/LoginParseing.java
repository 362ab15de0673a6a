/*
 * Parses the login JSON reply into a PublicClass holding a one-element list of Login. On success
 * it persists the session to SharedPreferences and the avatar and QR code to TicketsApplication.
 * Only code "1" reaches the data object; each key present in it is copied into a single Login,
 * which becomes the sole list element and is read back as list.get(0) for every saved value.
 * Non-JSON or null input shows the net_work toast and leaves the wrapper unset. Parse errors are
 * printed and keep whatever was set before the failure.
 */
package com.dortatix.ticket.parsing;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.TicketsApplication;
import com.dortatix.ticket.entity.Login;
import com.dortatix.ticket.entity.PublicClass;
import com.dortatix.ticket.utlis.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 
 * 功能说明：
 * 		登录解析
 *
 */
public class LoginParseing {

	Context context;
	SharedPreferences preferences;
	TicketsApplication application;

	public LoginParseing(Context context, SharedPreferences preferences,
			TicketsApplication application) {
		this.context = context;
		this.preferences = preferences;
		this.application = application;
	}

	public PublicClass<List<Login>> parseing(String paramResultInfo) {
		PublicClass<List<Login>> pc = new PublicClass<List<Login>>();

		if (Utils.flogJsonObject(paramResultInfo)) {
			if (paramResultInfo != null) {
				JSONTokener tokener = new JSONTokener(paramResultInfo);

				try {
					JSONObject activitymessage = (JSONObject) tokener
							.nextValue();

					String ErrCode = activitymessage.getString("code");
					pc.setCode(ErrCode);

					String ErrMsg = activitymessage.getString("msg");
					pc.setMsg(ErrMsg);

					if (ErrCode.equals("1")) {
						// getJSONObject throws if data is missing or not an object, so such a
						// reply returns code and msg with no data and nothing saved.
						JSONObject activitymessageArray = activitymessage
								.getJSONObject("data");
						// 判断json data 下是否为空的
						List<Login> list = new ArrayList<Login>();
						Login login = new Login();

						if (TextUtils.isEmpty(activitymessageArray.toString())) {
							Toast.makeText(context, R.string.net_work,
									Toast.LENGTH_LONG).show();
						} else {
							// Each key is copied only when present, because getString throws on a
							// missing key; absent keys leave the Login defaults.
							if (activitymessageArray.has("UID")) {
								login.setUID(activitymessageArray
										.getString("UID"));
							}

							if (activitymessageArray.has("userFace")) {
								login.setUserFace(activitymessageArray
										.getString("userFace"));
							}
							if (activitymessageArray.has("UserQyCodeImg")) {
								login.setUserQyCodeImg(activitymessageArray
										.getString("UserQyCodeImg"));
							}
							if (activitymessageArray.has("UserName")) {
								login.setUserName(activitymessageArray
										.getString("UserName"));
							}

							if (activitymessageArray.has("NickName")) {
								login.setNickName(activitymessageArray
										.getString("NickName"));
							}
							if (activitymessageArray.has("CertNo")) {
								login.setCertNo(activitymessageArray
										.getString("CertNo"));
							}
							if (activitymessageArray.has("MobileNo")) {
								login.setMobileNo(activitymessageArray
										.getString("MobileNo"));
							}
							if (activitymessageArray.has("time")) {
								login.setTime(activitymessageArray
										.getString("time"));
							}
							if (activitymessageArray.has("sessionId")) {
								login.setSessionId(activitymessageArray
										.getString("sessionId"));
							}
							
							// UserID is copied into the Login but is not among the values saved to
							// preferences below.
							if (activitymessageArray.has("UserID")) {
								login.setUserID(activitymessageArray
										.getString("UserID"));
							}

							list.add(login);
							// 将sessionid、uid、昵称、本地化
							SharedPreferences.Editor editor = preferences
									.edit();
							// Most preference keys repeat the JSON key names, with two exceptions:
							// the QR image from UserQyCodeImg is stored under "getQrCode", and the
							// JSON key userFace is stored as "UserFace".
							editor.putString("sessionId",
									list.get(0).getSessionId());
							editor.putString("UID", list.get(0).getUID());
							editor.putString("UserName", list.get(0)
									.getUserName());
							editor.putString("MobileNo", list.get(0)
									.getMobileNo());
							editor.putString("time", list.get(0).getTime());
							editor.putString("getQrCode", list.get(0)
									.getUserQyCodeImg());

							editor.putString("UserFace", list.get(0)
									.getUserFace());
							editor.putString("CertNo", list.get(0).getCertNo());
							editor.putString("NickName", list.get(0)
									.getNickName());

							// The logined flag goes into the same batch as the session values, and
							// commit writes them all synchronously before the application fields
							// are assigned.
							editor.putBoolean("logined", true);
							editor.commit();
							// 头像
							application.userHead = list.get(0).getUserFace();
							// 二维码
							application.userCode = list.get(0)
									.getUserQyCodeImg();
							// setData runs only after the preferences are committed and the
							// application's avatar and QR fields are set.
							pc.setData(list);
						}

					}
				} catch (Exception e) {
					System.out.println(e);
				}
			} else {
				Toast.makeText(context, R.string.net_work, Toast.LENGTH_LONG)
						.show();
			}
		} else {
			Toast.makeText(context, R.string.net_work, Toast.LENGTH_LONG)
					.show();
		}
		return pc;
	}

}
