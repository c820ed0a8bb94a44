/*
 * A worker loop that keeps taking the next queued command from the Controller singleton and
 * running it, pausing 50 ms after each command and 400 ms whenever the queue is empty.
 */
package com.torvodor.yoop.zdb.controller;

public class ControlThread extends Thread {
	private boolean _isSleep = false;
	private boolean _isRun = true;

	/**
	 * The loop only sees the flag at its next check, so a command already running or a pause
	 * already begun completes first.
	 */
	public void stopThread() {
		_isRun = false;
	}

	@Override
	public void run() {
		while (_isRun) {
			Object com = Controller.getInstance().getCommand();
			if (com != null) {
				Controller.getInstance().executeCmd(com);
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				try {
					_isSleep = true;
					Thread.sleep(400);
					_isSleep = false;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
