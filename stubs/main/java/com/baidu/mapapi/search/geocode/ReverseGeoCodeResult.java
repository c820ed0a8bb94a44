package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for the Baidu map SDK's ReverseGeoCodeResult: the address GeoCoder found for a point. */
public class ReverseGeoCodeResult extends SearchResult {
	private String address;
	private AddressComponent addressDetail;

	public String getAddress() {
		return address;
	}

	public AddressComponent getAddressDetail() {
		return addressDetail;
	}

	public static class AddressComponent {
		public String street;
		public String streetNumber;
	}

	static ReverseGeoCodeResult found(String address) {
		ReverseGeoCodeResult r = new ReverseGeoCodeResult();
		r.error = ERRORNO.NO_ERROR;
		r.address = address;
		r.addressDetail = new AddressComponent();
		// The whole address becomes the street; the SDK gives only the street's name.
		r.addressDetail.street = address;
		r.addressDetail.streetNumber = "";
		return r;
	}
}
