/*
 * Turns raw HTTP results of a file upload into success or error callbacks. onResponse parses the
 * body into a FileUploadResponse and routes on its return code. onErrorResponse wraps a transport
 * error into an error response. onSuccess and onError do nothing here, so a result only has an
 * effect where they are overridden.
 */
package com.torvodor.zdb.common.remote.impl;

import com.torvodor.zdb.common.remote.ASlRemoteRequest;
import com.torvodor.zdb.common.remote.ASlRemoteResponse;
import com.torvodor.zdb.common.remote.ASlResponseListener;
import com.torvodor.zdb.common.remote.entity.FileUploadResponse;

import framework.utils.volley.VolleyError;

public class FileUploadResponseListener extends ASlResponseListener {

	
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
		try {
			FileUploadResponse response = FileUploadResponse.splitProto(result);
			// Only the code S0000, compared ignoring case, counts as success; any other code goes
			// to onError with the parsed response.
			if (response.getRetCode().equalsIgnoreCase("S0000")) {
				onSuccess(request, response);
			} else {
				onError(request, response);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception during parsing or routing ends here as a synthetic E9999 response, so
			// onError is still called. This includes a null return code and exceptions thrown from
			// onSuccess.
			FileUploadResponse response = new FileUploadResponse();
			response.setRetCode("E9999");
			response.setRetMsg("处理返回信息错误");
			onError(request, response);
 		}
	}


	/* (non-Javadoc)
	 * @see com.torvodor.zdb.common.remote.ASlResponseListener#onErrorResponse(com.torvodor.zdb.common.remote.ASlRemoteRequest, framework.utils.volley.VolleyError)
	 */
	@Override
	public void onErrorResponse(ASlRemoteRequest request, VolleyError error) {
		FileUploadResponse response = new FileUploadResponse();
		// Network failures use the same E9999 code as parse failures, with the Volley error
		// message as the text.
		response.setRetCode("E9999");
		response.setRetMsg(error.getMessage());
		onError(request, response);
	}

}
