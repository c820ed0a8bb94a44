/*
 * Wraps a Transfer whose command key later picks the handler action and whose id holds its
 * creation time in milliseconds.
 */
package com.torvodor.yoop.zdb.controller;

public class Command {
	public Command(int key) {
		transfer._cmdKey = key;
		transfer._id = System.currentTimeMillis();
	}

	private Transfer transfer = new Transfer();

	public Transfer getTransfer() {
		return transfer;
	}

	public void setTransfer(Transfer _transfer) {
		transfer = _transfer;
	}
}
