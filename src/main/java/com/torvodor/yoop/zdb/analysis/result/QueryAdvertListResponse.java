/*
 * Result extending BaseResult that wraps a rows list of QueryAdvertListBean, which is null until
 * setRows is called.
 */
package com.torvodor.yoop.zdb.analysis.result;

import java.util.List;

public class QueryAdvertListResponse extends BaseResult {
	private List<QueryAdvertListBean> rows;

	public List<QueryAdvertListBean> getRows() {
		return rows;
	}

	public void setRows(List<QueryAdvertListBean> rows) {
		this.rows = rows;
	}
}
