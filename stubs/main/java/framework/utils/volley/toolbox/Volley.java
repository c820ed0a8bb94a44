package framework.utils.volley.toolbox;

import android.content.Context;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import framework.utils.volley.RequestQueue;

import java.io.File;

/**
 * Working replacement of the outside framework's Volley factory: a started queue of the real
 * Volley, over HttpURLConnection, with its disk cache in the app's cache folder.
 */
public class Volley {

	public static RequestQueue newRequestQueue(Context context) {
		RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
				new BasicNetwork(new HurlStack()));
		queue.start();
		return queue;
	}
}
