/*
 * Shows an about screen with the app version, links to news and company pages, a service phone
 * call, QQ chat links and sharing to WeChat and QQ. onCreate injects the annotated views and calls
 * init. init fills the header and version label, wires the click listeners, then sends two
 * requests to the update service URL: one checks the app version and the other fetches share
 * parameters. The version response stores serverVersion and downUrl and may reveal the upgrade
 * area, whose button starts UpdateService. The share response fills the four shared fields that
 * the WeChat and QQ share methods read when clicked.
 */
package com.torvodor.yoop.zdb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.yoop.request.PlugHttpRequest;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.service.UpdateService;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.DownInstallAPK;
import com.torvodor.yoop.zdb.util.JsonStrSerial;
import com.torvodor.yoop.zdb.util.business.CheckVersionUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyOboutActivity extends BaseActivity {

	/**
	 * Tag passed to CodeUtil.dBug by the catch blocks in init and doUpgrade.
	 */
	public static String TAG = "MyOboutFragment";
	@ViewInject(R.id.myabout_textview_servicetel)
	private TextView frm_myabout_textview_servicetel;
	
	@ViewInject(R.id.tv_serverVersion)
	private TextView tv_serverVersion;
	@ViewInject(R.id.tv_recent_news)
	private TextView tv_recent_news;
	@ViewInject(R.id.tv_companey_introduction)
	private TextView tv_companey_introduction;
	@ViewInject(R.id.tv_call_servicetel)
	private TextView tv_call_servicetel;
	@ViewInject(R.id.link_service_ydxl)
	private TextView link_service_ydxl;
	@ViewInject(R.id.link_service_zdb)
	private TextView link_service_zdb;
	@ViewInject(R.id.tv_version)
	private TextView tv_version;
	@ViewInject(R.id.ll_serverArea)
	private LinearLayout ll_serverArea;
	@ViewInject(R.id.header_img_return)
	private ImageView header_img_return;
	@ViewInject(R.id.header_tv_return)
	private TextView header_tv_return;
	@ViewInject(R.id.about_weixin_img)
	private ImageView about_weixin_img;
	@ViewInject(R.id.about_share_qq)
	private ImageView about_share_qq;
	@ViewInject(R.id.about_share_qq_zone)
	private ImageView about_share_qq_zone;
	@ViewInject(R.id.about_share_weixin_priends)
	private ImageView about_share_weixin_priends;

	/**
	 * serverVersion and downUrl come from the version-check response; version is this package's
	 * versionName and appName the app_name string, both read in init.
	 */
	private String serverVersion, version, downUrl, appName; // 服务端版本号
	/**
	 * Passed to the QQ friend share as cflag, with shareType passed as req_type; neither is
	 * changed anywhere in this class.
	 */
	private int mExtarFlag = 0x00;
	private int shareType = 1;
	/**
	 * Created in initWXAPI; share2weixin dereferences it without a null check, so it must be set
	 * before any WeChat share click.
	 */
	private IWXAPI api;
	/**
	 * The four shared fields stay null until the share-parameter response returns retCode 0; a
	 * share clicked before then sends null title, link, text and picture.
	 */
	private String sharedURL;
    private String sharedTitle;
    private String content;
    private String sharedPicUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_myabout);
		// Injection must follow setContentView so the @ViewInject fields find their views, and
		// must precede init, which uses them.
		ViewUtils.inject(this);
		init();
	}

	public void init() {
		// initUI runs before checkVersion, so the upgrade area is hidden first and only a later
		// version response can show it. An exception at any step skips the remaining steps and is
		// only logged.
		try {
			appName = getResources().getString(R.string.app_name);
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			Base.getInstance().initHeadView(this, "关于"+appName, false, true);
			initUI();
			checkVersion();
			reqSharedParams();
		} catch (Exception e) {
			CodeUtil.dBug(TAG, e + "初始化");
		}
		// Placed outside the try so the WeChat API object exists even when an earlier step throws.
		initWXAPI();
	}

	private void initWXAPI() {
	    String appId = "YOUR_WX_APP_ID";
	    api = WXAPIFactory.createWXAPI(this, appId, true);
	    api.registerApp(appId);
	}
	/**
	 * Requests the share link, title, notes and picture URL from the update service under a
	 * progress dialog.
	 */
	private void reqSharedParams() {
	    // 获取分享参数
        Base.getInstance().showProgressDialog(MyOboutActivity.this);
        Map<String, Object> paras = new HashMap<String, Object>();
        paras.put("serverType", 6);
        String update_server = ShopRemoteService.instance().getUpdateServiceUrl();
        PlugHttpRequest req = new PlugHttpRequest(MyOboutActivity.this) {
           
            @Override
            protected void comRequest(JsonStrSerial respReuslt) throws Exception {
                Integer retCode = respReuslt.getParaInt("retCode");
                // Only retCode 0 stores the values; a missing or other code leaves the fields as
                // they were and shows a toast.
                if (retCode != null && retCode == 0) {
                    sharedURL = respReuslt.getParaStr("linkUrl");
                    sharedTitle = respReuslt.getParaStr("title");
                    content = respReuslt.getParaStr("notes");
                    sharedPicUrl = respReuslt.getParaStr("picUrl");
                    // PlugHttpRequest has already closed the progress dialog before comRequest.
                    Base.getInstance().closeProgressDialog();
                } else {
                    Toast.makeText(MyOboutActivity.this, "获取版本号失败", Toast.LENGTH_SHORT).show();
                }
            }
        };
        req.requestParaObj("share", paras, update_server);
	}
	
	private void initUI() throws Exception {
		tv_version.setText("V." + version);
		// Stays hidden unless onAfterGetVersion finds that the server version is newer.
		ll_serverArea.setVisibility(View.GONE);
		initListeners();
	}
	
	private void initListeners(){
		tv_recent_news.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goRecentNews();
			}
		});
		tv_companey_introduction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				goCompaneyIntro();
			}
		});
		tv_call_servicetel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callServiceTel();
			}
		});
		
		link_service_ydxl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				linkServiceYDXL();
			}
		});
		link_service_zdb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				linkServiceZDB();
			}
		});
		
		about_weixin_img.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		        share2weixin(0);
		    }
		});
		about_share_weixin_priends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share2weixin(1);
            }
        });
		about_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareQQ();
            }
        });
        about_share_qq_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareQZone();
            }
        });
	}

	private void goRecentNews() {
		Intent intent = new Intent(MyOboutActivity.this, RecentNewsActivity.class);
		startActivity(intent);
	}
	private void goCompaneyIntro() {
		Intent intent = new Intent(MyOboutActivity.this, YDXLIntroductionActivity.class);
		startActivity(intent);
	}
	
	private void callServiceTel() {
		// ACTION_CALL places the call directly instead of opening the dialer with the number.
		Uri uri = Uri.parse("tel:0000000000");
		Intent intent = new Intent(Intent.ACTION_CALL, uri);
		startActivity(intent);
	}

	/**
	 * Opens a QQ chat through the mqqwpa scheme only when the QQ package is installed; otherwise a
	 * toast asks the user to install QQ.
	 */
	private void linkServiceYDXL() {
		String packageName = "com.tencent.mobileqq";
		Boolean isAPK = CodeUtil.isApkInstalled(this, packageName);
		if (isAPK) {
			String url = "mqqwpa://im/chat?chat_type=wpa&uin=10000001";
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
		} else {
			ToastShow.showToast(MyOboutActivity.this, "您的设备没有安装QQ,请先安装QQ!", 2000);
		}
	}
	/**
	 * Same as linkServiceYDXL except for the uin in the chat URL.
	 */
	private void linkServiceZDB() {
		String packageName = "com.tencent.mobileqq";
		Boolean isAPK = CodeUtil.isApkInstalled(this, packageName);
		if (isAPK) {
			String url = "mqqwpa://im/chat?chat_type=wpa&uin=10000002";
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
		} else {
			ToastShow.showToast(MyOboutActivity.this, "您的设备没有安装QQ,请先安装QQ!", 2000);
		}
	}

	/**
	 * 检查版本号
	 * 
	 * @throws Exception
	 */
	private void checkVersion() throws Exception {
		// Sends device 1, the local versionName and the app type from TempletApplication to the
		// checkappversion action.
		Map<String, Object> paras = new HashMap<String, Object>();
		paras.put("device", 1);
		paras.put("version", version);
		paras.put("serverType", TempletApplication.appType);
		// 获取升级服务地址
		String update_server = ShopRemoteService.instance().getUpdateServiceUrl();

		PlugHttpRequest req = new PlugHttpRequest(MyOboutActivity.this) {
			@Override
			protected void comRequest(JsonStrSerial respReuslt) throws Exception {

				Integer retCode = respReuslt.getParaInt("retCode");

				if (retCode != null && retCode == 0) {
					serverVersion = respReuslt.getParaStr("version");

					// An empty or missing version leaves downUrl unset, so doUpgrade will then
					// show its empty-URL toast.
					if (serverVersion != null && !"".equals(serverVersion)) {
						downUrl = respReuslt.getParaStr("fileurl");
						onAfterGetVersion();
					} else {
						Toast.makeText(MyOboutActivity.this, "获取版本号为空", Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(MyOboutActivity.this, "获取版本号失败", Toast.LENGTH_SHORT).show();
				}
			}
		};
		req.requestParaObj("checkappversion", paras, update_server);
	}

	private void onAfterGetVersion() throws Exception {
		// Equal strings leave the area as initUI set it. Otherwise CheckVersionUtil decides: a
		// result of 1 shows the area with the server version, and any other result hides it. For
		// example, local 2.0 and server 2.0 skip both branches.
		if (!serverVersion.equals(version)) {
			if (CheckVersionUtil.checkVersion(version, serverVersion) == 1) {
				ll_serverArea.setVisibility(View.VISIBLE);
				tv_serverVersion.setText("已有新版本 : " + appName + " " + serverVersion);
			} else {
				ll_serverArea.setVisibility(View.GONE);
			}
		}
	}

	@OnClick({ R.id.btn_doUpgrade })
	public void doUpgrade(View v) {
		try {
			if (downUrl != null && !downUrl.equals("")) {
				Intent intent = new Intent(MyOboutActivity.this, UpdateService.class);
				intent.putExtra("app_url", downUrl);
				startService(intent);
			} else {
				ToastShow.showToast(MyOboutActivity.this,"下载地址为空,不能更新!", 2000);
			}
		} catch (Exception e) {
			CodeUtil.dBug(TAG, e + "doUpgrade");
		}
	}

	/**
	 * 开始下载
	 */
	private void beginDownApk() throws Exception {
		// Starts DownInstallAPK with a title built from appName and the stored downUrl.
		DownInstallAPK downInstallAPK = new DownInstallAPK(MyOboutActivity.this, appName + "新版本下载中...", downUrl);
		downInstallAPK.beginDown();
	}

	/**
	 * Passed to both QQ share calls; its callbacks take no action on cancel, completion or error.
	 */
	IUiListener qqShareListener = new IUiListener() {
		@Override
		public void onCancel() {
		}
		@Override
		public void onComplete(Object response) {
		}
		@Override
		public void onError(UiError e) {
		}
	};

	@Override
    public void onResume() {
        super.onResume();
    }
	

    /**
     * 分享至微信
     * 
     * @param type
     */
    private void share2weixin(int type) {
        // 判断是否安装微信

        if (!api.isWXAppInstalled()) {
            Toast.makeText(MyOboutActivity.this,
                    "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }

        // Builds a webpage message from the shared fields; the thumbnail is decoded from a bundled
        // drawable, not from sharedPicUrl.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = sharedURL;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = sharedTitle;
        msg.description = content;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.sykline_myabout_image);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction string.
        req.transaction = String.valueOf(System
                .currentTimeMillis());
        req.message = msg;
        // type comes from the click handlers, 0 from about_weixin_img and 1 from
        // about_share_weixin_priends, and is used as the SDK scene.
        req.scene = type;
        api.sendReq(req);

    }

	
	/**
	 * QQ空间分享
	 */
	private void shareQZone() {
		// Sends req_type 1 and wraps sharedPicUrl in a one-item list, which holds null if the
		// share response has not yet filled it.
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", sharedTitle);// 标题
		params.putString("summary", content);// 摘要
		params.putString("targetUrl", sharedURL);// 内容地址
		ArrayList<String> imgUrls = new ArrayList<String>();
		imgUrls.add(sharedPicUrl);
		params.putStringArrayList("imageUrl", imgUrls);
		doShareToQQZone(params);
	}
	
    private void doShareToQQZone(final Bundle params) {
        // Posts to the main thread; if HomeActivity.mTencent is null, the share is dropped without
        // any message.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != HomeActivity.mTencent) {
                    HomeActivity.mTencent.shareToQzone(MyOboutActivity.this, params, qqShareListener);
                }
            }
        });
    }

	/**
	 * QQ好友分享
	 */
	private void shareQQ() {
		// Unlike the Qzone share, imageUrl here is a single string, and appName, cflag and the
		// req_type from shareType are added.
		Bundle params = new Bundle();
		params.putString("title", sharedTitle);
		params.putString("targetUrl", sharedURL);
		params.putString("summary", content);
		params.putString("appName", appName);
		params.putInt("req_type", shareType);
		params.putInt("cflag", mExtarFlag);
		params.putString("imageUrl", sharedPicUrl);
		doShareToQQ(params);
	}

	private void doShareToQQ(final Bundle params) {
		// Same main-thread posting and null check as doShareToQQZone, but calls shareToQQ.
		ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (null != HomeActivity.mTencent) {
					HomeActivity.mTencent.shareToQQ(MyOboutActivity.this, params, qqShareListener);
				}
			}
		});
	}

}
