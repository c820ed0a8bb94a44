/*
 * Keeps an in-memory list of order goods and runs checks and totals over it. Goods enter by
 * append, by duplicate-free prepend or one at a time, and are removed or filtered by vendor. The
 * check methods and comTotal read quantities in bulk units, computed as bulkQty + packQty *
 * packUnitQty. Only clearPromotion changes the items themselves, and comTotal overwrites the
 * shared total array that getTotal returns.
 */
package com.torvodor.yoop.zdb.model;

import com.torvodor.yoop.zdb.analysis.result.QuickOrderStoreGoodsResult;
import com.torvodor.yoop.zdb.analysis.result.QuickOrderStoreGoodsResult.StoreOrderGood;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuickOrderDataModel {
	/**
	 * The getter returns this list itself, so callers and the model share and mutate the same
	 * instance.
	 */
	private List<StoreOrderGood> orderGoodsList=new ArrayList<StoreOrderGood>();
	/**
	 * Null until comTotal or setTotal runs; index 0 counts vendors, 1 counts valid goods, 2 sums
	 * discounts.
	 */
	private double[] total;
	
	/**
	 * A null list yields false, not true.
	 */
	public boolean isEmpty(){
		if(this.orderGoodsList!=null&&this.orderGoodsList.isEmpty()){
			return true;
		}else{
			return false;
		}
	}
	
	public List<StoreOrderGood> getOrderGoodsList() {
		return orderGoodsList;
	}
	public void setOrderGoodsList(List<StoreOrderGood> orderGoodsList) {
		this.orderGoodsList = orderGoodsList;
	}
	/**
	 * Appends at the end with no duplicate check, unlike insertOrderGoodsList.
	 */
	public void addOrderGoodsList(List<StoreOrderGood> newOrderGoodsList){
		this.orderGoodsList.addAll(newOrderGoodsList);
	}
	
	/**
	 * Each new item not already present by equals goes to index 0, so inserting [a, b] into [c]
	 * gives [b, a, c]; a repeat within the input is skipped because its first copy is already in
	 * the list.
	 */
	public void insertOrderGoodsList(List<StoreOrderGood> newOrderGoodsList){
		for(StoreOrderGood newGoodsValue:newOrderGoodsList){
			boolean find =false;
			for(StoreOrderGood cachGoodsValue:orderGoodsList){
				if(newGoodsValue.equals(cachGoodsValue)){
					find = true;
					break;
				}
			}
			if(!find){
				orderGoodsList.add(0,newGoodsValue);
			}
		}
	}
	
	//插入商品
	public void insertOrderGoods(StoreOrderGood goodsValue){
		orderGoodsList.add(0,goodsValue);
	}
	
	//删除商品
	public void removeOrderGoods(StoreOrderGood goodsValue){
		// Removes only the first equal element and does nothing if none matches.
		orderGoodsList.remove(goodsValue);
	}
	/**
	 * With -1 the backing list itself is returned, so edits to the result change the model;
	 * otherwise a new list keeps the original order.
	 */
	public List<StoreOrderGood> getOrderGoodsList(int venderId) {
		List<StoreOrderGood> vendeGoodsList=new ArrayList<StoreOrderGood>();
		if(venderId == -1){
			vendeGoodsList = orderGoodsList;
		}else{
			for(StoreOrderGood goodsValue:orderGoodsList){
				if(goodsValue.vendId == venderId){
					vendeGoodsList.add(goodsValue);
				}
			}
		}
		return vendeGoodsList;
	}
	public boolean isExists(StoreOrderGood good){
		for(StoreOrderGood cachGoodsValue:orderGoodsList){
			if(cachGoodsValue.equals(good)){
				return true;
			}
		}
		return false;
	}
	/**
	 * 判断订单是否存在不符合要求
	 * @return
	 */
	public String checkOrderGooods(){
		// Stops at the first item with a positive quantity below its minimum and returns its name
		// and shortfall text. For example, bulkQty 2, packQty 1 and packUnitQty 6 give 8, which is
		// below a minimum of 10. If no item stops the loop, it returns "success" when any item
		// meets its minimum, or else the not-entered message.
		String msg = "";
		boolean isExistOrder = false;
		for(StoreOrderGood cachGoodsValue:orderGoodsList){
			int bulkQty = cachGoodsValue.bulkQty;
			int packQty = cachGoodsValue.packQty;
			int minOrderQty = cachGoodsValue.minOrderQty;
			int packUnitQty = cachGoodsValue.packUnitQty;
			int totalQty = bulkQty+packQty*packUnitQty;
			if(totalQty>0){
				if(totalQty<minOrderQty){
					isExistOrder=true;
					msg = cachGoodsValue.goodsName+"\n"+"不足最少订货量"+minOrderQty+cachGoodsValue.bulkUnit+"要求";
					break;
				}
			}
			// Also reached when totalQty is 0, so a zero-quantity item with minimum 0 still counts
			// as success.
			if(totalQty>=minOrderQty){
				isExistOrder=true;
				msg = "success";
				continue;
			}
		}
		if(!isExistOrder){
			msg = "尚未输入商品数量 ";
		}
		return msg;
	}
	
	/**
	 * 判断是否所有商品均未输入数量
	 * @return
	 */
	public boolean cheakOrderGoodsQty(){
		// True for an empty list; goes false at the first item with a positive bulk or pack
		// quantity.
		boolean result=true;
		for(StoreOrderGood cachGoodsValue:orderGoodsList){
			int bulkQty = cachGoodsValue.bulkQty;
			int packQty = cachGoodsValue.packQty;
			if(bulkQty>0||packQty>0){
				result = false;
			break;
			}
		}
		return result;
	}
	
	/**
	 * 判断促销是否没有选择
	 * @return
	 */
	public String checkOrderGooodsPromotion(){
		// The header goes in only before the first name; each name ends with CRLF; "success" means
		// no ordered promotional item lacks a chosen promotion.
		String result="";
		for(StoreOrderGood cachGoodsValue:orderGoodsList){
			if(cachGoodsValue.bulkQty>0||cachGoodsValue.packQty>0){
				if(cachGoodsValue.isprom){
					if(cachGoodsValue.promotionValue==null){
						if("".equals(result)){
							result = result + "以下商品有促销方案,但您未选择促销方案:\r\n" +cachGoodsValue.goodsName+"\r\n";
						}else{
							result = result +cachGoodsValue.goodsName+"\r\n";
						}
					}
				}
			}
		}
		if(result==null||"".equals(result)){
			result="success";
		}
		return result;
	}
	
	/**
	 * 获取不符合促销条件的商品列表
	 * @return
	 */
	public List<StoreOrderGood> checkOrderGooodsPromotionSatisfy(){
		// Returns ordered items whose chosen promotion condition is unmet. Here isSatisfy true
		// marks failure, and codes 0 and unknown codes are never flagged.
		List<StoreOrderGood> soglist = new ArrayList<QuickOrderStoreGoodsResult.StoreOrderGood>();
		for(StoreOrderGood cachGoodsValue:orderGoodsList){
			if(cachGoodsValue.bulkQty>0||cachGoodsValue.packQty>0){
				if(cachGoodsValue.isprom){
					if(cachGoodsValue.promotionValue!=null){		
						boolean isSatisfy = true;
						switch (cachGoodsValue.promotionValue.getPreferCond()) {
						case 0:
							// 无条件
							isSatisfy = false;
							break;
						case 1:
							//满一定金额进行促销
							double total = cachGoodsValue.bulkPrice*cachGoodsValue.bulkQty+cachGoodsValue.packQty*cachGoodsValue.packPrice;
							if (total >= cachGoodsValue.promotionValue.getMoney()) {
								isSatisfy = false;
							} else {
								isSatisfy = true;
							}
							break;
						case 2:
							//满一定数量进行促销
							int qty = cachGoodsValue.bulkQty+cachGoodsValue.packQty*cachGoodsValue.packUnitQty;
							if (qty >= cachGoodsValue.promotionValue.getQty()) {
								isSatisfy = false;
							} else {
								isSatisfy = true;
							}
							break;
						default:
							isSatisfy = false;
							break;
						}
						
						if(isSatisfy){
							soglist.add(cachGoodsValue);
						}
					}
				}
			}
		}
		return soglist;
	}
	
	/**
	 * 清空有问题的促销
	 * @param soglist
	 */
	public void clearPromotion(List<StoreOrderGood> soglist){
		// Matches by goodsId and vendId rather than equals, so every model entry with that pair
		// gets promId -1 and no promotion.
		for(StoreOrderGood sog:soglist){
			for(StoreOrderGood cachGoodsValue:orderGoodsList){
				if(sog.goodsId==cachGoodsValue.goodsId&&sog.vendId==cachGoodsValue.vendId){
					cachGoodsValue.promId = -1;
					cachGoodsValue.promotionValue = null;
				}
			}
		}
	}
	
	/**
	 * 统计供应商数、有效商品数及折扣金额
	 * @return
	 */
	public double[] comTotal(){
		// A fresh array on each call, so getTotal reflects only the latest computation.
		total = new double[3];
		Set<Integer> vendSet = new HashSet<Integer>();
		for(StoreOrderGood cachGoodsValue:orderGoodsList){
			int bulkQty = cachGoodsValue.bulkQty;
			int packQty = cachGoodsValue.packQty;
			int minOrderQty = cachGoodsValue.minOrderQty;
			int packUnitQty = cachGoodsValue.packUnitQty;
			int totalQty = bulkQty+packQty*packUnitQty;
			// Same validity rule as checkOrderGooods: a positive quantity that reaches
			// minOrderQty.
			if(totalQty>0){
				if(totalQty>=minOrderQty){
					vendSet.add(cachGoodsValue.vendId);
					// A null discount adds nothing but the item is still counted.
					if(null!=cachGoodsValue.discValue){
						total[2] += cachGoodsValue.discValue;
					}
					total[1] += 1;
				}
			}
		}
		total[0] = vendSet.size();
		return total;
	}
	public double[] getTotal() {
		return total;
	}
	public void setTotal(double[] total) {
		this.total = total;
	}
	
}
