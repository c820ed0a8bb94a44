package com.torvodor.yoop.zdb.analysis.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The nested info class does not implement Serializable itself.
 */
public class QuickOrderCovendersResult extends BaseResult implements Serializable{
	public List<QuickOrderCovendersInfo> venders = new ArrayList<QuickOrderCovendersInfo>();

	public static class QuickOrderCovendersInfo {
		public int venderId;
		public String venderName;
	}
}
