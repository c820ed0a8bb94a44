package com.baidu.location;

/** Stand-in for the Baidu location SDK's listener: LocationClient hands it each position. */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
