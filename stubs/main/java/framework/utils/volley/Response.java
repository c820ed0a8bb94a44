package framework.utils.volley;

/**
 * Working replacement of the outside framework's Volley listeners. Its requests are the real
 * Volley's (com.android.volley); {@link #handOn} gives the real Volley an error listener that passes
 * each error on as this package's error of the same kind.
 */
public class Response {

	public interface Listener<T> {
		void onResponse(T response);
	}

	public interface ErrorListener {
		void onErrorResponse(VolleyError error);
	}

	public static com.android.volley.Response.ErrorListener handOn(final ErrorListener listener) {
		return listener == null ? null : error -> listener.onErrorResponse(VolleyError.of(error));
	}
}
