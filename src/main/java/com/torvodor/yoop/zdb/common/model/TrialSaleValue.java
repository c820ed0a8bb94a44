/*
 * Holds one record keyed by eid and goods id, with quantity limits, applied and sold quantities, a
 * date type, begin and end timestamps, a status and a reference sheet id. It also carries display
 * fields such as goods name, barcode and vendor name. All fields are mutable, with plain accessors
 * and no checks. The quantities are boxed Double and stay null until set, while the ids, date type
 * and status are int and read 0.
 */
package com.torvodor.yoop.zdb.common.model;

import java.sql.Timestamp;
import java.util.Date;

public class TrialSaleValue {

	private int eid;
	private int goodsId;
	private Double limitBQty;
	private Double limitQty;
	private Double applyQty;
	private Double saleQty;
	private int dateType;
	/**
	 * The setters take a Timestamp, but getbDate and geteDate declare java.util.Date; Timestamp
	 * extends Date, so the returned object is still the stored Timestamp and callers can cast it
	 * back.
	 */
	private Timestamp bDate;
	private Timestamp eDate;
	private int status;
	private String refSheetId;
	//扩展字段
	private String goodsName;
	private String barCode;
	private String spec;
	private String venderName;
	private int brandId;
	private int catId;
	//零返联合组织
	private boolean isConOrg = false;
			
	private String picUrl;
	private int picVersion;

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public int getPicVersion() {
		return picVersion;
	}

	public void setPicVersion(int picVersion) {
		this.picVersion = picVersion;
	}

	public int getEid() {
		return eid;
	}

	public void setEid(int eid) {
		this.eid = eid;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public Double getLimitBQty() {
		return limitBQty;
	}

	public void setLimitBQty(Double limitBQty) {
		this.limitBQty = limitBQty;
	}

	public Double getLimitQty() {
		return limitQty;
	}

	public void setLimitQty(Double limitQty) {
		this.limitQty = limitQty;
	}

	public Double getApplyQty() {
		return applyQty;
	}

	public void setApplyQty(Double applyQty) {
		this.applyQty = applyQty;
	}

	public Double getSaleQty() {
		return saleQty;
	}

	public void setSaleQty(Double saleQty) {
		this.saleQty = saleQty;
	}

	public int getDateType() {
		return dateType;
	}

	public void setDateType(int dateType) {
		this.dateType = dateType;
	}

	public Date getbDate() {
		return bDate;
	}

	public void setbDate(Timestamp bDate) {
		this.bDate = bDate;
	}

	public Date geteDate() {
		return eDate;
	}

	public void seteDate(Timestamp eDate) {
		this.eDate = eDate;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	/**
	 * Held as a String, unlike the long sheetId in ReturnOrder, so no numeric form is enforced.
	 */
	public String getRefSheetId() {
		return refSheetId;
	}

	public void setRefSheetId(String refSheetId) {
		this.refSheetId = refSheetId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getBarCode() {
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getVenderName() {
		return venderName;
	}

	public void setVenderName(String venderName) {
		this.venderName = venderName;
	}

	public int getBrandId() {
		return brandId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public int getCatId() {
		return catId;
	}

	public void setCatId(int catId) {
		this.catId = catId;
	}

	/**
	 * Because the boolean accessors are isConOrg and setConOrg, bean tools see this property as
	 * conOrg, not isConOrg, so name-based mapping must use conOrg.
	 */
	public boolean isConOrg() {
		return isConOrg;
	}

	public void setConOrg(boolean isConOrg) {
		this.isConOrg = isConOrg;
	}

	
}
