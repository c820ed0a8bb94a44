/*
 * Lombok leaf of the region tree holding only a district name.
 */
package com.torvodor.yoop.zdb.model;

import lombok.Getter;
import lombok.Setter;

/**
 * A district of a city.
 */
@Getter
@Setter
public class DistrictModel {

	private String name;
}
