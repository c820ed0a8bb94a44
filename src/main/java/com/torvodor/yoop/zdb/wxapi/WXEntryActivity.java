/*
 * Receives WeChat SDK callbacks when the SDK launches this activity. onCreate hands the launching
 * intent to the API, which reports the share result through onResp. onResp maps the result code to
 * a toast and then closes the activity.
 */
package com.torvodor.yoop.zdb.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.torvodor.yoop.zdb.BaseActivity;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler{
	private static final String SHARED_CANCEL = "取消分享！";
	private static final String SHARED_SUCCESS = "分享成功！";
	private static final String SHARED_FAILED = "分享失败！";
	
	private static final String APP_ID = "WECHAT_APP_ID_PLACEHOLDER";
	
	private IWXAPI api;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        // handleIntent must run after the API object exists; it routes the intent to onReq or
        // onResp on this handler.
        api.handleIntent(getIntent(), this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	//分享结果回调
	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			ToastShow.showToast(this, "", 1000);
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			ToastShow.showToast(this, SHARED_CANCEL, 1000);
			break;
		case BaseResp.ErrCode.ERR_OK:
			ToastShow.showToast(this, SHARED_SUCCESS, 1000);
			break;
		// Any code other than the three cases above is reported as a failed share.
		default:
			ToastShow.showToast(this, SHARED_FAILED, 1000);
			break;
		}
		// The activity closes after every response, whatever the code.
		finish();
	}
}
