/*
 * Describes one order line: the eid, sheet id and line number that identify it, goods identity,
 * prices, pack and bulk quantities, promotion and gift markers, in and out quantities, and picture
 * data. Numeric fields are primitives, so unset values read as 0 rather than null. Most field
 * names start with a capital letter, and their setters take a lowercase parameter and assign
 * without this.
 */
package com.torvodor.yoop.zdb.common.model;

public class OrderItemValue {
	
	/**
	 * 订单商品明细实体
	 */

	private int EId;//总系统订单添加的eid
	/**
	 * This id is long while LineNum and the other ids are int; keep it long so it still matches
	 * SheetID in OrderValue.
	 */
	private long SheetID;//总系统订单生成返回的sheetId
	private int LineNum;//总系统订单生成返回的lineNum
	

	private int ObjectId;
	private int GoodsID;
	private String Barcode;

	
	private double BulkPrice;//大包装单价
	private double PackPrice;// 小包装单价
	private int BulkQty;	//小单位的数量
	private int PackQty;//大单位的数量 
	private int PackUnitQty;//扩展单位中含标准单位的数量
	private String Spec;
	private String SType;
	private String IColor;
	private String ISize;
	private String Notes;
	private int PromotionSheetID;
	private String PreferNotes;
	private double DiscValue;
	/**
	 * Until it is set, GiftFlag reads 0, which callers cannot tell apart from an explicit 0.
	 */
	private int GiftFlag;
	private int  InQty;//入库数量
	private int  OutQty;//出库数量
	private String GoodsName;
	private String picUrl;
	private int picVersion;

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		// picUrl and picVersion are the only lowercase-named fields, so their setters need this to
		// reach the field.
		this.picUrl = picUrl;
	}

	public int getPicVersion() {
		return picVersion;
	}

	public void setPicVersion(int picVersion) {
		this.picVersion = picVersion;
	}

	public int getInQty() {
		return InQty;
	}

	public void setInQty(int inQty) {
		// The parameter differs from the field only in case, so InQty = inQty writes the field;
		// renaming the parameter to InQty would make the line assign the parameter to itself.
		InQty = inQty;
	}

	public int getOutQty() {
		return OutQty;
	}

	public void setOutQty(int outQty) {
		OutQty = outQty;
	}

	public int getObjectId() {
		return ObjectId;
	}

	public void setObjectId(int objectId) {
		ObjectId = objectId;
	}

	public int getEId() {
		return EId;
	}

	public void setEId(int eId) {
		// Here too, only the lowercase parameter lets EId = eId reach the field without this.
		EId = eId;
	}

	public long getSheetID() {
		return SheetID;
	}

	public void setSheetID(long sheetID) {
		SheetID = sheetID;
	}

	public int getLineNum() {
		return LineNum;
	}

	public void setLineNum(int lineNum) {
		LineNum = lineNum;
	}

	public int getGoodsID() {
		return GoodsID;
	}

	public void setGoodsID(int goodsID) {
		GoodsID = goodsID;
	}

	
	public String getGoodsName() {
		return GoodsName;
	}
	
	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}
	
	public String getBarcode() {
		return Barcode;
	}

	public void setBarcode(String barcode) {
		Barcode = barcode;
	}

	public String getSpec() {
		return Spec;
	}

	public void setSpec(String spec) {
		Spec = spec;
	}

	public String getSType() {
		return SType;
	}

	public void setSType(String sType) {
		SType = sType;
	}

	public String getIColor() {
		return IColor;
	}

	public void setIColor(String iColor) {
		IColor = iColor;
	}

	public String getISize() {
		return ISize;
	}

	public void setISize(String iSize) {
		ISize = iSize;
	}

	public double getBulkPrice() {
		return BulkPrice;
	}

	/**
	 * Takes a primitive double, unlike the Double prices of the display beans, so passing a null
	 * Double here unboxes it and throws NullPointerException.
	 */
	public void setBulkPrice(double bulkPrice) {
		BulkPrice = bulkPrice;
	}

	public double getPackPrice() {
		return PackPrice;
	}

	public void setPackPrice(double packPrice) {
		PackPrice = packPrice;
	}

	public int getBulkQty() {
		return BulkQty;
	}

	public void setBulkQty(int bulkQty) {
		BulkQty = bulkQty;
	}

	public int getPackQty() {
		return PackQty;
	}

	public void setPackQty(int packQty) {
		PackQty = packQty;
	}

	public int getPackUnitQty() {
		return PackUnitQty;
	}

	public void setPackUnitQty(int packUnitQty) {
		PackUnitQty = packUnitQty;
	}

	public String getNotes() {
		return Notes;
	}

	public void setNotes(String notes) {
		Notes = notes;
	}

	public int getPromotionSheetID() {
		return PromotionSheetID;
	}

	public void setPromotionSheetID(int promotionSheetID) {
		PromotionSheetID = promotionSheetID;
	}

	public String getPreferNotes() {
		return PreferNotes;
	}

	public void setPreferNotes(String preferNotes) {
		PreferNotes = preferNotes;
	}

	public double getDiscValue() {
		return DiscValue;
	}

	public void setDiscValue(double discValue) {
		DiscValue = discValue;
	}

	public int getGiftFlag() {
		return GiftFlag;
	}

	public void setGiftFlag(int giftFlag) {
		GiftFlag = giftFlag;
	}

	
	
	
	

}
