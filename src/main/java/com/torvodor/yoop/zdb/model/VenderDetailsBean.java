/*
 * Serializable Lombok copy of a vendor's profile: ids, names, contacts, manager and saler, picture
 * URL, source and status. Being Serializable, it can be passed whole as an Intent extra.
 */
package com.torvodor.yoop.zdb.model;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;

/**
 * A vendor's details (the fields of QueryVenderInfoResponse), passed serialized to VenderDetailsActivity.
 */
@Getter
@Setter
public class VenderDetailsBean implements Serializable {

	private int venderId;
	private String venderName;
	private String address;
	private String areaName;
	private String contact;
	private String contactMobile;
	private String manager;
	private String managerMobile;
	private String picUrl;
	private String saler;
	private int salerId;
	private int source;
	private int status;
}
