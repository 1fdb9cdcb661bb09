/*
 * Stand-in for OkGo's com.lzy.okgo.model.HttpHeaders (OkGo is served by no registry): only the
 * members this project calls. The request itself is made by OkHttp in HttpRequestBuilder.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Set;

public class HttpHeaders {
	private final LinkedHashMap<String, String> headersMap = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		headersMap.put(key, value);
	}

	public Set<String> getNames() {
		return headersMap.keySet();
	}

	public String get(String key) {
		return headersMap.get(key);
	}
}
