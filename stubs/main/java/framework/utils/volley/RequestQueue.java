package framework.utils.volley;

import com.android.volley.Cache;
import com.android.volley.Network;

/**
 * Working replacement of the outside framework's Volley queue: the real Volley's queue (made by
 * toolbox.Volley.newRequestQueue).
 */
public class RequestQueue extends com.android.volley.RequestQueue {

	public RequestQueue(Cache cache, Network network) {
		super(cache, network);
	}
}
