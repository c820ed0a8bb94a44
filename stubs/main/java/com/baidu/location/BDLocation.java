package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation: the position LocationClient reports, read from
 * the system properties location.latitude, location.longitude and location.address. With none set
 * it is 0/0 with an empty address, which the callers treat as "no position".
 */
public class BDLocation {
	private double latitude;
	private double longitude;
	private String addrStr;

	BDLocation() {
		latitude = Double.parseDouble(System.getProperty("location.latitude", "0"));
		longitude = Double.parseDouble(System.getProperty("location.longitude", "0"));
		addrStr = System.getProperty("location.address", "");
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getAddrStr() {
		return addrStr;
	}

	/** 精度半径(米)：这里没有定位设备，为 0 */
	public float getRadius() {
		return 0f;
	}
}
