/*
 * Describes one order header with ids, amounts, delivery and contact data, status, flags and edit
 * data, plus its line items and a vender record. Status holds one of the STATUS_ constants, and
 * getStatusName turns it into a Chinese label. Items and the vender record are held as given, and
 * no copies are made or totals computed here.
 */
package com.torvodor.yoop.zdb.common.model;

import java.sql.Timestamp;
import java.util.List;

public class OrderValue {
	
	/**
	 * 	订单状态：
	 * 	0-待审核
	 *  1-已通过
	 *  2-未通过
	 *  3-已发货
	 *  4-取消
	 *  5-已收货
	 *  6-已完成
	 * 
	 * */
	public static final int STATUS_INITAL   = 0; //未审核
	/**
	 * The status values 0 to 6 are consecutive, and getStatusName tests them in this order.
	 */
	public static final int STATUS_CHECKED  = 1; //审核通过
	public static final int STATUS_NOTPASS  = 2; //审核未通过
	public static final int STATUS_DELIVERED= 3; //已发货
	public static final int STATUS_CANCLE = 4; //已取消
	public static final int STATUS_RECEIVED = 5; //已收货
	public static final int STATUS_COMPLETED= 6; //已完成

	private long SheetID;
	private int ObjectId; //细项店铺ID对应Eid
	/**
	 * The lowercase eid is stored apart from CoEId and ObjectId; each has its own getter, and none
	 * is derived from another.
	 */
	private int eid;//总系统下单返回的Eid
	private int CoEId;
	private int UserID;  
	private double DiscValue; //折扣值
	private int PayType;
	private double PurValue;//金额总计
	private double PayValue;// 折后金额综合
	/**
	 * java.sql.Timestamp is mutable and the getter returns the held reference, so changing the
	 * returned object changes this order's date; the same holds for EditDate.
	 */
	private Timestamp DeliveryDate;
	private String DeliveryAddress;
	private String Contact; //联系人
	private String ContactMobile;//联系人电话
	private String ContactTele;//联系人电话
	private String Notes; 
	/**
	 * Stored as given: the setter accepts any int, and a value outside 0 to 6 only shows up as 未知
	 * in getStatusName.
	 */
	private int Status;//单据状态 ,取值参照订单类型：。
	private int RetFlag;
	private int DelFlag;
	private String Operator;
	private String Editor;
	private Timestamp EditDate;
	
	/**
	 * Null until setItems runs; the list is shared by reference with whoever set it.
	 */
	private List<OrderItemValue> items;
	private OrgValue venderValue;
	
	
	
	
	
	
	
	public int getObjectId() {
		return ObjectId;
	}
	public void setObjectId(int objectId) {
		ObjectId = objectId;
	}
	public int getEid() {
		return eid;
	}
	public void setEid(int eid) {
		this.eid = eid;
	}
	public long getSheetID() {
		return SheetID;
	}
	public void setSheetID(long sheetID) {
		SheetID = sheetID;
	}
	public int getCoEId() {
		return CoEId;
	}
	public void setCoEId(int coEId) {
		CoEId = coEId;
	}
	public int getUserID() {
		return UserID;
	}
	public void setUserID(int userID) {
		UserID = userID;
	}
	
	public double getDiscValue() {
		return DiscValue;
	}
	public void setDiscValue(double discValue) {
		DiscValue = discValue;
	}
	public int getPayType() {
		return PayType;
	}
	public void setPayType(int payType) {
		PayType = payType;
	}
	public double getPurValue() {
		return PurValue;
	}
	public void setPurValue(double purValue) {
		PurValue = purValue;
	}
	public double getPayValue() {
		return PayValue;
	}
	public void setPayValue(double payValue) {
		PayValue = payValue;
	}
	public Timestamp getDeliveryDate() {
		return DeliveryDate;
	}
	public void setDeliveryDate(Timestamp deliveryDate) {
		DeliveryDate = deliveryDate;
	}
	public String getDeliveryAddress() {
		return DeliveryAddress;
	}
	public void setDeliveryAddress(String deliveryAddress) {
		DeliveryAddress = deliveryAddress;
	}
	public String getContact() {
		return Contact;
	}
	public void setContact(String contact) {
		Contact = contact;
	}
	public String getContactMobile() {
		return ContactMobile;
	}
	public void setContactMobile(String contactMobile) {
		ContactMobile = contactMobile;
	}
	public String getContactTele() {
		return ContactTele;
	}
	public void setContactTele(String contactTele) {
		ContactTele = contactTele;
	}
	public String getNotes() {
		return Notes;
	}
	public void setNotes(String notes) {
		Notes = notes;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public int getRetFlag() {
		return RetFlag;
	}
	public void setRetFlag(int retFlag) {
		RetFlag = retFlag;
	}
	public int getDelFlag() {
		return DelFlag;
	}
	public void setDelFlag(int delFlag) {
		DelFlag = delFlag;
	}
	public String getOperator() {
		return Operator;
	}
	public void setOperator(String operator) {
		Operator = operator;
	}
	public String getEditor() {
		return Editor;
	}
	public void setEditor(String editor) {
		Editor = editor;
	}
	public Timestamp getEditDate() {
		return EditDate;
	}
	public void setEditDate(Timestamp editDate) {
		EditDate = editDate;
	}
	public List<OrderItemValue> getItems() {
		return items;
	}
	public void setItems(List<OrderItemValue> items) {
		this.items = items;
	}
	/**
	 * @return the venderValue
	 */
	public OrgValue getVenderValue() {
		return venderValue;
	}
	/**
	 * @param venderValue the venderValue to set
	 */
	public void setVenderValue(OrgValue venderValue) {
		this.venderValue = venderValue;
	}
	
	/**
	 * Walks a chain of conditionals from 0 upward and returns the first matching label. For
	 * example, Status 3 yields 已发货, while 7 or -1 match nothing and yield 未知. An order whose
	 * status was never set has Status 0 and so reads 未审核.
	 */
	public String getStatusName(){
		return (Status==STATUS_INITAL? "未审核"
				   :Status==STATUS_CHECKED? "审核通过"
			       :Status==STATUS_NOTPASS? "审核未通过"
			     	:Status==STATUS_DELIVERED? "已发货"
			     	:Status==STATUS_CANCLE? "已取消"
			     	:Status==STATUS_RECEIVED? "已收货"
			     	:Status==STATUS_COMPLETED?"已完成"
			     	:"未知");
	}
	
	
}
