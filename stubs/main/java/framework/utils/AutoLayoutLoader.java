package framework.utils;

import android.app.Activity;

/**
 * Stand-in for the outside framework's per-screen layout scaler. The app ships no scaling
 * settings for any screen, so its layouts are shown as they are written.
 */
public class AutoLayoutLoader {

	private static final AutoLayoutLoader instance = new AutoLayoutLoader();

	public static AutoLayoutLoader getInstance() {
		return instance;
	}

	public void initActivity(Class<?> activityClass, Activity activity) {
	}
}
