/*
 * Static parser that turns a JSON reply into a PublicClass holding code and msg. For code "1" it
 * also holds a GetBanlance built from the data object: "Balance" goes to the withdrawable amount
 * setter and "TotalMoney" to the total. Input rejected by Utils.flogJsonObject gets the msg
 * "network_error" instead of a toast, since no Context is held.
 */
package com.dortatix.ticket.parsing;

import com.dortatix.ticket.entity.GetBanlance;
import com.dortatix.ticket.entity.PublicClass;
import com.dortatix.ticket.utlis.Utils;

import org.json.JSONObject;
import org.json.JSONTokener;

public class GetBanlanceParse {
	public static PublicClass<GetBanlance> parseing(String paramResultInfo) {
		PublicClass<GetBanlance> pc = new PublicClass<GetBanlance>();

		if (Utils.flogJsonObject(paramResultInfo)) {
		JSONTokener tokener = new JSONTokener(paramResultInfo);
		try {
			JSONObject activitymessage = (JSONObject) tokener.nextValue();
			String ErrCode = activitymessage.getString("code");
			pc.setCode(ErrCode);
			String ErrMsg = activitymessage.getString("msg");
			pc.setMsg(ErrMsg);
			// A missing or non-object data throws here and is swallowed, leaving code and msg set
			// but no data.
			if (ErrCode.equals("1")) {
				GetBanlance getbanlance = new GetBanlance();
				JSONObject activitymessageArray = activitymessage
						.getJSONObject("data");
				if (activitymessageArray.has("Balance")) {
					getbanlance.setCanWithdrawal(activitymessageArray.getString("Balance"));
				}
				
				if (activitymessageArray.has("TotalMoney")) {
					getbanlance.setTotalMoney(activitymessageArray.getString("TotalMoney"));
				}
				pc.setData(getbanlance);
			}
		} catch (Exception e) {

		}
		}else {
			pc.setMsg("network_error");
		}
		return pc;

	}
}
