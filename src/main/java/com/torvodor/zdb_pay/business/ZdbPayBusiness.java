/*
 * Requests payment order info from the server and hands it to the caller through a callback. One
 * shared instance is created lazily by getInstance. getReqZdbPayURL flattens an OrderBaseParam
 * into a map with translate and posts it to the param's reqPayParamUrl through ZdbPayHttpRequest,
 * showing the default loading dialog. It then either shows the server's message or passes the
 * order info to cb.
 */
package com.torvodor.zdb_pay.business;

import android.content.Context;
import android.widget.Toast;

import com.torvodor.zdb_pay.OrderPayPrepareActivity;
import com.torvodor.zdb_pay.entity.OrderBaseParam;
import com.torvodor.zdb_pay.request.ZdbPayHttpRequest;
import com.torvodor.zdb_pay.response.ReqPayUrlResponse;
import com.torvodor.zdb_pay.util.XGsonUtil;

import java.util.HashMap;

public class ZdbPayBusiness
{
	private static ZdbPayBusiness instance;

	private String payURL;

	/**
	 * 单例模式
	 * 
	 * @return
	 */
	public static ZdbPayBusiness getInstance()
	{
		if (instance == null)
		{
			instance = new ZdbPayBusiness();
		}
		return instance;
	}

	// 第三方支付形式
	public void getReqZdbPayURL(OrderBaseParam param, final Context context, final OrderPayPrepareActivity.AfterReqPayType cb)
	{
		HashMap<String, Object> mapParam = translate(param);
		String path = param.getReqPayParamUrl();
		new ZdbPayHttpRequest(context, true, -1)
		{
			@Override
			protected void comRequest(String jsonStr) throws Exception
			{
				ReqPayUrlResponse rpuResponse = XGsonUtil.getInstance().fromJson(jsonStr, ReqPayUrlResponse.class);
				System.out.println(jsonStr);

				// A retcode of 0 counts as success; any other value shows the server message and
				// never calls cb.
				if(rpuResponse.getRetcode()!= 0){
					Toast.makeText(context, rpuResponse.getMessage(), 1000).show();
				}else{
					cb.ZdbGoToPay(rpuResponse.getOrderInfo());
				}

			}
		}.requestParaObj(path, mapParam);
	}

	// 生成需要的参数
	private HashMap<String, Object> translate(OrderBaseParam param)
	{
		// Only these seven fields are sent, while venderName and the two URL fields stay local.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("eid", param.getEid());
		map.put("userId", param.getUserId());
		map.put("venderId", param.getVenderId());
		map.put("sheetId", param.getSheetId());
		map.put("payTypeId", param.getPayTypeId());
		map.put("appType", param.getAppType());
		map.put("payValue", param.getPayValue());
		return map;
	}
}
