package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap. It keeps the map status (centre and zoom), the
 * markers, the info window and the my-location data, and turns a tap on its MapView into a LatLng:
 * the offset from the view's centre in pixels, at 256 * 2^zoom pixels per 360 degrees, around the
 * status target.
 */
public class BaiduMap {
	private LatLng target = new LatLng(0, 0);
	private float zoom = 12f;
	private final List<Marker> overlays = new ArrayList<Marker>();
	private InfoWindow infoWindow;
	private MyLocationData myLocationData;
	private boolean myLocationEnabled;
	private OnMapClickListener onMapClickListener;
	private OnMarkerDragListener onMarkerDragListener;

	BaiduMap() {
	}

	void tap(float dx, float dy) {
		if (onMapClickListener == null)
			return;
		double degreesPerPixel = 360.0 / (256 * Math.pow(2, zoom));
		onMapClickListener.onMapClick(new LatLng(target.latitude - dy * degreesPerPixel,
				target.longitude + dx * degreesPerPixel));
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update.target != null)
			target = update.target;
		if (update.zoom != null)
			zoom = update.zoom;
	}

	/**
	 * The update applies at once here; the Baidu SDK animates the change.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public Marker addOverlay(OverlayOptions options) {
		// Options other than MarkerOptions throw ClassCastException here, while the Baidu SDK also
		// draws lines, circles and other overlays.
		Marker marker = new Marker(((MarkerOptions) options).position);
		overlays.add(marker);
		return marker;
	}

	public void clear() {
		overlays.clear();
		infoWindow = null;
	}

	public void showInfoWindow(InfoWindow infoWindow) {
		this.infoWindow = infoWindow;
	}

	public void hideInfoWindow() {
		infoWindow = null;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		onMapClickListener = listener;
	}

	public void setOnMarkerDragListener(OnMarkerDragListener listener) {
		onMarkerDragListener = listener;
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng latLng);

		boolean onMapPoiClick(MapPoi mapPoi);
	}

	public interface OnMarkerDragListener {
		void onMarkerDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);

		void onMarkerDragStart(Marker marker);
	}
}
