/*
 * Sends the current password along with the new one for the store user given by eid and userId.
 */
package com.torvodor.yoop.zdb.common.model;

import com.torvodor.yoop.zdb.analysis.request.BaseBean;
import lombok.Getter;
import lombok.Setter;

/**
 * Parameters of "modifypassword".
 */
@Getter
@Setter
public class ChangePasswordValue extends BaseBean {

	private int eid;
	private int userId;
	private String password;
	private String newPwd;
}
