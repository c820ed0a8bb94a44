/*
 * Shows a payment web page inside a WebView and turns calls from that page's script into an
 * activity result. onCreate runs getUrl, initWebView and initListener in that order, because the
 * URL must be read from the launching intent before the WebView can load it. The page reaches the
 * app through JsonInvoFace, registered under PayConfig.WEBINTERFACENAME. A success or fail code
 * sets a payResult extra with result code ACTIVITY_RESPONSECODE_WEBVIEW and closes the screen,
 * while the back call closes it with no result set.
 */
package com.torvodor.zdb_pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvodor.zdb_pay.config.PayConfig;

public class ZdbWebPayActivity extends Activity
{
	private String payUrl;
	private WebView web_content;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_zdb_web_pay);
		this.setTheme(android.R.style.Theme_Black_NoTitleBar);
		init();
	}

	// 初始化
	private void init()
	{
		getUrl();
		initWebView();
		initListener();
	}

	// 获取url
	private void getUrl()
	{
		Intent intent = this.getIntent();
		if (intent != null)
		{
			// The extra key is PayConfig.ActivityIntentParamName.ZDBPAYURL; if the extra is
			// absent, payUrl stays null.
			payUrl = intent.getStringExtra(PayConfig.ActivityIntentParamName.ZDBPAYURL);
		}
	}

	// 初始化控件
	private void initWebView()
	{
		System.out.println("网页加载的url = " + payUrl);
		web_content = (WebView) findViewById(R.id.web_content);
		web_content.loadUrl(payUrl);

		web_content.getSettings().setSupportZoom(false);// 不支持缩放
		web_content.getSettings().setBuiltInZoomControls(true);
		web_content.getSettings().setJavaScriptEnabled(true);
		// Page script calls the JsonInvoFace methods through this name, which only works with
		// JavaScript enabled above.
		web_content.addJavascriptInterface(new JsonInvoFace(), PayConfig.WEBINTERFACENAME);
	}

	// 初始化监听器
	private void initListener()
	{
		web_content.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Loading the URL here and returning true keeps every link the page follows inside
				// this WebView.
				view.loadUrl(url);
				return true;
			}
		});
	}

	class JsonInvoFace
	{
		@SuppressWarnings("unused")
		private final String TAG = JsonInvoFace.class.getName();

		@JavascriptInterface
		public void alipayFinishNotify(String code, String tradeNo)
		{
			Intent intent = new Intent();
			// Codes are compared ignoring case, and any code other than success or fail leaves the
			// screen open. The values 1 and 2 match PayConfig.APPRESULT_PAYDONE and
			// APPRESULT_PAYFAIL.
			if (code.equalsIgnoreCase("success"))
			{
				// 已付款
				intent.putExtra(PayConfig.PAYRESULT, 1);
				setResult(PayConfig.ACTIVITY_RESPONSECODE_WEBVIEW, intent);
				finish();// 返回上一个界面
			}
			else if (code.equalsIgnoreCase("fail"))
			{
				// 未付款
				intent.putExtra(PayConfig.PAYRESULT, 2);
				setResult(PayConfig.ACTIVITY_RESPONSECODE_WEBVIEW, intent);
				finish();// 返回上一个界面
			}
		}

		@JavascriptInterface
		public void alipayWebBack(String code, String tradeNo)
		{
			// Nothing calls setResult here, so the caller gets the Activity default result with no
			// payResult extra.
			finish();// 返回上一个界面
		}
	}
}
