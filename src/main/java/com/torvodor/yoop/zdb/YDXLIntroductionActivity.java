/*
 * Shows an about page in a WebView, using an address built from the update service URL. onCreate
 * injects the views and then calls initUi, which sets the header title, hides the home icon and
 * makes the back arrow finish the activity. initUi also loads the page and turns on zoom and
 * JavaScript. initListener then installs a client that keeps any followed link inside the same
 * WebView. The lifecycle overrides only call through to the superclass.
 */
package com.torvodor.yoop.zdb;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdb.remote.ShopRemoteService;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;

public class YDXLIntroductionActivity extends BaseActivity {

	private final String TAG = "RecentNewsActivity";

	private @ViewInject(R.id.header_tv_title)
	TextView header_tv_title;

	private @ViewInject(R.id.header_img_home)
	ImageView header_img_home;

	private @ViewInject(R.id.header_img_return)
	ImageView header_img_return;

	private @ViewInject(R.id.recentnews_webview)
	WebView recentnews_webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_recentnews);
		ViewUtils.inject(this);
		initUi();
		initListener();
	}

	private void initUi() {
		header_tv_title.setText("关于云端信联");
		header_img_home.setVisibility(View.GONE);
		header_img_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The back arrow only finishes this activity.
				YDXLIntroductionActivity.this.finish();
			}
		});
		String update_server = ShopRemoteService.instance()
				.getUpdateServiceUrl();
		try {
			String version_name = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		// Removes every occurrence of "jsonsrv" anywhere in the service URL, not only at its end,
		// and appends the about-page path.
		recentnews_webview.loadUrl(update_server.replace("jsonsrv", "")
				+ "/html/about/aboutUs.html");
		recentnews_webview.getSettings().setSupportZoom(true);
		recentnews_webview.getSettings().setBuiltInZoomControls(true);
		recentnews_webview.getSettings().setJavaScriptEnabled(true);

	}

	private void initData() {
	}

	private void initListener() {
		recentnews_webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loads the tapped URL in this same WebView and returns true, so the system does
				// not hand the link to another app.
				view.loadUrl(url);
				return true;
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

}
