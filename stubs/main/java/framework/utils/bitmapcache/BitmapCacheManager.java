package framework.utils.bitmapcache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Working replacement of the outside framework's bitmap settings: LOADIMG says whether images are
 * loaded when not on Wi-Fi.
 */
public class BitmapCacheManager {

	public static boolean LOADIMG = true;

	private static Context mContext;

	public static void setmContext(Context context) {
		mContext = context;
	}

	/** Whether images may be loaded now: always with LOADIMG, else only on Wi-Fi. */
	public static boolean mayLoad() {
		if (LOADIMG || mContext == null) {
			return true;
		}
		NetworkInfo info = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
