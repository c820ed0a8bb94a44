/*
 * Identifies the store user, by eid and userId, whose cart count is asked for.
 */
package com.torvodor.yoop.zdb.common.model;

import com.torvodor.yoop.zdb.analysis.request.BaseBean;
import lombok.Getter;
import lombok.Setter;

/**
 * Parameters of "querycartcount".
 */
@Getter
@Setter
public class QueryCartCountValue extends BaseBean {

	private int eid;
	private int userId;
}
