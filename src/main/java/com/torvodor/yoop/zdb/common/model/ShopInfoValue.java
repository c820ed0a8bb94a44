/*
 * Identifies the store user, by eid and userId, whose store details are asked for.
 */
package com.torvodor.yoop.zdb.common.model;

import com.torvodor.yoop.zdb.analysis.request.BaseBean;
import lombok.Getter;
import lombok.Setter;

/**
 * Parameters of "querystoreinfo".
 */
@Getter
@Setter
public class ShopInfoValue extends BaseBean {

	private int eid;
	private int userId;
}
