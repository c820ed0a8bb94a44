package framework.utils.util;

import android.util.Log;

/**
 * Working replacement of the outside framework's log helper.
 */
public class LogUtils {

	public static void e(String tag, Exception e) {
		Log.e(tag, e.getMessage(), e);
	}
}
