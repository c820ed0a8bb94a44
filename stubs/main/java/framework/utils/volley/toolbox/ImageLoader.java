package framework.utils.volley.toolbox;

import framework.utils.volley.RequestQueue;

/**
 * Working replacement of the outside framework's image loader: the real Volley's ImageLoader.
 */
public class ImageLoader extends com.android.volley.toolbox.ImageLoader {

	public interface ImageCache extends com.android.volley.toolbox.ImageLoader.ImageCache {
	}

	public ImageLoader(RequestQueue queue, ImageCache imageCache) {
		super(queue, imageCache);
	}
}
