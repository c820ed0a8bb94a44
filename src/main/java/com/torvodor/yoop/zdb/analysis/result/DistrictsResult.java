/*
 * A plain Lombok bean; lev is kept as the number the server sends for the area's level.
 */
package com.torvodor.yoop.zdb.analysis.result;

import lombok.Getter;
import lombok.Setter;

/**
 * One area of the switcher's area list (id, name, level).
 */
@Getter
@Setter
public class DistrictsResult {

	private int id;
	private String name;
	private int lev;
}
