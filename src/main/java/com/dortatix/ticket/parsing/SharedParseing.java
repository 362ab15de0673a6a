/*
 * Reads share texts from a JSON reply straight into fields of the given TicketsApplication instead
 * of returning a result. With code "1", data.divShare.content becomes normalShare, and the title
 * and content of data.activateShared become activationSuccessfulShareTip and
 * activationSuccessfulShareContent. Each is written only if its key exists, so missing keys keep
 * earlier values. Input rejected by Utils.flogJsonObject shows the errorStr toast, and null input
 * shows the net_work toast.
 */
package com.dortatix.ticket.parsing;

import android.content.Context;
import android.widget.Toast;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.TicketsApplication;
import com.dortatix.ticket.utlis.Utils;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 
 * 功能说明：
 * 		获得分享内容
 *
 */
public class SharedParseing {
	
	Context context;

	public SharedParseing(Context context) {
		this.context = context;
	}

	public void parseingShare(String paramResultInfo,TicketsApplication application) {

		if (Utils.flogJsonObject(paramResultInfo)) {
			if (paramResultInfo != null) {
				JSONTokener tokener = new JSONTokener(paramResultInfo);
				try {
					JSONObject activitymessage = (JSONObject) tokener
							.nextValue();
					String ErrCode = activitymessage.getString("code");

					// This read still requires msg to exist: a reply without it throws here, and
					// no share text is stored.
					activitymessage.getString("msg");
					
					if (ErrCode.equals("1")) {
						// getJSONObject throws when data is missing, so a code "1" reply without
						// data changes nothing.
						JSONObject activitymessageArray = activitymessage.getJSONObject("data");
						if(activitymessageArray != null){
							if(activitymessageArray.has("divShare")){
								JSONObject divShare = activitymessageArray.getJSONObject("divShare");
								if(divShare.has("title")){
									divShare.getString("title");
								}
								if(divShare.has("content")){
									application.normalShare = divShare.getString("content");
								}
							}
							// The two share blocks are read in order. A present but malformed
							// divShare throws before activateShared is reached, though normalShare
							// may already be set.
							if(activitymessageArray.has("activateShared")){
								JSONObject activitymessageArrayShare = activitymessageArray.getJSONObject("activateShared");
								if(activitymessageArrayShare.has("title")){
									application.activationSuccessfulShareTip = activitymessageArrayShare.getString("title");
								}
								if(activitymessageArrayShare.has("content")){
									application.activationSuccessfulShareContent = activitymessageArrayShare.getString("content");
								}
							}
						}
					}
					
				} catch (Exception e) {
					System.out.println(e);
				}
			} else {
				Toast.makeText(context, R.string.net_work,Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(context, R.string.errorStr,Toast.LENGTH_LONG).show();
		}
	}
}
