/*
 * Response type that also carries a page of rows through abstract accessors.
 */
package com.lib.proto;

import java.util.List;

public abstract class YoopPageResponse extends YoopResponse {
	
	public abstract List getRows();
	
	public abstract void setRows(List list);
	

}
