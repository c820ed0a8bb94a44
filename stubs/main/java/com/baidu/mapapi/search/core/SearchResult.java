package com.baidu.mapapi.search.core;

/** Stand-in for the Baidu map SDK's SearchResult: whether a search found something. */
public class SearchResult {
	public ERRORNO error;

	public enum ERRORNO {
		/**
		 * Only two of the Baidu SDK's many error values.
		 */
		NO_ERROR, RESULT_NOT_FOUND
	}
}
