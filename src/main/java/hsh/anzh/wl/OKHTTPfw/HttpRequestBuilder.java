package hsh.anzh.wl.OKHTTPfw;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Makes one blocking HTTP request with OkHttp. Mode 2 gives the body as bytes, any other mode as
 * text.
 */
public class HttpRequestBuilder {
	private int mode;

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Requests url with GET (method 0, the only one callers use) and the given headers. A timeout
	 * below 0 keeps OkHttp's default. The further arguments are options callers leave unset.
	 * When the request fails, the response's body is null.
	 */
	public Response<Object> execute(String url, int method, Object data, HttpHeaders headers, int connectTimeout, int readTimeout, Object... options) {
		OkHttpClient.Builder client = new OkHttpClient.Builder();
		if (connectTimeout >= 0)
			client.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
		if (readTimeout >= 0)
			client.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
		Request.Builder request = new Request.Builder().url(url);
		if (headers != null)
			for (String name : headers.getNames())
				request.header(name, headers.get(name));
		Response<Object> response = new Response<Object>();
		try (okhttp3.Response raw = client.build().newCall(request.build()).execute()) {
			response.setBody(mode == 2 ? raw.body().bytes() : raw.body().string());
		} catch (Exception e) {
		}
		return response;
	}
}
