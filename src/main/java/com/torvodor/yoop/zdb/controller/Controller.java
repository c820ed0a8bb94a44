/*
 * Holds a shared queue of commands and a fixed pool of worker threads that drain it in the
 * background. Callers enqueue through addCommand; each ControlThread polls getCommand and hands
 * what it gets to executeCmd. executeCmd turns a Command into an Android Message through Operation
 * and posts it to Operation's handler, so the real work finishes on that handler's thread rather
 * than on the worker. The queue is the only state the workers share, and it is touched only inside
 * synchronized methods except when destroyAllThread clears it.
 */
package com.torvodor.yoop.zdb.controller;

import android.os.Message;

import framework.utils.exception.ConnectionException;
import framework.utils.exception.NetWorkException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class Controller {

	public static final int SUCCESS = 1;
	public static final int FAILURE = -1;

	public static final int NETWORKEXCEPTION = -1;

	public static final int STARTWAITIG = 1;

	public static final int STOPWAITING = -1;

	/**
	 * Four workers poll one queue, so commands can run at the same time and their messages can
	 * reach the handler in any order.
	 */
	private final int _threadNum = 4;

	private static Controller controller = null;

	private final List<Object> _commandList = new ArrayList<Object>();

	private final ControlThread[] _threads = new ControlThread[_threadNum];

	private Controller() {
		init();
	}

	/**
	 * Synchronized: the workers that the constructor starts call this too, and must find the one instance.
	 */
	public static synchronized Controller getInstance() {
		if (controller == null) {
			controller = new Controller();
		}
		return controller;
	}

	private void init() {
		for (int i = 0; i < _threadNum; i++) {
			_threads[i] = new ControlThread();
			_threads[i].start();
		}

	}

	public synchronized void addCommand(Object obj) {
		if (obj instanceof Command) {
			Command com = (Command) obj;
		}
		_commandList.add(obj);

	}

	/**
	 * Removes and returns the oldest entry, first in first out, or returns null when the queue is
	 * empty, which a worker treats as idle.
	 */
	public synchronized Object getCommand() {
		Object com = null;
		if (_commandList.size() > 0) {
			com = _commandList.get(0);
			_commandList.remove(com);
		}
		return com;
	}

	/**
	 * Runs on a worker thread, and only Command objects are acted on; anything else taken from the
	 * queue is dropped.
	 */
	public void executeCmd(Object obj) {
		if (obj instanceof Command) {
			Command tmpCmd = (Command) obj;
			try {
				Message msg = Operation.getInstance().executeComCmd(tmpCmd);
				if (Operation.getInstance().getHandler() != null) {
					if (msg != null) {
						Operation.getInstance().getHandler().sendMessage(msg);
					} else {
						// The fallback posts an empty Message whose what of 0 reaches the fragment
						// branch, where turnFragment returns early because its command is null.
						tmpCmd.getTransfer()._isSuccess = FAILURE;
						Operation.getInstance().getHandler()
								.sendMessage(Message.obtain());
					}
				}
			} catch (SocketTimeoutException e) {
				comonnResponseFailure((Command) obj);
				e.printStackTrace();
			} catch (ConnectionException e) {
				comonnResponseFailure((Command) obj);
				e.printStackTrace();
			} catch (IOException e) {
				comonnResponseFailure((Command) obj);
				e.printStackTrace();
			} catch (NetWorkException e) {
				comonnResponseFailure((Command) obj);
				e.printStackTrace();
			} catch (Exception e) {
				comonnResponseFailure((Command) obj);
				e.printStackTrace();
			}
		}
	}

	private void comonnResponseFailure(Command cmd) {
	}

	/**
	 * destroy all threads
	 */
	public void destroyAllThread() {
		// The singleton field is left in place, so a later getInstance returns this same instance
		// without starting new workers.
		if (_commandList != null) {
			_commandList.clear();
		}
		for (int i = 0; i < _threadNum; i++) {
			if (_threads[i] != null) {
				_threads[i].stopThread();
				_threads[i] = null;
			}
		}
	}

}
