/*
 * Holds the layout ID, image ID and prompt text for a grid's no-record view; PlugGridGridView
 * replaces IDs of zero or below, and a null prompt, with bundled defaults.
 */
package com.torvodor.yoop.pulltorefresh.ui;

public class GridEmptyValue {
	private String promptMess;
	private int layouRId;
	private int imgRId;

	public GridEmptyValue(int layouRId, int imgRId, String promptMess) {
		super();
		this.layouRId = layouRId;
		this.imgRId = imgRId;
		this.promptMess = promptMess;
	}

	public int getImgRId() {
		return imgRId;
	}

	public void setImgRId(int imgRId) {
		this.imgRId = imgRId;
	}

	public String getPromptMess() {
		return promptMess;
	}

	public void setPromptMess(String promptMess) {
		this.promptMess = promptMess;
	}

	public int getLayouRId() {
		return layouRId;
	}

	public void setLayouRId(int layouRId) {
		this.layouRId = layouRId;
	}

}
