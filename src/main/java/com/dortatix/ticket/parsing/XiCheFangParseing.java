/*
 * Parses a JSON reply into a PublicClass holding a list of XiCheFang records, one per element of
 * the data array, with MerchantCName, ContactInfo and ContactPhone copied when present. Code and
 * msg are set first for any valid reply; the list is set only for code "1". Input rejected by
 * Utils.flogJsonObject, or null, shows a network error toast.
 */
package com.dortatix.ticket.parsing;

import android.content.Context;
import android.widget.Toast;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.entity.PublicClass;
import com.dortatix.ticket.entity.XiCheFang;
import com.dortatix.ticket.utlis.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 
 * 功能说明：
 * 		获得洗车房集合解析
 *
 */
public class XiCheFangParseing {
	private Context context;

	public XiCheFangParseing(Context context) {
		this.context = context;
	}

	public PublicClass<List<XiCheFang>> parseing(String paramResultInfo) {
		PublicClass<List<XiCheFang>> pc = new PublicClass<List<XiCheFang>>();
		if (Utils.flogJsonObject(paramResultInfo)) {
			if (paramResultInfo != null) {
				JSONTokener tokener = new JSONTokener(paramResultInfo);
				try {
					JSONObject activitymessage = (JSONObject) tokener.nextValue();

					String ErrCode = activitymessage.getString("code");
					pc.setCode(ErrCode);

					String ErrMsg = activitymessage.getString("msg");
					pc.setMsg(ErrMsg);

					// Unlike optJSONArray, getJSONArray throws when data is missing or not an
					// array, so such a reply ends with only code and msg set, even for code "1".
					JSONArray activitymessageArray = activitymessage
							.getJSONArray("data");
					if (ErrCode.equals("1")) {
						if (activitymessageArray != null) {
							List<XiCheFang> list = new ArrayList<XiCheFang>();
							// An empty data array yields an empty list rather than leaving data
							// unset.
							for (int i = 0; i < activitymessageArray.length(); i++) {
								XiCheFang dlp = new XiCheFang();
								JSONObject obj = activitymessageArray.getJSONObject(i);
								// getString throws on a missing key, so each field is guarded by
								// has, and absent keys keep the XiCheFang defaults.
								if (obj.has("MerchantCName")) {
									dlp.setMerchantCName(obj.getString("MerchantCName"));
								}
								if (obj.has("ContactInfo")) {
									dlp.setContactInfo(obj.getString("ContactInfo"));
								}
								if (obj.has("ContactPhone")) {
									dlp.setContactPhone(obj.getString("ContactPhone"));
								}

								list.add(dlp);
							}
							pc.setData(list);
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
