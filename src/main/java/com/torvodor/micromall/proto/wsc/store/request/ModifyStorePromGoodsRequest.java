/*
 * Same shape as the request that adds a promotion product, without fromId and with sheetId, the
 * source sheet number, added. Every field is a plain value with no validation: dates are strings
 * expected as yyyyMMddHHmmss but not parsed here, and neither date order nor price sign is
 * checked. Unset ints stay 0, which by the field notes means no limit for both quantity caps, and
 * an unset sheetId is also 0.
 */
package com.torvodor.micromall.proto.wsc.store.request;

import com.lib.proto.YoopRequest;

/**
 * 修改对应渠道促销商品
 * 
 *
 */
public class ModifyStorePromGoodsRequest extends YoopRequest {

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
	 * 源单号
	 */
	private long sheetId;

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
		return "modifystorepromgoods";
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

	public long getSheetId() {
		return sheetId;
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
	 * Prices are doubles, so decimal amounts are stored only approximately.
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
	 * Defaults to 0 if never set; no check is made that it names an existing sheet.
	 */
	public void setSheetId(long sheetId) {
		this.sheetId = sheetId;
	}

	public void setStarDate(String starDate) {
		this.starDate = starDate;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
