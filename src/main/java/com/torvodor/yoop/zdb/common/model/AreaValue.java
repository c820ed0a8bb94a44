/*
 * A single-field request; set parentId to the area whose children are wanted.
 */
package com.torvodor.yoop.zdb.common.model;

import com.torvodor.yoop.zdb.analysis.request.BaseBean;
import lombok.Getter;
import lombok.Setter;

/**
 * Parameters of "queryarealist": the areas under parentId (0 = provinces).
 */
@Getter
@Setter
public class AreaValue extends BaseBean {

	private int parentId;
}
