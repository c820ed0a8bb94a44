package framework.utils.volley.toolbox;

import framework.utils.volley.Response;

/**
 * Working replacement of the outside framework's string request: the real Volley's StringRequest,
 * which reads the reply in the charset its Content-Type names.
 */
public class StringRequest extends com.android.volley.toolbox.StringRequest {

	public StringRequest(int method, String url, Response.Listener<? super String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener::onResponse, Response.handOn(errorListener));
	}

	public StringRequest(String url, Response.Listener<? super String> listener, Response.ErrorListener errorListener) {
		this(Method.GET, url, listener, errorListener);
	}
}
