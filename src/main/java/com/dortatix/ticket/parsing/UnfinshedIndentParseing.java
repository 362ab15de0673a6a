/*
 * Parses a JSON reply into an UnfinshedIndent, copying code, msg, data and ret as strings in that
 * order. There is no format pre-check and no toast. A JSONException is printed and the partly
 * filled object is returned, while a non-object top-level value throws ClassCastException to the
 * caller.
 */
package com.dortatix.ticket.parsing;

import android.content.Context;

import com.dortatix.ticket.entity.UnfinshedIndent;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 
 * 功能说明：
 * 		未完成订单解析
 *
 */
public class UnfinshedIndentParseing {
	
	private Context context;
	public UnfinshedIndentParseing(Context context){
		this.context = context;
	}
	public UnfinshedIndent paresing(String json) {
		JSONTokener tokener = new JSONTokener(json);
		UnfinshedIndent indentUnfinshedIndent = new UnfinshedIndent();
		try {
			JSONObject object = (JSONObject) tokener.nextValue();
			String retCode = object.getString("code");
			indentUnfinshedIndent.setCode(retCode);
			String msg = object.getString("msg");
			indentUnfinshedIndent.setMsg(msg);
			String data = object.getString("data");
			indentUnfinshedIndent.setData(data);
			String ret = object.getString("ret");
			indentUnfinshedIndent.setRet(ret);
			

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return indentUnfinshedIndent;
	}

}
