/*
 * Pairs a text label with a nullable Double value, one entry of a statistic.
 */
package com.torvodor.yoop.zdb.model;

public class StatisticsInfo {
	private String xWord;
	private Double value;
	
	public String getxWord() {
		return xWord;
	}
	public void setxWord(String xWord) {
		this.xWord = xWord;
	}
	public Double getValue() {
		return value;
	}
	public void setValue(Double value) {
		this.value = value;
	}
	
}
