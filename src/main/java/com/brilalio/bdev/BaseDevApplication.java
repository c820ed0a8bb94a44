/*
 * Application subclass that stores itself in a static field during onCreate. getInstance returns
 * null until the framework has created the application.
 */
package com.brilalio.bdev;

import android.app.Application;

public class BaseDevApplication extends Application {

	private static BaseDevApplication instance;
	public static BaseDevApplication getInstance() { return instance; }
	
	@Override  
    public void onCreate() {  
        super.onCreate();
        instance = this;
    } 
	
	
}
