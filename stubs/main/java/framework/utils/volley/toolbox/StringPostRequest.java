package framework.utils.volley.toolbox;

import framework.utils.volley.Response;

import java.nio.charset.StandardCharsets;

/**
 * Working replacement of the outside framework's POST string request: posts the given text, as it
 * is, as the body of a form (UTF-8).
 */
public class StringPostRequest extends StringRequest {

	private final String params;

	public StringPostRequest(String url, String params, Response.Listener<? super String> listener,
			Response.ErrorListener errorListener) {
		super(Method.POST, url, listener, errorListener);
		this.params = params;
	}

	@Override
	public byte[] getBody() {
		return params.getBytes(StandardCharsets.UTF_8);
	}
}
