/*
 * Declares an empty class with no fields or methods.
 */
package com.torvodor.yoop.zdb.dialog;

public class FilterMenuAddInputDialog {
}
