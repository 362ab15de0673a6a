/*
 * Static helpers that build the form fields for each ticket-service endpoint and pass them to
 * HttpRequest, or to GoogleHttp for two map calls; the reply reaches the caller's Handler under
 * the message code the caller supplies. Most request methods first check mobile or Wi-Fi
 * connectivity through Utils. When neither is up, they send empty message 1005 to the handler
 * instead of making a request. Many methods open a progress dialog and keep it in the shared
 * static `dialog` field, which they return so the caller can dismiss it. The last three methods
 * manage JPush tags: one sends an empty set, one sends the set stored in SharedPreferences under
 * the user id, and one adds a tag, saves it and sends the result. The last two post message 22 to
 * the handler after 60 seconds when JPush answers 6002.
 */
package com.dortatix.ticket.utlis;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.loopj.android.http.RequestParams;
import com.dortatix.ticket.activity.TicketsApplication;
import com.dortatix.ticket.parsing.TagParing;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashSet;
import java.util.Set;

public class SendTheRequest {
	/**
	 * Shared by every method in the class, so it holds the most recently stored dialog from any
	 * call. Methods that return it while offline hand back an earlier call's dialog, or null if
	 * none was ever stored. sendTicketDetails and sendGetMyUnfinishedOrder read it to avoid
	 * opening a second dialog.
	 */
	static ProgressDialog dialog = null;

	public SendTheRequest() {
		super();
	}

	/**
	 * Posts the nine device, session and key fields to the init endpoint. HttpRequest answers on
	 * handler under INIT; offline, the handler gets 1005 and nothing is sent.
	 */
	public static void sendInit(final Context context, final Handler handler,
			final int INIT, String DeviceModel, String NetWork, String APPID,
			String Platform, String ClientVersion, String sessionId,
			String UserSignature, String TempUserID, String UKey) {
		// Either mobile data or Wi-Fi is enough. The same two-check pattern guards most methods
		// below.
		if (Utils.isNetworkConnected(context) || Utils.isWifiConnected(context)) {
			RequestParams params = new RequestParams();
			params.put("DeviceModel", DeviceModel);
			params.put("NetWork", NetWork);
			params.put("APPID", APPID);
			params.put("Platform", Platform);
			params.put("ClientVersion",ClientVersion);
			params.put("sessionId", sessionId);
			params.put("UserSignature", UserSignature);
			params.put("TempUserID", TempUserID);
			params.put("UKey", UKey);
			HttpRequest.sentPost("http://api.ticketservice.example/ticket/TwoPointOne/init", params, context, handler,
					INIT);
		} else {
			// 1005：无网络
			handler.sendEmptyMessage(1005);
		}

	}


	/**
	 * Does nothing at all when updateFlog is false: no request and no 1005 message.
	 */
	public static void sendUpdate(final Context context, String APPID,
			String Platform, String ClientVersion, String UKey,
			Handler handler, final int UPDATE, boolean updateFlog, TicketsApplication ticketApplication) {
		if(updateFlog){
			// The application's flag is cleared before the network check. A caller that passes
			// ticketApplication.updateFlog therefore won't request again on a later call, even if
			// this attempt only produced 1005.
			ticketApplication.updateFlog = false;
			if (Utils.isNetworkConnected(context)|| Utils.isWifiConnected(context)) {
				RequestParams params = new RequestParams();
				params.put("APPID", APPID);
				params.put("Platform", Platform);
				params.put("ClientVersion", ClientVersion);
				params.put("UKey", UKey);
				HttpRequest.sentPost("http://api.ticketservice.example/ticket/TwoPointOne/UpdateVersion", params, context, handler, UPDATE);
			} else {
				handler.sendEmptyMessage(1005);
			}
		}
	
	}
	
	
	
	/**
	 * Sends sessionId and UKey to the logout endpoint; the reply comes back under LOGINOUT.
	 */
	public static void sendLoginOut(final Context context, String sessionId,String UKey,
			 Handler handler,
			final int LOGINOUT) {	
		if (Utils.isNetworkConnected(context)|| Utils.isWifiConnected(context)) {
			RequestParams params = new RequestParams();
			params.put("sessionId", sessionId);
			params.put("UKey", UKey);
			HttpRequest.sentPost("http://api.ticketservice.example/ticket/TwoPointOne/logout", params, context, handler, LOGINOUT);
		} else {
			handler.sendEmptyMessage(1005);
		}
	}

	// 登陆（密码）
	public static void sendLogin(final Context context,
			final String UserID, final String UserPass, String Ukey,
			String DeviceModel, String NetWork, String APPID,
			String ClientVersion, Handler handler, final int LOGIN) {
		// UserPass is posted exactly as passed in. The reset, change and register methods, by
		// contrast, hash with Utils.Md5 themselves.
		if (Utils.isNetworkConnected(context)|| Utils.isWifiConnected(context)) {
			RequestParams params = new RequestParams();
			params.put("UserID", UserID);
			params.put("UserPass", UserPass);
			params.put("UKey", Ukey);
			params.put("DeviceModel", DeviceModel);
			params.put("NetWork", NetWork);
			params.put("APPID", APPID);
			params.put("ClientVersion", ClientVersion);
			// The signature is read from JPush at call time, while sendInit takes UserSignature
			// from its caller.
			params.put("UserSignature", JPushInterface.getRegistrationID(context));
			HttpRequest.sentPost("http://api.ticketservice.example/ticket/TwoPointOne/login", params, context, handler,
					LOGIN);
		} else {
			handler.sendEmptyMessage(1005);
		}
	}
	/**
	 * Asks the status endpoint about the session; the reply arrives under whatever backCode the
	 * caller chose.
	 */
	public static void LoginState(final Context context,String Ukey,String sessionId,Handler handler,final int backCode){
		if (Utils.isNetworkConnected(context)|| Utils.isWifiConnected(context)) {
			RequestParams params = new RequestParams();
			params.put("UKey", Ukey);
			params.put("sessionId", sessionId);
			HttpRequest.sentPost("http://api.ticketservice.example/ticket/TwoPointOne/status", params, context, handler,
					backCode);
		} else {
			handler.sendEmptyMessage(1005);
		}
	}

	/**
	 * 激活门票
	 */
	public static ProgressDialog sendActivateTicket(final Context context,
			File photo, String sessionId, String useridCard,
			 String tmpActivateCode, String UKey,Handler handler, final int Activate) {
		// Opens a dialog, stores it in the shared field and sends a multipart upload through
		// sentPostPicture rather than sentPost.
		if (Utils.isNetworkConnected(context)|| Utils.isWifiConnected(context)) {
			dialog = Utils.createProgressDialog(null, context);
			RequestParams params = new RequestParams();
			params.put("CardNo", useridCard);
			params.put("ActiveCode", tmpActivateCode);
			params.put("UKey", UKey);
			params.put("sessionId", sessionId);
			// If the photo file can't be opened, the exception is only printed and the request is
			// still sent without a UserFace part.
			try {
				params.put("UserFace", photo);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			HttpRequest.sentPostPicture("http://api.ticketservice.example/ticket/TwoPointOne/ActivateTicket", params, context,
					handler, Activate);
		} else {
			handler.sendEmptyMessage(1005);
		}
		// Returns the shared field. Offline, this is whatever dialog an earlier call left there,
		// possibly null.
		return dialog;

	}
	/**
	 * Has no connectivity check, so the handler never gets 1005 from here; the request is always
	 * handed to HttpRequest.
	 */
	public static void sendShared(final Context context, String UKey,
			 Handler handler, final int SHARE) {
			RequestParams params = new RequestParams();
			params.put("UKey", UKey);
			HttpRequest.sentPost("http://api.ticketservice.example/ticket/TwoPointOne/share", params, context, handler, SHARE);
		
	}



	// 是否有面孔
	public static void sendIsFace(final Context context, String CardNo,
			String sessionId, String UKey, String ActiveCode,
			final Handler handler, final int IS_FACE) {
		// Posts the card number, session, key and activation code to HasUserFace; the answer comes
		// under IS_FACE.
		if (Utils.isNetworkConnected(context)|| Utils.isWifiConnected(context)) {
			RequestParams params = new RequestParams();
			params.put("CardNo", CardNo);
			params.put("sessionId", sessionId);
			params.put("UKey", UKey);
			params.put("ActiveCode", ActiveCode);
			HttpRequest.sentPost("http://api.ticketservice.example/ticket/TwoPointOne/HasUserFace", params, context, handler,
					IS_FACE);
		} else {
			handler.sendEmptyMessage(1005);
		}
	}
	
	// 新人专享或者最新推送
			public static void sendLandpathOrFeature(final Context context,
					String sessionId,String page, String UKey, final Handler handler,
					final int LANDPATH_OR_FEATURE) {
				// Uses GET, not POST, with a page value for paging the article list.
				if (Utils.isNetworkConnected(context)|| Utils.isWifiConnected(context)) {				
					RequestParams params = new RequestParams();
					params.put("sessionId", sessionId);
					params.put("page", page);
					params.put("UKey", UKey);
					HttpRequest.sentGet("http://api.ticketservice.example/ticket/TwoPointOne/ArticleList", params, context, handler,
							LANDPATH_OR_FEATURE);
				} else {
					handler.sendEmptyMessage(1005);
				}
			}

	// 消息中心
	public static void sendMessageCenter(final Context context,
			String sessionId,String page, String UKey, final Handler handler,
			final int LANDPATH_OR_FEATURE) {
		// Same shape as sendLandpathOrFeature, but for the message endpoint. The parameter named
		// LANDPATH_OR_FEATURE is just the message code passed through to HttpRequest.
		if (Utils.isNetworkConnected(context)
				|| Utils.isWifiConnected(context)) {
			
			
			RequestParams params = new RequestParams();
			params.put("sessionId", sessionId);
			params.put("page", page);
			params.put("UKey", UKey);

			HttpRequest.sentGet("http://api.ticketservice.example/ticket/TwoPointOne/message", params, context, handler,
					LANDPATH_OR_FEATURE);
		} else {
			handler.sendEmptyMessage(1005);
		}
	}

	// 忘记密码
	public static void sendForgetPssword(final Context context,
			final String userid, final String Ukey, final Handler handler,
			final int FORGET_PSSWORD) {

		if (Utils.isNetworkConnected(context)|| Utils.isWifiConnected(context)) {

			// The dialog created here is neither stored in the shared field nor returned.
			Utils.createProgressDialog(null, context);
			RequestParams params = new RequestParams();
			params.put("UserID", userid);
			params.put("UKey", Ukey);
			HttpRequest.sentPost("http://api.ticketservice.example/ticket/TwoPointOne/ForgetPwd", params, context,
					handler, FORGET_PSSWORD);
		} else {
			handler.sendEmptyMessage(1005);
		}
	}

	// 重置密码
	public static void sendResetPssword(final Context context,
			final String userid, final String userPass, final String UKey,
			final Handler handler, final int RESET_PSSWORD) {
		// The hash is computed before the connectivity check, so it runs even when no request
		// follows.
		String userpass = Utils.Md5(userPass);
		if (Utils.isNetworkConnected(context)|| Utils.isWifiConnected(context)) {
			Utils.createProgressDialog(null, context);

			RequestParams params = new RequestParams();
			params.put("UserID", userid);
			params.put("UserPass", userpass);	
			params.put("UKey", UKey);
			HttpRequest.sentPost("http://api.ticketservice.example/ticket/TwoPointOne/ForgetPwdChangePwd",
					params, context, handler, RESET_PSSWORD);
		} else {
			handler.sendEmptyMessage(1005);
		}
	}

	// 获取验证码
	public static void sendObtainCode(final Context context,
			final String UserMobile, final String UKey, final Handler handler,
			final int OBTAIN_CODE) {
		if (Utils.isNetworkConnected(context)|| Utils.isWifiConnected(context)) {
			Utils.createProgressDialog(null, context);
			RequestParams params = new RequestParams();
			params.put("UserMobile", UserMobile);
			params.put("UKey", UKey);
			HttpRequest.sentPost("http://api.ticketservice.example/ticket/TwoPointOne/ForgetPwdSendCode", params, context, handler,
					OBTAIN_CODE);
		} else {
			handler.sendEmptyMessage(1005);
		}
	}

	// 新人专享或最新推送详情
	public static void sendLandOrFeatureDetails(final Context context,
			String id, String UKey, final Handler handler,
			final int LAND_OR_FEATURE_DETAILS) {
		// shown is a local that starts false and never changes, so a connected call always opens a
		// fresh dialog here.
		boolean shown = false;
		if (Utils.isNetworkConnected(context)|| Utils.isWifiConnected(context)) {
			if (shown == false) {
				// Indeterminate and cancelable. It is kept in the shared field even though this
				// method returns nothing.
				dialog = ProgressDialog.show(context, "提示：", "加载中，请稍后。。。", true,
						true);
			}
			RequestParams params = new RequestParams();
			params.put("TopicID", id);
			params.put("UKey", UKey);
			HttpRequest.sentGet("http://api.ticketservice.example/ticket/TwoPointOne/ArticleDetail", params, context, handler,
					LAND_OR_FEATURE_DETAILS);
		} else {
			handler.sendEmptyMessage(1005);
		}
	}
	// 修改密码
	public static void sendModifyPssword(final Context context,
			final String psw, final String sessionId, final String newPsw,
			String UKey, final Handler handler, final int MODIFY_PSSWORD) {
		// Both old and new passwords are hashed before the network check, and only the hashes are
		// posted.
		String md5PsdOld = Utils.Md5(psw);
		String md5PsdNew = Utils.Md5(newPsw);
		if (Utils.isNetworkConnected(context)|| Utils.isWifiConnected(context)) {
			Utils.createProgressDialog(null, context);
			RequestParams params = new RequestParams();
			params.put("sessionId", sessionId);
			params.put("OldPass", md5PsdOld);
			params.put("NewPass", md5PsdNew);
			params.put("UKey", UKey);
			HttpRequest.sentPost("http://api.ticketservice.example/ticket/TwoPointOne/ChangePwd", params, context,
					handler, MODIFY_PSSWORD);
		} else {
			handler.sendEmptyMessage(1005);
		}

	}

	// 我的门票状态
	public static void sendMyTicket(final Context context, String sessionId,
			String UKey, Handler handler, final int MY_TICKET) {
		// No connectivity check and no dialog; the request is always handed to HttpRequest and the
		// reply arrives under MY_TICKET.
		RequestParams params = new RequestParams();
		params.put("sessionId", sessionId);
		params.put("UKey", UKey);
		HttpRequest.sentPost("http://api.ticketservice.example/ticket/TwoPointOne/MyTicketStatus", params, context, handler,
				MY_TICKET);
	}

	// 上传头像
	public static ProgressDialog sendUploadHead(final Context context,
			String sessionId, String UKey, File photo, Handler handler,
			final int UPLOAD_HEAD) {
		// Same flow as sendActivateTicket: store the dialog, attach the photo as UserFace, upload
		// through sentPostPicture, and return the shared field.
		if (Utils.isNetworkConnected(context)
				|| Utils.isWifiConnected(context)) {
			dialog = Utils.createProgressDialog(null, context);
			RequestParams params = new RequestParams();
			params.put("UKey", UKey);
			params.put("sessionId", sessionId);
			// A missing photo file is only printed; the upload still goes out with just UKey and
			// sessionId.
			try {
				params.put("UserFace", photo);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			HttpRequest.sentPostPicture("http://api.ticketservice.example/ticket/TwoPointOne/upload", params, context, handler,
					UPLOAD_HEAD);
		} else {
			handler.sendEmptyMessage(1005);
		}
		return dialog;

	}

	// 是否实名
	public static ProgressDialog sendIsRealname(final Context context,
			String sessionId, String UKey, String ActiveCode,
			final Handler handler, final int IS_REALNAME) {
		// Stores and returns a dialog, then posts session, key and activation code to IsRealName.
		if (Utils.isNetworkConnected(context)
				|| Utils.isWifiConnected(context)) {
			dialog = Utils.createProgressDialog(null, context);
			RequestParams params = new RequestParams();
			params.put("sessionId", sessionId);
			params.put("UKey", UKey);
			params.put("ActiveCode", ActiveCode);
			HttpRequest.sentPost("http://api.ticketservice.example/ticket/TwoPointOne/IsRealName", params, context,
					handler, IS_REALNAME);
		} else {
			handler.sendEmptyMessage(1005);
		}
		return dialog;

	}

	// 是否绑卡
	public static void sendIsBindingCard(final Context context,
			String sessionId, String UKey, final Handler handler,
			final int IS_BINDING_CARD) {
		// No dialog here; posts session and key to IsBindingCert.
		if (Utils.isNetworkConnected(context)
				|| Utils.isWifiConnected(context)) {
			RequestParams params = new RequestParams();
			params.put("sessionId", sessionId);
			params.put("UKey", UKey);
			HttpRequest.sentPost("http://api.ticketservice.example/ticket/TwoPointOne/IsBindingCert", params, context,
					handler, IS_BINDING_CARD);
		} else {
			handler.sendEmptyMessage(1005);
		}
	}

	// 注册获取验证码
	public static ProgressDialog sendRegisterObtainCode(final Context context,
			final String userid, final String mobile, final String Ukey,
			final Handler handler, final int REGISTER_OBTAIN_CODE) {
		// Stores and returns a dialog while the registration code request is pending.
		if (Utils.isNetworkConnected(context)
				|| Utils.isWifiConnected(context)) {
			dialog = Utils.createProgressDialog(null, context);
			RequestParams params = new RequestParams();
			params.put("UserID", userid);
			params.put("UserMobile", mobile);
			params.put("UKey", Ukey);
			HttpRequest.sentPost("http://api.ticketservice.example/ticket/TwoPointOne/RegisterSendCode", params, context,
					handler, REGISTER_OBTAIN_CODE);
		} else {
			handler.sendEmptyMessage(1005);
		}
		return dialog;

	}

	// 注册帐户
	public static void sendIsRegister(final Context context,
			final String userid, final String pssword, final String mobile,
			final String Ukey, final Handler handler, final int IS_REGISTER) {
		if (Utils.isNetworkConnected(context)
				|| Utils.isWifiConnected(context)) {
			// Unlike the reset and change methods, the hash is computed only once the network
			// check has passed.
			String md5psd = Utils.Md5(pssword);
			RequestParams params = new RequestParams();
			params.put("UserID", userid);
			params.put("UserPass", md5psd);
			params.put("UserMobile", mobile);
			params.put("UKey", Ukey);
			HttpRequest.sentPost("http://api.ticketservice.example/ticket/TwoPointOne/RegisterCheckCode", params, context,
					handler, IS_REGISTER);
		} else {
			handler.sendEmptyMessage(1005);
		}
	}
	
	//门票详情界面的详情
		public static ProgressDialog sendTicketDetails(final Context context,
				final Handler handler, final int TICKET_DETAILS, String sessionId,
				String TicketID, String UKey,String myLongitude,String myLatitude) {
			if (Utils.isNetworkConnected(context)
					|| Utils.isWifiConnected(context)) {
				// Reuses a dialog that is still showing, whichever method opened it, so repeated
				// calls don't stack dialogs. A new one opens only if the field is null or its
				// dialog has been dismissed.
				if (dialog == null || !dialog.isShowing()) {
					dialog = ProgressDialog.show(context, "提示：", "加载中，请稍后。。。", true,
							true);
				}
				RequestParams params = new RequestParams();
				// The coordinates are sent as strings exactly as the caller formatted them.
				params.put("myLongitude",myLongitude);
				params.put("myLatitude",myLatitude);
				params.put("sessionId", sessionId);
				params.put("TicketID", TicketID);
				params.put("UKey", UKey);
				HttpRequest.sentPost("http://api.ticketservice.example/ticket/TwoPointOne/MyTicketStatusDetail", params, context,
						handler, TICKET_DETAILS);
			} else {
				handler.sendEmptyMessage(1005);
			}
			return dialog;

		}

	// 修改昵称
	public static ProgressDialog sendModifyNickname(final Context context,
			String sessionId, String nickname, String UKey,
			final Handler handler, final int MODIFY_NICKNAME) {
		if (Utils.isNetworkConnected(context)
				|| Utils.isWifiConnected(context)) {
			// Stores and returns a dialog while the new nickname is posted.
			dialog = Utils.createProgressDialog(null, context);
			RequestParams params = new RequestParams();
			params.put("NickeName", nickname);
			params.put("sessionId", sessionId);
			params.put("UKey", UKey);
			HttpRequest.sentPost("http://api.ticketservice.example/ticket/TwoPointOne/ChangeNickeName", params, context, handler,
					MODIFY_NICKNAME);
		} else {
			handler.sendEmptyMessage(1005);
		}
		return dialog;

	}

	/**
	 * 修改手机号-获取验证码
	 */
	public static ProgressDialog sendModifyPhoneObtainCode(
			final Context context, String UKey, String mobile,
			String sessionId, final Handler handler,
			final int MODIFY_PHONE_OBTAIN_CODE) {
		if (Utils.isNetworkConnected(context)
				|| Utils.isWifiConnected(context)) {
			// Stores and returns a dialog while the code for the new mobile number is requested.
			dialog = Utils.createProgressDialog(null, context);

			RequestParams params = new RequestParams();
			params.put("UserMobile", mobile);
			params.put("sessionId", sessionId);
			params.put("UKey", UKey);

			HttpRequest.sentPost("http://api.ticketservice.example/ticket/TwoPointOne/ChangeMobileSendCode", params,
					context, handler, MODIFY_PHONE_OBTAIN_CODE);

		} else {
			handler.sendEmptyMessage(1005);
		}
		return dialog;

	}

	// 自由一族
	public static ProgressDialog sendZiYouYiZu(final Context context,
			final Handler handler, final int ZI_YOU_YI_ZU, String UKey,
			String sessionId) {
		if (Utils.isNetworkConnected(context)
				|| Utils.isWifiConnected(context)) {
			// Stores and returns a dialog and posts only the key and session.
			dialog = Utils.createProgressDialog(null, context);
			RequestParams params = new RequestParams();
			params.put("UKey", UKey);
			params.put("sessionId", sessionId);
			HttpRequest.sentPost("http://api.ticketservice.example/ticket/TwoPointOne/find", params, context, handler,
					ZI_YOU_YI_ZU);

		} else {
			handler.sendEmptyMessage(1005);
		}
		return dialog;

	}

	// 验证手机
	public static ProgressDialog sendIsPhone(final Context context,
			String newPhone, String sessionId, String UKey,
			final Handler handler, final int IS_PHONE) {
		if (Utils.isNetworkConnected(context) || Utils.isWifiConnected(context)) {
			// Stores and returns a dialog while the new number and its session are checked.
			dialog = Utils.createProgressDialog(null, context);
			RequestParams params = new RequestParams();
			params.put("UserMobile", newPhone);
			params.put("sessionId", sessionId);
			params.put("UKey", UKey);
			HttpRequest.sentPost("http://api.ticketservice.example/ticket/TwoPointOne/ChangeMobileCheckCode", params,
					context, handler, IS_PHONE);
		} else {
			handler.sendEmptyMessage(1005);
		}
		return dialog;
	}

	// 我的未完成订单
	public static ProgressDialog sendGetMyUnfinishedOrder(
			final Context context, String UKey, String sessionId,
			final Handler handler, final int USER_UNFINISHED_INDENT) {
		if (Utils.isNetworkConnected(context)
				|| Utils.isWifiConnected(context)) {
			// Same reuse rule as sendTicketDetails: an already-showing shared dialog is kept
			// rather than replaced.
			if (dialog == null || !dialog.isShowing()) {
				dialog = ProgressDialog.show(context, "提示：", "加载中，请稍后。。。", true,
						true);
			}
			RequestParams params = new RequestParams();
			params.put("UKey", UKey);
			params.put("sessionId", sessionId);
			HttpRequest.sentPost("http://api.ticketservice.example/ticket/TwoPointOne/GetMyUnfinishedOrder", params, context,
					handler, USER_UNFINISHED_INDENT);
		} else {
			handler.sendEmptyMessage(1005);
		}
		return dialog;

	}

	/**
	 * 地图——获取商家
	 */
	public static ProgressDialog sendMap(final Context context, String UKey,
			String mid, final Handler handler, final int MAP_LIST) {
		if (Utils.isNetworkConnected(context)
				|| Utils.isWifiConnected(context)) {
			dialog = Utils.createProgressDialog(null, context);
			// Uses the xUtils params type with addBodyParameter, and sends through GoogleHttp
			// instead of HttpRequest.
			com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
			params.addBodyParameter("UKey", UKey);
			params.addBodyParameter("MID", mid);
			GoogleHttp.sentPost("http://api.ticketservice.example/ticket/TwoPointOne/shop", params, context, handler,
					MAP_LIST);
		} else {
			handler.sendEmptyMessage(1005);
		}
		return dialog;
	}

	/**
	 * 商家地图列表
	 */
	public static ProgressDialog sendObtainMapList(final Context context,
			String UKey, String sessionId, String TicketID,
			final Handler handler, final int OBTAIN_MAP_LIST) {
		if (Utils.isNetworkConnected(context)
				|| Utils.isWifiConnected(context)) {
			dialog = Utils.createProgressDialog(null, context);
			// Same as sendMap: xUtils body parameters and GoogleHttp, here with TicketID and
			// sessionId as well.
			com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
			params.addBodyParameter("UKey", UKey);
			params.addBodyParameter("TicketID", TicketID);
			params.addBodyParameter("sessionId", sessionId);
			GoogleHttp.sentPost("http://api.ticketservice.example/ticket/TwoPointOne/ShopMap", params, context,
					handler, OBTAIN_MAP_LIST);
		} else {
			handler.sendEmptyMessage(1005);
		}
		return dialog;
	}

	/**
	 * Posts the key and session to GetBalance without opening a dialog; the reply arrives under
	 * Balance.
	 */
	public static void GetBalance(final Context context, String UKey,
			String sessionId, final Handler handler, final int Balance) {
		if (Utils.isNetworkConnected(context)
				|| Utils.isWifiConnected(context)) {
			RequestParams params = new RequestParams();
			params.put("UKey", UKey);
			params.put("sessionId", sessionId);
			HttpRequest.sentPost("http://api.ticketservice.example/ticket/TwoPointOne/GetBalance", params, context, handler,
					Balance);
		} else {
			handler.sendEmptyMessage(1005);
		}
	}

	/**
	 * 取单个商家位置信息
	 */
	public static ProgressDialog sendObtainMapSpecific(final Context context,
			String UKey, String MID, final Handler handler,
			final int OBTAIN_MAP_SPECIFIC) {
		if (Utils.isNetworkConnected(context)
				|| Utils.isWifiConnected(context)) {
			// Hits the same shop endpoint as sendMap, but with loopj params through HttpRequest.
			dialog = Utils.createProgressDialog(null, context);
			RequestParams params = new RequestParams();
			params.put("UKey", UKey);
			params.put("MID", MID);
			HttpRequest.sentPost("http://api.ticketservice.example/ticket/TwoPointOne/shop", params, context, handler,
					OBTAIN_MAP_SPECIFIC);
		} else {
			handler.sendEmptyMessage(1005);
		}
		return dialog;
	}
	
	/**
	 * 下载启动广告
	 */
	public static void sendDownLoadingPicture(final Context context,
			final Handler handler, final int IS_PHONE, String UKey,String UserID) {
		if (Utils.isNetworkConnected(context)
				|| Utils.isWifiConnected(context)) {
			RequestParams params = new RequestParams();
			// Uses add rather than put to build the params, then sends them by GET to the ad
			// endpoint.
			params.add("UKey",UKey);
			params.add("UserID",UserID);
			HttpRequest.sentGet("http://api.ticketservice.example/ticket/TwoPointOne/ad", params, context, handler,
					IS_PHONE);
		} else {
			handler.sendEmptyMessage(1005);
		}
	}
	/**
	 * 清除tag
	 */
	public static void cleanTag(Context context) {
		// Sends an empty tag set with a null alias. Result code 0 is only logged, and every other
		// code is ignored, so unlike the methods below, nothing is retried here.
		Set<String> set = new HashSet<String>();
		JPushInterface.setAliasAndTags(context, null, set,
				new TagAliasCallback() {
					@Override
					public void gotResult(int code, String alias, Set<String> tags) {
						switch (code) {
						case 0:
							Log.e("tag", "成功");
							break;

						default:
							break;
						}
					}
				});
	}
	
	/**
	 * 登录成功后赋予改用户tag
	 */
	public static void LoginSetTag(final Context context,
			final Handler handler, SharedPreferences preferences) {
		// Reads the user id, then uses it as the key for that user's stored tag string. A missing
		// value at either step falls back to "" before parsing.
		String userid = preferences.getString("USERID", "");
		String prString = preferences.getString(userid, "");
		Set<String> set = TagParing.parsingTag(prString);
		// The tag set parsed from preferences is passed to JPush unchanged; this method writes
		// nothing back.
		JPushInterface.setAliasAndTags(context, null, set,
				new TagAliasCallback() {

					@Override
					public void gotResult(int code, String alias, Set<String> tags) {

						switch (code) {
						case 0:
							Log.e("tag", "成功");
							break;
						// On 6002, message 22 is posted with the set JPush reported as its obj,
						// 60000 ms later. Any retry depends on the handler reacting to 22.
						case 6002:
							// 设置超时，一分钟后重试
							handler.sendMessageDelayed(
									handler.obtainMessage(
											22, tags),
									60000L);
							break;
						default:
							break;
						}
					}
				});

	}
	
	/**
	 * 给改用户添加一个tag
	 */
	public static void setTag(final String tag,final Handler handler,final Context context,SharedPreferences preferences){
		// Tags are kept per user as one string in preferences, under the key equal to the stored
		// USERID.
		String userid = preferences.getString("USERID", "");
		String prString = preferences.getString(userid, "");
		Set<String> set = null;
		String jpTags = "";
		// Both branches produce a set containing the new tag and write it back as a string built
		// by toJsonTag. Adding a tag the set already holds leaves its contents unchanged, because
		// HashSet ignores duplicates.
		if(!TextUtils.isEmpty(prString)){
			set = TagParing.parsingTag(prString);
			set.add(tag);
			jpTags = TagParing.toJsonTag(userid, set);
			SharedPreferences.Editor editor =preferences.edit(); 
			editor.putString(userid, jpTags);
			// commit writes synchronously, so the re-read a few lines below sees the new value.
			editor.commit();
		}else{	
			set = new HashSet<String>();
			set.add(tag);
			jpTags = TagParing.toJsonTag(userid, set);
			SharedPreferences.Editor editor =preferences.edit(); 
			editor.putString(userid, jpTags);
			editor.commit();
		}
		// The set is re-read and parsed from preferences, so JPush receives exactly what was
		// stored after the round trip through TagParing.
		set = TagParing.parsingTag(preferences.getString(userid, ""));
		JPushInterface.setAliasAndTags(context, null, set,
				new TagAliasCallback() {
					@Override
					public void gotResult(int code, String alias, Set<String> tags) {
						switch (code) {
						// Here message 22 carries the single tag string as its obj, while
						// LoginSetTag sends a Set. The handler for 22 may therefore receive either
						// type.
						case 6002:
							// 设置超时，一分钟后重试
							handler.sendMessageDelayed(
									handler.obtainMessage(
											22, tag),
									60000L);
							break;

						default:
							break;
						}
					}
				});
	
	}
	

	
	
}
