/*
 * Carries the whole editable store profile in one request: name, area, address, contacts, picture
 * and map position.
 */
package com.torvodor.yoop.zdb.common.model;

import com.torvodor.yoop.zdb.analysis.request.BaseBean;
import lombok.Getter;
import lombok.Setter;

/**
 * Parameters of "modifystoreinfo".
 */
@Getter
@Setter
public class ChangeShopInfoValue extends BaseBean {

	private int eid;
	private int userId;
	private String storeName;
	private int areaId;
	private String address;
	private String contact;
	private String contactTele;
	private String contactMobile;
	private String manager;
	private String email;
	/**
	 * The map position is sent as double latitude and longitude, beside the text baiduaddress.
	 */
	private double latitude;
	private double longitude;
	private String baiduaddress;
	private String picUrl;
}
