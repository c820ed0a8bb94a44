/*
 * Data holder that mixes Lombok accessors with hand-written getpId/setpId and getpName/setpName,
 * so those two fields are reached only under these exact method names.
 */
package com.torvodor.yoop.zdb.ui;

import lombok.Getter;
import lombok.Setter;

/**
 * One entry of ListPopupWindow: id and name, an optional middle text, the type it stands for and whether it is
 * selected.
 */
public class ListPopupBean {

	private int pId;
	private String pName;
	@Getter @Setter
	private String middleText;
	@Getter @Setter
	private int typeId;
	@Getter @Setter
	private boolean select;

	public int getpId() {
		return pId;
	}

	public void setpId(int pId) {
		this.pId = pId;
	}

	public String getpName() {
		return pName;
	}

	public void setpName(String pName) {
		this.pName = pName;
	}
}
