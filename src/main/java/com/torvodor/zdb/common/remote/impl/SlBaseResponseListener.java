package com.torvodor.zdb.common.remote.impl;

import com.torvodor.zdb.common.remote.ASlRemoteRequest;
import com.torvodor.zdb.common.remote.ASlRemoteResponse;
import com.torvodor.zdb.common.remote.ASlResponseListener;

import framework.utils.volley.VolleyError;

/**
 * 此类描述的是：服务请求结果处理基类
 */
public class SlBaseResponseListener extends ASlResponseListener {

	/* (non-Javadoc)
	 * @see com.torvodor.zdb.common.remote.ASlResponseListener#onSuccess(com.torvodor.zdb.common.remote.ASlRemoteRequest, com.torvodor.zdb.common.remote.ASlRemoteResponse)
	 */
	@Override
	public void onSuccess(ASlRemoteRequest request, ASlRemoteResponse response) {

	}

	/* (non-Javadoc)
	 * @see com.torvodor.zdb.common.remote.ASlResponseListener#onError(com.torvodor.zdb.common.remote.ASlRemoteRequest, com.torvodor.zdb.common.remote.ASlRemoteResponse)
	 */
	@Override
	public void onError(ASlRemoteRequest request, ASlRemoteResponse response) {

	}

	/* (non-Javadoc)
	 * @see com.torvodor.zdb.common.remote.ASlResponseListener#onResponse(com.torvodor.zdb.common.remote.ASlRemoteRequest, java.lang.String)
	 */
	@Override
	public void onResponse(ASlRemoteRequest request, String result) {

	}

	/* (non-Javadoc)
	 * @see com.torvodor.zdb.common.remote.ASlResponseListener#onErrorResponse(com.torvodor.zdb.common.remote.ASlRemoteRequest, framework.utils.volley.VolleyError)
	 */
	@Override
	public void onErrorResponse(ASlRemoteRequest request, VolleyError error) {

	}

}
