package com.torvodor.yoop.zdb.wsc;

/** PLACEHOLDER so the rest compiles; the micro-shop job writes this screen. */
public class WscWeChatSalesDetails extends android.app.Activity {
}
