/*
 * Holds the data for adding one promotion entry, as a plain mutable bean that callers fill through
 * setters. The message id is fixed by getMsgId. The nested PromRangeDto list names the brands or
 * categories that a range-type promotion covers, one target per entry. No setter checks or
 * converts its input, so prices, limits and dates reach the request exactly as given. Unset
 * numeric fields stay 0, and unset strings and the list stay null.
 */
package com.torvodor.micromall.proto.wsc.vender.request;

import com.lib.proto.YoopRequest;

import java.util.List;

public class AddPromGoodsPCRequest extends YoopRequest{
	
	private String barCode;				// 条形码
	/**
	 * Starts at 0. The requirement noted beside it for big-customer promotions is not checked
	 * anywhere in this class, and neither is the one on brandName.
	 */
	private int brandId;				// 品牌Id，大客户促销必须填写。
	private String brandName;			// 品牌名，大客户促销必须填写。
	private int fromId;					// 供应商Id;  
	private int goodsId;				// 商品id
	private String goodsName;			// 商品名称; 
	/**
	 * Null until setItems is called. The element type is this class's own nested PromRangeDto, a
	 * different Java type from the same-named class inside ModifyPromGoodsPCRequest, so a list
	 * built for one request cannot be passed to the other.
	 */
	private List<PromRangeDto> items;			// promRangeDto[品牌/分类范围];
	private int perLimitQty;			// 每单限购;
	private String picData;				// 图片数据;
	/**
	 * Prices and the rebate value are binary doubles, so decimal amounts such as 0.1 are held only
	 * approximately.
	 */
	private double promPrice;			// 促销价  ;
	private String promTitle;			// 促销标题;
	/**
	 * Defaults to 0, which is none of the three listed modes, so it must be set explicitly.
	 */
	private int rangeType;				// 促销方式1：全品牌促销2：品类促销3：商品促销;
	private double rebateValue;			// 返点率，比例、固定金额,根据 RangeType 计算;
	private double salePrice;			// 销售单价
	private long sheetId;				// 促销单号;
	private String spec;				// 规格
	private int totLimitQty;			// 总限购量;
	private String uname;				// 修改人
	/**
	 * Both validity bounds are free-form strings. This class checks neither their format nor that
	 * bDate comes before eDate.
	 */
	private String bDate;				// 有效期开始时间
	private String eDate;				// 有效期结束时间
	
	@Override
	public String getMsgId() {
		
		// Constant message id, the same for every instance of this request type.
		return "addpromgoodspc";
	}

	/**
	 * One range target. Both ints default to 0, so an entry whose targetType is never set reads as
	 * the 0 value listed beside that field.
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

	/**
	 * Returns the same list object that setItems stored, not a copy.
	 */
	public List<PromRangeDto> getItems() {
		return items;
	}

	public int getPerLimitQty() {
		return perLimitQty;
	}

	public String getPicData() {
		return picData;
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
	 * Stores the caller's list by reference, so later changes to that list show through getItems.
	 */
	public void setItems(List<PromRangeDto> items) {
		this.items = items;
	}

	public void setPerLimitQty(int perLimitQty) {
		this.perLimitQty = perLimitQty;
	}

	public void setPicData(String picData) {
		this.picData = picData;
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
