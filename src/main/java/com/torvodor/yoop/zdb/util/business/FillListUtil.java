/*
 * Copies ordered quantities from detail beans onto goods with the same goodsId and recomputes each
 * matched line's value, changing the list in place and returning it, or null when either list is
 * null or empty.
 */
package com.torvodor.yoop.zdb.util.business;

import com.torvodor.yoop.zdb.analysis.request.OrderDetailsBean;
import com.torvodor.yoop.zdb.analysis.result.QuickOrderStoreGoodsResult.StoreOrderGood;

import java.util.List;

public class FillListUtil {
	public static List<StoreOrderGood> fillList(List<StoreOrderGood> orderGoodsList, List<OrderDetailsBean> doBean) {
		List<StoreOrderGood> result = null;
		if (orderGoodsList == null || orderGoodsList.size() == 0 || doBean == null || doBean.size() == 0)
			return result;
		for (int i = 0; i < doBean.size(); i++) {
			OrderDetailsBean odb = doBean.get(i);
			int goodsid = odb.getGoodsId();
			int bulkqty = odb.getBulkQty();
			int packqty = odb.getPackQty();
			for (int j = 0; j < orderGoodsList.size(); j++) {
				StoreOrderGood sog = orderGoodsList.get(j);
				if(goodsid != sog.goodsId)
					continue;
				orderGoodsList.get(j).bulkQty = bulkqty;
				orderGoodsList.get(j).packQty = packqty;
				// For bulkQty 3 at bulkPrice 2 and packQty 1 at packPrice 20, discValue becomes
				// 3×2 + 1×20 = 26; the break stops at the first matching good.
				orderGoodsList.get(j).discValue = bulkqty * orderGoodsList.get(j).bulkPrice + packqty
						* orderGoodsList.get(j).packPrice;
				break;
			}
		}
		result = orderGoodsList;
		return result;
	}
}
