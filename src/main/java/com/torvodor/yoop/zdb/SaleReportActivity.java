package com.torvodor.yoop.zdb;

/** PLACEHOLDER so the rest compiles; the orders job writes this screen. */
public class SaleReportActivity extends android.app.Activity {
}
