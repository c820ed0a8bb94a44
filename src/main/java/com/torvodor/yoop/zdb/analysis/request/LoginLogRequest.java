/*
 * Device and place details are free-text strings set by the caller, while eid and userId stay
 * numeric; Lombok generates the accessors.
 */
package com.torvodor.yoop.zdb.analysis.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Parameters of the "loginlog" command: who logged in, where and on which device.
 */
@Getter
@Setter
public class LoginLogRequest extends BaseBean {

	private int eid;
	private int userId;
	private String loginName;
	private String loginAdd;
	private String mobile;
	private String mobileType;
	private String mobileKey;
	private String machineType;
	private String mobileBrand;
}
