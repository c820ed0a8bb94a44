/*
 * A plain Lombok bean for one category node, with its picture url and version.
 */
package com.torvodor.yoop.zdb.common.model;

import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * A goods category (the keys of QueryMidCategoryListResponse.CatItem); childs are the next level.
 */
@Getter
@Setter
public class CategoryValue {

	private int catId;
	private String catName;
	private String picUrl;
	private int picVersion;
	/**
	 * Nesting these lists makes a category tree of any depth.
	 */
	private List<CategoryValue> childs;
}
