/*
 * Sorts StoreOrderGood items by packQty and then bulkQty, both descending, when built with
 * MyComparatorType.PackBulkQty. Any other type treats all items as equal.
 */
package com.torvodor.yoop.zdb.util.business;

import com.torvodor.yoop.zdb.analysis.result.QuickOrderStoreGoodsResult;

import java.util.Comparator;

public class MyComparator  implements Comparator{
	private int _type=-1;
	public MyComparator(int type){
		
		_type=type;
	}
	@Override
	public int compare(Object lhs, Object rhs) {
		if (_type==MyComparatorType.PackBulkQty){
			QuickOrderStoreGoodsResult.StoreOrderGood lsog=(QuickOrderStoreGoodsResult.StoreOrderGood)lhs;
			QuickOrderStoreGoodsResult.StoreOrderGood rsog=(QuickOrderStoreGoodsResult.StoreOrderGood)rhs;
			// Example: packQty 5 against 3 gives -(5-3) = -2, so the larger pack quantity sorts
			// first.
			if (lsog.packQty!=rsog.packQty)
				return -(lsog.packQty-rsog.packQty) ;  
			else if (lsog.bulkQty!=rsog.bulkQty)
				return -(lsog.bulkQty-rsog.bulkQty) ; 
		}
		return 0;
	}
}
