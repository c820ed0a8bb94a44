/*
 * Holds a response code, a message and a list of per-item promotion records, each tagged with a
 * wholesaler id and name. The list starts empty rather than null, and the begin, end and release
 * dates stay unparsed strings.
 */
package com.torvodor.yoop.zdb.analysis.result;

import java.util.ArrayList;
import java.util.List;

/** 
 * 批发商商品价格返回数据实体
 */ 
public class WholesalersPromResult {
	
	public int resultCode;
	public String message;
	public List<FactoryPromInfo> result = new ArrayList<FactoryPromInfo>();
	
	public static class FactoryPromInfo {
		public int wEid;
		public String wName;
		public int itemCode;
		public String itemName;
		public Double promPrice;
		public Double salePrice;
		public Double storeAMT;
		public Double consAMT;
		public String endDT;
		public String beginDT;
		public int sales;	
		public int promType;
		public String releaseDate;
		public String promContent;
		public String picURL;
		
	}
}
