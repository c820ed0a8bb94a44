package framework.utils.bitmapcache;

import android.graphics.Bitmap;

/**
 * Working replacement of the outside framework's bitmap callback: receives a loaded bitmap and its
 * key.
 */
public interface BitmapCallback {
	void onReady(String key, Bitmap bitmap);
}
