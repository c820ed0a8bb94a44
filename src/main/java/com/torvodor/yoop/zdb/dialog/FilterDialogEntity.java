/*
 * A plain Lombok bean with a title string and a name string.
 */
package com.torvodor.yoop.zdb.dialog;

import lombok.Getter;
import lombok.Setter;

/**
 * One line of a filter menu: its title and the chosen name.
 */
@Getter
@Setter
public class FilterDialogEntity {

	private String title;
	private String name;
}
