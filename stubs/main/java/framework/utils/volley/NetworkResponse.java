package framework.utils.volley;

/**
 * Working replacement of the outside framework's Volley reply: the real Volley's reply of an error.
 */
public class NetworkResponse extends com.android.volley.NetworkResponse {

	NetworkResponse(com.android.volley.NetworkResponse response) {
		super(response.statusCode, response.data, response.headers, response.notModified, response.networkTimeMs);
	}
}
