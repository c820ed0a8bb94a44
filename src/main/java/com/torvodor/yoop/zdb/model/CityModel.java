/*
 * Lombok data node linking a city name to its list of districts.
 */
package com.torvodor.yoop.zdb.model;

import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * A city with its districts.
 */
@Getter
@Setter
public class CityModel {

	private String name;
	private List<DistrictModel> districtList;
}
