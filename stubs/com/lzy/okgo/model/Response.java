/*
 * Stand-in for OkGo's com.lzy.okgo.model.Response (OkGo is served by no registry): only the
 * members this project calls. It holds the body of an OkHttp response read by HttpRequestBuilder.
 */
package com.lzy.okgo.model;

public class Response<T> {
	private T body;

	public T body() {
		return body;
	}

	public void setBody(T body) {
		this.body = body;
	}
}
