/*
 * A plain Lombok bean holding one advert's code, name, picture file and eid exactly as the server
 * sends them.
 */
package com.torvodor.yoop.zdb.analysis.result;

import lombok.Getter;
import lombok.Setter;

/**
 * One advert of "advertlist": rangCode is the vendor or goods id, fileName the picture, eid the goods' vendor.
 */
@Getter
@Setter
public class QueryAdvertListBean {

	private int rangCode;
	private String rangName;
	private String fileName;
	private int eid;
}
