/*
 * On each getJson call, posts the host as a form parameter to a remote endpoint through
 * HttpRequest.sendPost, then stores and returns the response text.
 */
package com.lordenor.bean;

import com.lordenor.tool.HttpRequest;

public class Authoriz {
	private String json;
	private String host;

	public String getJson() {
		new HttpRequest();
		json = HttpRequest.sendPost("http://license.example/authorizationNet",
				"host=" + host);
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

}
