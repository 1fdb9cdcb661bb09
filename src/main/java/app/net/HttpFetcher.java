/*
 * Fetches a URL over HTTP through HttpRequestBuilder and decodes the body bytes as text in the
 * given encoding. The latest response is also stored in a shared static field.
 */
package app.net;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import hsh.Java.collect.StringUtils;
import hsh.anzh.wl.OKHTTPfw.HttpRequestBuilder;

import org.jsoup.nodes.Document;

public class HttpFetcher
{
	protected static Response response;
	protected static Document document;

	public static String fetchUrl(String strUrl, String strEncoding, boolean boolFakeUserAgent)
	{
		String strNewUrl = strUrl;
		if (!strUrl.toUpperCase().startsWith("HTTP", 0))
			strNewUrl = "http://" + strNewUrl;
		HttpRequestBuilder request = new HttpRequestBuilder();
		request.setMode(2);
		HttpHeaders headers = new HttpHeaders();
		if (boolFakeUserAgent)
			headers.put("User-Agent",
					"Mozilla/5.0 (X11; Linux x86_64; rv:12.0) Gecko/20100101 Firefox/21.0");
		// Each call overwrites the shared static response field, but reads the body of its own.
		Response fetched = request.execute(strNewUrl, 0, null, headers, -1, -1, null, false, false, null, null, null, null);
		response = fetched;
		// If decoding with strEncoding fails, StringUtils.newString returns an empty string.
		return StringUtils.newString((byte[]) fetched.body(), strEncoding);
	}
}
