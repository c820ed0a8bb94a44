/*
 * Lombok root node of the region tree: a province name and its cities.
 */
package com.torvodor.yoop.zdb.model;

import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * A province with its cities.
 */
@Getter
@Setter
public class ProvinceModel {

	private String name;
	private List<CityModel> cityList;
}
