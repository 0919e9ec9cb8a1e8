/*
 * POSTs an empty body to host plus "/json/url.json" and returns the "flag" value of the JSON reply
 * as a string.
 */
package com.lordenor.tool;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class GetUrlJson {
	public String getUrlFlag(String host){
		String jsonUrl = host+"/json/url.json";
		String json = HttpRequest.sendPost(jsonUrl, "");
		// A reply that is not a JSON object, or that lacks "flag", throws at runtime.
		JSONObject jo = (JSONObject)JSON.parse(json);
		return jo.get("flag").toString();
	}
}
