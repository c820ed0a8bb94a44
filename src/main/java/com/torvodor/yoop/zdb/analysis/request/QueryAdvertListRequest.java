/*
 * Besides the range type, pageNo and pageSize select which page of adverts the server returns.
 */
package com.torvodor.yoop.zdb.analysis.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Parameters of the "advertlist" command: rangType 1 vendor adverts, 3 promotion goods.
 */
@Getter
@Setter
public class QueryAdvertListRequest extends BaseBean {

	private int rangType;
	private int pageNo;
	private int pageSize;
}
