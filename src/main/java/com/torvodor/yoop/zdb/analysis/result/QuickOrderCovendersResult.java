package com.torvodor.yoop.zdb.analysis.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The nested info class is Serializable too, so a result that holds venders can be serialized.
 */
public class QuickOrderCovendersResult extends BaseResult implements Serializable{
	public List<QuickOrderCovendersInfo> venders = new ArrayList<QuickOrderCovendersInfo>();

	public static class QuickOrderCovendersInfo implements Serializable {
		public int venderId;
		public String venderName;
	}
}
