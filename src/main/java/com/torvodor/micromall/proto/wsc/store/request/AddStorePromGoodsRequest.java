/*
 * Request carrying what is needed to create a promotion for one product: ids, display data,
 * promotion and group-buy prices, a per-buyer limit and a total sale limit, and start and end
 * date-times. Fields are plain values with no validation; dates are strings expected as
 * yyyyMMddHHmmss but are not parsed here, and nothing checks that the end follows the start or
 * that prices are positive. Unset ints stay 0, which by the field notes means no limit for both
 * quantity caps.
 */
package com.torvodor.micromall.proto.wsc.store.request;

import com.lib.proto.YoopRequest;

/**
 * 新增促销商品
 * 
 *
 */
public class AddStorePromGoodsRequest extends YoopRequest {

	/**
	 * 条形码，仅显示用
	 */
	private String barCode;

	/**
	 * 团购优惠价格
	 */
	private double bulkPrice;

	/**
	 * 团购规格
	 */
	private String bulkSpec;

	/**
	 * 团购unit
	 */
	private String bulkUnit;

	/**
	 * 限购数量，对应所有销售渠道，0不限购，默认0
	 */
	private int buyLimitQty;

	/**
	 * 活动结束日期, yyyyMMddHHmmss
	 */
	private String endDate;

	/**
	 * 来源id
	 */
	private int fromId;

	/**
	 * 商品id
	 */
	private int goodsId;

	/**
	 * 商品名称, 显示用
	 */
	private String goodsName;

	/**
	 * 图片数据
	 */
	private String picData;

	/**
	 * 促销价格
	 */
	private double promPrice;

	/**
	 * 促销总销售数量，0或不传入为不限制
	 */
	private int saleLimitQty;

	/**
	 * 活动开始日期, yyyyMMddHHmmss
	 */
	private String starDate;

	/**
	 * 活动标题
	 */
	private String title;

	public String getBarCode() {
		return barCode;
	}

	public double getBulkPrice() {
		return bulkPrice;
	}

	public String getBulkSpec() {
		return bulkSpec;
	}

	public String getBulkUnit() {
		return bulkUnit;
	}

	public int getBuyLimitQty() {
		return buyLimitQty;
	}

	public String getEndDate() {
		return endDate;
	}

	/**
	 * No meaning or range for this id is enforced in this class.
	 */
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
	 * Fixed id, so every instance carries the same value whatever its fields hold.
	 */
	@Override
	public String getMsgId() {
		return "addstorepromgoods";
	}

	public String getPicData() {
		return picData;
	}

	public double getPromPrice() {
		return promPrice;
	}

	public int getSaleLimitQty() {
		return saleLimitQty;
	}

	public String getStarDate() {
		return starDate;
	}

	public String getTitle() {
		return title;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	/**
	 * Prices are doubles, so an amount like 9.9 is stored only approximately; round before
	 * display.
	 */
	public void setBulkPrice(double bulkPrice) {
		this.bulkPrice = bulkPrice;
	}

	public void setBulkSpec(String bulkSpec) {
		this.bulkSpec = bulkSpec;
	}

	public void setBulkUnit(String bulkUnit) {
		this.bulkUnit = bulkUnit;
	}

	/**
	 * Negative values are stored as given; only 0 is documented as meaning no limit.
	 */
	public void setBuyLimitQty(int buyLimitQty) {
		this.buyLimitQty = buyLimitQty;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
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
	 * Held as a String with no size or format check.
	 */
	public void setPicData(String picData) {
		this.picData = picData;
	}

	public void setPromPrice(double promPrice) {
		this.promPrice = promPrice;
	}

	public void setSaleLimitQty(int saleLimitQty) {
		this.saleLimitQty = saleLimitQty;
	}

	/**
	 * Not parsed or compared with the end date here, so a malformed or reversed range passes
	 * through unchanged.
	 */
	public void setStarDate(String starDate) {
		this.starDate = starDate;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
