/*
 * Converts between a set of tag strings and a JSON array of JPushInterfaceTag objects using Gson.
 * toJsonTag pairs every tag with the same userid. parsingTag reads such an array back and keeps
 * only the tags, dropping the user ids and any repeated tags.
 */
package com.dortatix.ticket.parsing;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortatix.ticket.entity.JPushInterfaceTag;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 
 * 功能说明：
 * 		转换标签
 *
 */
public class TagParing {

	public static String toJsonTag(String userid,Set<String> tags){
		// 转换成json格式
		Gson gson = new Gson();
		
		// Held in a HashSet, so the JSON array follows HashSet iteration order, not the order in
		// which tags were supplied.
		Set<JPushInterfaceTag> listpj = new HashSet<JPushInterfaceTag>();
		
		for (String s : tags) {
			JPushInterfaceTag p = new JPushInterfaceTag();
			p.setUserid(userid);
			p.setTags(s);
			
			listpj.add(p);
		}
		
		return gson.toJson(listpj);
	}
	
	
	public static Set<String> parsingTag(String str){
		Set<String> set = new HashSet<String>();
		// 从json格式解析出标签
		Gson gson = new Gson();
		List<JPushInterfaceTag> lisps = gson.fromJson(str, new TypeToken<List<JPushInterfaceTag>>(){}.getType());
		for (int i = 0; i < lisps.size(); i++) {
			JPushInterfaceTag p = lisps.get(i);
			set.add(p.getTags());
		}
		
		return set;
	}
}
