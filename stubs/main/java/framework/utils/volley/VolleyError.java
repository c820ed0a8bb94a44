package framework.utils.volley;

/**
 * Working replacement of the outside framework's Volley error; its subclasses stand for the real
 * Volley's errors of the same names (NoConnectionError is a NetworkError there too).
 */
public class VolleyError extends Exception {

	public NetworkResponse networkResponse;

	public VolleyError() {
	}

	public VolleyError(String exceptionMessage) {
		super(exceptionMessage);
	}

	/** This package's error of the same kind as the real Volley's error. */
	static VolleyError of(com.android.volley.VolleyError error) {
		VolleyError e = error instanceof com.android.volley.TimeoutError ? new TimeoutError()
				: error instanceof com.android.volley.NoConnectionError ? new NoConnectionError()
				: error instanceof com.android.volley.NetworkError ? new NetworkError()
				: error instanceof com.android.volley.ServerError ? new ServerError()
				: error instanceof com.android.volley.AuthFailureError ? new AuthFailureError()
				: error instanceof com.android.volley.ParseError ? new ParseError()
				: new VolleyError(error.getMessage());
		e.initCause(error);
		if (error.networkResponse != null) {
			e.networkResponse = new NetworkResponse(error.networkResponse);
		}
		return e;
	}
}
