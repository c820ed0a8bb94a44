/*
 * Response that adds a list of PayProduct entries to PayResponse. The list reference is stored as
 * passed and may be null.
 */
package com.base.zpay.model;

import java.util.List;

public class QueryPayIdsResponse extends PayResponse {

	private List<PayProduct> payIds;
	
	public QueryPayIdsResponse() {}
	
	public QueryPayIdsResponse(List<PayProduct> payIds) {
		this.payIds = payIds;
	}
	
	public List<PayProduct> getPayIds() {
		return payIds;
	}
	public void setPayIds(List<PayProduct> payIds) {
		this.payIds = payIds;
	}
	
}
