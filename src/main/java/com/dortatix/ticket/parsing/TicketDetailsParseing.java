/*
 * Parses a JSON reply into a PublicClass<String> holding code, msg, ret and the data value as raw
 * text, leaving any nested structure for the caller to parse. Input rejected by
 * Utils.flogJsonObject, or null, shows a network error toast.
 */
package com.dortatix.ticket.parsing;

import android.content.Context;
import android.widget.Toast;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.entity.PublicClass;
import com.dortatix.ticket.utlis.Utils;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 
 * 功能说明：
 * 		车票详情
 *
 */
public class TicketDetailsParseing {

	private Context context;
	
	public TicketDetailsParseing(Context context){
		this.context = context;
	}
	
	public PublicClass<String> parseing(String string) {
		PublicClass<String> pc = new PublicClass<String>();
		if(Utils.flogJsonObject(string)){
			if (string != null) {
				JSONTokener tokener = new JSONTokener(string);
				
				try {
					JSONObject order = (JSONObject) tokener.nextValue();
					
					String Errcode = order.getString("code");
					pc.setCode(Errcode);
					
					String ErrMsg = order.getString("msg");
					pc.setMsg(ErrMsg);

					// getString turns a data object or array into its JSON text. Fields are read
					// in order, so a missing data stops parsing with code and msg set but ret
					// unset.
					String data = order.getString("data");
					pc.setData(data);

					String ret = order.getString("ret");
					pc.setRet(ret);
					
				} catch (Exception e) {
					System.out.println(e);
				}
			} else {
				Toast.makeText(context, R.string.network_error_prompt,Toast.LENGTH_LONG).show();
			}
		}else {
			Toast.makeText(context, R.string.network_error_prompt,Toast.LENGTH_LONG).show();
		}
		return pc;

	}

}
