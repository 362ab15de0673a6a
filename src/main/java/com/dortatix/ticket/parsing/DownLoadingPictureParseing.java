/*
 * Parses a JSON reply into a list of DownLoadingPicture records, wrapped in a PublicClass with the
 * reply's code and msg. The Context is used for toasts, and the TicketsApplication's dir locates
 * the local Picture folder. When code is "1" and data is an array, the keys present in each
 * element are copied into a new record. When code is "1" but data is absent or not an array, that
 * folder is deleted instead. Input that fails Utils.flogJsonObject, or is null, shows a network
 * error toast and returns a wrapper with nothing set.
 */
package com.dortatix.ticket.parsing;

import android.content.Context;
import android.widget.Toast;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.TicketsApplication;
import com.dortatix.ticket.entity.DownLoadingPicture;
import com.dortatix.ticket.entity.PublicClass;
import com.dortatix.ticket.utlis.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 
 * 功能说明：
 * 		获得图片集合解析
 *
 */
public class DownLoadingPictureParseing {

	Context context;
	TicketsApplication application;
	public DownLoadingPictureParseing(Context context,TicketsApplication application){
		this.context = context;
		this.application = application;
	}
	/**
	 * Bad JSON never escapes this method: a parse error is printed and the partly filled wrapper
	 * is returned. For example, a missing msg leaves code set but msg and data unset.
	 */
	public PublicClass<List<DownLoadingPicture>> paresing(String paramResultInfo) {
		PublicClass<List<DownLoadingPicture>> pc= new PublicClass<List<DownLoadingPicture>>();
		if(Utils.flogJsonObject(paramResultInfo)){
		if (paramResultInfo != null) {
			JSONTokener tokener = new JSONTokener(paramResultInfo);
			try {
				JSONObject activitymessage = (JSONObject) tokener.nextValue();

				String ErrCode = activitymessage.getString("code");
				pc.setCode(ErrCode);

				String ErrMsg = activitymessage.getString("msg");
				pc.setMsg(ErrMsg);

				// "data" is read before the code is checked; a response without a "data" array
				// yields null here rather than failing.
				JSONArray  activitymessageArray = activitymessage.optJSONArray("data");
				// Any code other than "1" returns only code and msg, with data left unset.
				if (ErrCode.equals("1")) {
					if(activitymessageArray != null){
						List<DownLoadingPicture> list = new ArrayList<DownLoadingPicture>();
						for (int i = 0; i < activitymessageArray.length(); i++) {
							DownLoadingPicture dlp = new DownLoadingPicture();
							JSONObject obj = activitymessageArray
									.getJSONObject(i);
							// getString throws on a missing key, so each field is guarded by has.
							// Keys absent from an element leave that field at the
							// DownLoadingPicture default.
							if (obj.has("ad_name")) {
								dlp.setAd_name(obj.getString("ad_name"));
							}
							if (obj.has("ad_img")) {
								dlp.setAd_img(obj.getString("ad_img"));
							}
							if (obj.has("link_adress")) {
								dlp.setLink_adress(obj.getString("link_adress"));
							}
							if (obj.has("ad_rule")) {
								dlp.setAd_rule(obj.getString("ad_rule"));
							}
							if (obj.has("ad_showtime")) {
								dlp.setAd_showtime(obj.getString("ad_showtime"));
							}
							if (obj.has("ad_chance")) {
								dlp.setAd_chance(obj.getString("ad_chance"));
							}
							
							list.add(dlp);
						}
						pc.setData(list);
					}else{
						// 没有图片数据时清除本地缓存的图片
						File f = new File(application.dir + "/Picture/");
						Utils.deleteDirectory(f);
					}
				}
			} catch (Exception e) {
				// Catching Exception also covers the ClassCastException raised when the top-level
				// JSON value is not an object.
				System.out.println(e);
			}
		} else 
		{
			Toast.makeText(context, R.string.network_error_prompt, Toast.LENGTH_LONG).show();
		}
		}else {
			Toast.makeText(context, R.string.network_error_prompt, Toast.LENGTH_LONG).show();
		}
		
		return pc;
	}

}
