/*
 * Turns queued commands into screen changes: an activity start, an activity start for a result, a
 * finish with a result, or a fragment switch inside one activity. A screen calls
 * sendTurnActivityCmd or sendTurnFragmentCmd, which only enqueue the Command in Controller. A
 * worker then calls executeComCmd, which builds a Message whose what is the command key, and
 * Controller posts that Message to _handler. The handler picks the action from what, using the
 * context last given to getHandler(Context) and the container id and flag set by
 * setHandlerFragmentParam. So a screen must register itself through getHandler(Context), and set
 * the fragment parameters before a fragment command is handled.
 */
package com.torvodor.yoop.zdb.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.torvodor.yoop.zdb.BaseActivity;
import com.torvodor.yoop.zdb.fragment.BaseFragment;
import com.torvodor.yoop.zdb.fragment.HomeGeneralFragment;
import com.torvodor.yoop.zdb.util.CodeUtil;

import framework.utils.exception.ConnectionException;
import framework.utils.exception.NetWorkException;

import java.io.IOException;
import java.util.Stack;

public class Operation {

	/**
	 * turn fragment command 首页内部切换fragment
	 */
	public static final int CMD_HOME_TURN_FRAGMENT = 0;
	/**
	 * turn activity command
	 */
	public static final int CMD_HOME_TURN_ACTIVITY = 1;
	/**
	 * turn fragment command 登入界面内部切换fragment
	 */
	public static final int CMD_LOGIN_TURN_FRAGMENT = 2;
	/**
	 * turn activity command 登入界面内部切换activity
	 */
	public static final int CMD_LOGIN_TURN_ACTIVITY = 3;
	/**
	 * turn activity command for result
	 */
	public static final int CMD_HOME_TURN_ACTIVITY_FORRESULT = 4;

	/**
	 * Equals CMD_HOME_TURN_ACTIVITY_FORRESULT, so a command keyed 4 reaches the for-result branch,
	 * which always passes request code 1.
	 */
	public static final int FORRESULT_HOME = 4;

	/**
	 * A command key that selects setResultOk in the handler, not the Activity.RESULT_OK value that
	 * setResultOk passes to setResult.
	 */
	public static final int RESULT_OK = 5;
	/**
	 * 传输参数的key
	 */
	public static final String BUNDLE_TURN_FRAGMENT_KEY = "bundle_turn_fragment_key";
	/**
	 * 传输参数的key
	 */
	public static final String BUNDLE_TURN_ACTIVITY_KEY = "bundle_turn_activity_key";

	private static Operation _operation = null;

	/**
	 * Read by the handler for each fragment command; it stays 0 until setHandlerFragmentParam is
	 * called.
	 */
	private int _frm_content_id;
	
	private boolean _isBackStack;

	/**
	 * Set by getHandler(Context) and used for every message, so it must be a BaseActivity, and
	 * each message acts on whichever activity registered last.
	 */
	private Context context;

	/**
	 * The no-argument Handler binds to the Looper of the thread that first calls getInstance, so
	 * that thread needs a Looper and all navigation runs on it. Keys 2 and 3 match no branch and
	 * are ignored.
	 */
	private Handler _handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == Operation.CMD_HOME_TURN_FRAGMENT) {
				String name = ((BaseActivity) context).getLocalClassName();
				CodeUtil.dBug("Operation", "_handler context fragment:" + name);
				Command cmd = (Command) msg.obj;
				Operation.getInstance().turnFragment(context, cmd,
						_frm_content_id, BUNDLE_TURN_FRAGMENT_KEY, _isBackStack);
			} else if (msg.what == Operation.CMD_HOME_TURN_ACTIVITY) {
				String name = ((BaseActivity) context).getLocalClassName();
				CodeUtil.dBug("Operation", "_handler context:" + name);
				Command cmd = (Command) msg.obj;
				Operation.getInstance().turnActivity(context, cmd,
						BUNDLE_TURN_ACTIVITY_KEY);
			} else if (msg.what == Operation.FORRESULT_HOME) {
				String name = ((BaseActivity) context).getLocalClassName();
				CodeUtil.dBug("Operation", "_handler context:" + name);
				Command cmd = (Command) msg.obj;
				Operation.getInstance().turnActivityForResult(context, cmd,
						1, BUNDLE_TURN_ACTIVITY_KEY);
			} else if (msg.what == Operation.RESULT_OK) {
				String name = ((BaseActivity) context).getLocalClassName();
				CodeUtil.dBug("Operation", "_handler context:" + name);
				Command cmd = (Command) msg.obj;
				Operation.getInstance().setResultOk(context, cmd,
						BUNDLE_TURN_ACTIVITY_KEY);
			}
		}

	};

	private Operation() {
	}

	public static synchronized Operation getInstance() {
		if (_operation == null) {
			_operation = new Operation();
		}

		return _operation;
	}

	public Message executeComCmd(Command cmd) throws ConnectionException,
			IOException, NetWorkException, Exception {
		// Every command goes through executeHome, whatever its key.
		return executeHome(cmd);
	}

	public Message executeHome(Command cmd) throws IOException,
			ConnectionException, NetWorkException {
		// Example: new Command(1) yields what 1 with the Command as obj, so the handler calls
		// turnActivity and reads its Transfer back from obj.
		Message msg = Message.obtain();
		msg.what = cmd.getTransfer()._cmdKey;
		msg.obj = cmd;
		return msg;
	}

	/**
	 * Only enqueues the command; the activity starts later on the handler thread, after a worker
	 * has taken it from the queue.
	 */
	public void sendTurnActivityCmd(Context context, Command cmd) {
		String name = ((BaseActivity) context).getLocalClassName();
		CodeUtil.dBug("Operation", "send context:" + name);
		Controller.getInstance().addCommand(cmd);
	}

	/**
	 * Resolves _target_activity_name by reflection, so it must be a fully qualified class name,
	 * and puts the whole Transfer in the intent as a Parcelable extra under bundle_key. A null
	 * Transfer or a null name does nothing.
	 */
	public void turnActivity(Context context, Command cmd_bundle,
			String bundle_key) {
		if (context == null) {
			CodeUtil.dBug("turnActivity", "turnActivity activity is null");
			return;
		}
		Intent intent = null;
		Class classfragment = null;
		Bundle arguments = new Bundle();
		Transfer t = cmd_bundle.getTransfer();
		if (t != null) {
			String childname = t._target_activity_name;
			if (childname != null) {
				try {
					classfragment = Class.forName(childname);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				arguments.putParcelable(bundle_key, t);
				intent = new Intent(context, classfragment);
				intent.putExtras(arguments);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * turn activity for result
	 * 
	 * @param context
	 * @param cmd_bundle
	 * @param forresult
	 * @param bundle_key
	 */
	public void turnActivityForResult(Context context, Command cmd_bundle,
			int forresult, String bundle_key) {
		if (context == null) {
			CodeUtil.dBug("turnActivity", "turnActivity activity is null");
			return;
		}
		Intent intent = null;
		Class classfragment = null;
		Bundle arguments = new Bundle();
		Transfer t = cmd_bundle.getTransfer();
		if (t != null) {
			String childname = t._target_activity_name;
			if (childname != null) {
				try {
					classfragment = Class.forName(childname);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				// The started activity finds the Transfer under bundle_key, and its result comes
				// back to the calling activity's onActivityResult with request code forresult.
				arguments.putParcelable(bundle_key, t);
				intent = new Intent(context, classfragment);
				intent.putExtras(arguments);
				((BaseActivity) context).startActivityForResult(intent, forresult);
			}
		}
	}

	/**
	 * set result ok and finish the activity
	 * 
	 * @param context
	 * @param cmd
	 * @param bundle_key
	 */
	public void setResultOk(Context context, Command cmd, String bundle_key) {
		// The handler calls this for key 5, so the activity that started this one for a result
		// receives the Transfer under bundle_key.
		Intent intent = null;
		Bundle arguments = new Bundle();
		Transfer t = cmd.getTransfer();
		if (t != null) {
			intent = new Intent();
			arguments.putParcelable(bundle_key, t);
			intent.putExtras(arguments);
			((BaseActivity) context).setResult(Activity.RESULT_OK, intent);
			((BaseActivity) context).finish();
		}
	}

	/**
	 * 首页发出请求commend 同turnFragment 在同一个 activity 中切换 fragment
	 * 
	 * @param context
	 * @param cmd
	 */
	public void sendTurnFragmentCmd(Context context, Command cmd) {
		// Like sendTurnActivityCmd, it only enqueues the command; the switch happens when the
		// handler receives key 0.
		String name = ((BaseActivity) context).getLocalClassName();
		CodeUtil.dBug("Operation", "send context Fragment:" + name);
		Controller.getInstance().addCommand(cmd);
	}

	/**
	 * 在同一个 activity 中切换 fragment
	 * 
	 * @param context
	 * @param cmd
	 * @param frm_content_id
	 * @param bundle_key
	 * @param isBackStack
	 */
	private void turnFragment(Context context, Command cmd, int frm_content_id,
			String bundle_key, boolean isBackStack) {
		// A null context, command, Transfer or fragment name each end the call with nothing
		// changed.
		if (context == null || cmd == null) {
			CodeUtil.dBug("turnFragment", "(activity==null):"
					+ (context == null) + " (cmd==null):" + (cmd == null));
			return;
		}
		if (cmd.getTransfer() == null) {
			return;
		}
		String childname = cmd.getTransfer()._target_fragment_name;
		if (childname == null) {
			return;
		}
		Class classfragment = null;
		try {
			// The name must be a fully qualified BaseFragment subclass with a public no-argument
			// constructor, since newInstance is used.
			classfragment = Class.forName(childname);
			BaseFragment newFragment = null;
			if (classfragment != null) {
				newFragment = (BaseFragment) classfragment.newInstance();
			}
			FragmentManager fm = ((BaseActivity) context)
					.getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			Bundle arguments = new Bundle();
			arguments.putParcelable(bundle_key, cmd.getTransfer());
			if (newFragment != null) {
				newFragment.setArguments(arguments);
			}
			// The activity's last-fragment record is swapped before the transaction, so
			// oldFragment is the one that was shown until now.
			BaseFragment oldFragment = ((BaseActivity) context)
					.getLastFragment();
			((BaseActivity) context).setLastFragment(newFragment);
			CodeUtil.dBug("Operation", "newFragment:" + newFragment);
		
			
			
			if(newFragment instanceof HomeGeneralFragment){
				
			}
			
			// Each fragment shown this way is pushed, so the activity's stack grows by one on
			// every switch.
			Stack<BaseFragment> fragments = ((BaseActivity) context).getStackFragments();
			fragments.push(newFragment);
			// With an earlier fragment, the new one is added on top and the old one only hidden,
			// keeping its view and state; otherwise the container is replaced. The class name is
			// the tag, and commitAllowingStateLoss lets the commit run even after the activity has
			// saved its state.
			if (oldFragment != null) {
				transaction.add(frm_content_id, newFragment, childname)
						.hide(oldFragment).commitAllowingStateLoss();

			} else {
				transaction.replace(frm_content_id, newFragment, childname)
						.commitAllowingStateLoss();
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

	}

	/**
	 * @param content_id
	 * @param isBackStack
	 */
	public void setHandlerFragmentParam(int content_id, boolean isBackStack) {
		_frm_content_id = content_id;
		_isBackStack = isBackStack;
		
	}

	/**
	 * Registers con as the target activity for all later messages and returns the one shared
	 * handler.
	 */
	public Handler getHandler(Context con) {
		context = con;
		return _handler;
	}

	public Handler getHandler() {
		return _handler;
	}

}
