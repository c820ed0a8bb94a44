/*
 * Holds the data for modifying a promotion entry and mirrors the add request field for field,
 * except that it has no picture data. Callers fill it through setters. Nothing is validated or
 * copied, and unset numbers read 0 while unset strings and the list read null. The range list uses
 * this class's own nested PromRangeDto type.
 */
package com.torvodor.micromall.proto.wsc.vender.request;

import com.lib.proto.YoopRequest;

import java.util.List;

public class ModifyPromGoodsPCRequest extends YoopRequest {
	
	private String barCode;				// 条形码
	/**
	 * Defaults to 0. The big-customer requirement on brandId and brandName is not enforced here.
	 */
	private int brandId;				// 品牌Id，大客户促销必须填写。
	private String brandName;			// 品牌名，大客户促销必须填写。
	private int fromId;					// 供应商Id;  
	private int goodsId;				// 商品id
	private String goodsName;			// 商品名称; 
	/**
	 * Typed with this class's own PromRangeDto, which is not interchangeable with the add
	 * request's nested class of the same name.
	 */
	private List<PromRangeDto> items;			// promRangeDto[品牌/分类范围];
	private int perLimitQty;			// 每单限购;
	/**
	 * Held as a double, like salePrice and rebateValue, so decimal money values are approximate.
	 */
	private double promPrice;			// 促销价;  
	private String promTitle;			// 促销标题;
	private int rangeType;				// 促销方式1：全品牌促销2：品类促销3：商品促销;  
	private double rebateValue;			// 返点率，比例、固定金额,根据 RangeType 计算;
	private double salePrice;			// 销售单价
	/**
	 * Identifies which promotion sheet is being changed. It defaults to 0 if never set.
	 */
	private long sheetId;				// 促销单号;
	private String spec;				// 规格
	private int totLimitQty;			// 总限购量;
	private String uname;				// 修改人
	/**
	 * A free-form string, like eDate. No format or ordering between the two bounds is checked.
	 */
	private String bDate;				// 有效期开始时间
	private String eDate;				// 有效期结束时间
	@Override
	public String getMsgId() {
		
		return "modifypromgoodspc";
	}

	/**
	 * One range target. Unset ints stay 0, so an entry without targetType set reads as the first
	 * listed kind.
	 */
	public static class PromRangeDto{
		private int targetId;			// 品牌/分类  ID ;
		private int targetType;			// 0:品牌1:分类
		public int getTargetId() {
			return targetId;
		}
		public int getTargetType() {
			return targetType;
		}
		public void setTargetId(int targetId) {
			this.targetId = targetId;
		}
		public void setTargetType(int targetType) {
			this.targetType = targetType;
		}
		
		
	}

	public String getBarCode() {
		return barCode;
	}

	public int getBrandId() {
		return brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public int getFromId() {
		return fromId;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public List<PromRangeDto> getItems() {
		return items;
	}

	public int getPerLimitQty() {
		return perLimitQty;
	}

	public double getPromPrice() {
		return promPrice;
	}

	public String getPromTitle() {
		return promTitle;
	}

	public int getRangeType() {
		return rangeType;
	}

	public double getRebateValue() {
		return rebateValue;
	}

	public double getSalePrice() {
		return salePrice;
	}

	public long getSheetId() {
		return sheetId;
	}

	public String getSpec() {
		return spec;
	}

	public int getTotLimitQty() {
		return totLimitQty;
	}

	public String getUname() {
		return uname;
	}

	public String getbDate() {
		return bDate;
	}

	public String geteDate() {
		return eDate;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setFromId(int fromId) {
		this.fromId = fromId;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	/**
	 * Keeps the caller's list reference as is.
	 */
	public void setItems(List<PromRangeDto> items) {
		this.items = items;
	}

	public void setPerLimitQty(int perLimitQty) {
		this.perLimitQty = perLimitQty;
	}

	public void setPromPrice(double promPrice) {
		this.promPrice = promPrice;
	}

	public void setPromTitle(String promTitle) {
		this.promTitle = promTitle;
	}

	public void setRangeType(int rangeType) {
		this.rangeType = rangeType;
	}

	public void setRebateValue(double rebateValue) {
		this.rebateValue = rebateValue;
	}

	public void setSalePrice(double salePrice) {
		this.salePrice = salePrice;
	}

	public void setSheetId(long sheetId) {
		this.sheetId = sheetId;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public void setTotLimitQty(int totLimitQty) {
		this.totLimitQty = totLimitQty;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public void setbDate(String bDate) {
		this.bDate = bDate;
	}

	public void seteDate(String eDate) {
		this.eDate = eDate;
	}
	
	
	
}
