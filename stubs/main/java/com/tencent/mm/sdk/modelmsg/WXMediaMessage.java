package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

/** Stand-in for the WeChat SDK's WXMediaMessage: a shared web page with title, text and thumbnail. */
public class WXMediaMessage {
	public final WXWebpageObject mediaObject;
	public String title;
	public String description;
	private Bitmap thumb;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	public void setThumbImage(Bitmap thumb) {
		this.thumb = thumb;
	}
}
