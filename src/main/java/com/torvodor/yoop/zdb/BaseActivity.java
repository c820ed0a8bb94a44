/*
 * Base for the app's activities: it sets up a title-less, auto-laid-out window and registers with
 * ZdbActivityManager. Each start refreshes a handler from Operation. Two fields record a current
 * and a previous BaseFragment, and a stack holds fragments, all set by callers. The activity also
 * serves as a default Volley listener, ignoring successful responses and passing errors to Base.
 */
package com.torvodor.yoop.zdb;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Window;

import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.fragment.BaseFragment;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.PreferManagerUtil;
import com.torvodor.zdb.common.util.ApplicationUtil;

import framework.utils.AutoLayoutLoader;
import framework.utils.bitmapcache.BitmapCacheManager;
import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;

import java.util.Stack;

public abstract class BaseActivity extends FragmentActivity implements Response.Listener<Object>, Response.ErrorListener {

	private BaseFragment fragment;
	private BaseFragment lastFragment;

	public String TAG = "BaseActivity";
	Handler handler = null;

	private Stack<BaseFragment> stackfragments = new Stack<BaseFragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature is requested before super.onCreate, which is before any content is
		// set; Android rejects feature requests made after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		super.onCreate(savedInstanceState);
		AutoLayoutLoader.getInstance().initActivity(getClass(), this);// 初始化样式
		ZdbActivityManager.getInstance().pushActivity(this);
		BitmapCacheManager.setmContext(ApplicationUtil.getContext());
		// Image downloading without Wi-Fi defaults to allowed when the preference was never saved.
		BitmapCacheManager.LOADIMG = PreferManagerUtil.getPreferBool(
				"is_downimg_no_wifi", true);

	}

	public TempletApplication getSelfApplication() {
		return (TempletApplication) getApplication();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 设置Handler
		handler = Operation.getInstance().getHandler(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取主内容区域中的fragment
	 */
	public BaseFragment getCurrentFragment_1() {
		// Reads the FragmentManager for the main content container, unlike getCurrentFragment,
		// which returns the tracked field.
		return getCurrentFragmentById(R.id.act_hm_main_content);
	}

	/**
	 * 获取当前fragment
	 */
	public BaseFragment getCurrentFragment() {
		// Returns whatever setCurrentFragment last stored, which may differ from what is actually
		// attached.
		return fragment;
	}

	/**
	 * 根据id获取fragment
	 */
	public BaseFragment getCurrentFragmentById(int fragId) {
		// Returns null when the container is empty. A fragment there that is not a BaseFragment
		// causes a ClassCastException on return.
		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentById(fragId);
		if (fragment == null) {
			fragment = null;
		} else {
			fragment = (BaseFragment) fragment;
		}
		return (BaseFragment) fragment;
	}

	/**
	 * 获取当前Activity中所有fragment
	 */
	public Stack<BaseFragment> getStackFragments() {
		return stackfragments;
	}

	/**
	 * Replaces the reference, so the activity then shares the caller's stack instead of copying
	 * it.
	 */
	public void setStackFragments(Stack<BaseFragment> fragments) {
		stackfragments = fragments;
	}

	/**
	 * 设置当前fragment
	 */
	public void setCurrentFragment(BaseFragment fragment) {
		this.fragment = fragment;
		if (fragment != null) {
			String fname = fragment.getClass().getSimpleName();
			CodeUtil.dBug(TAG, "CurrentFragment:" + fname);
		}
	}

	/**
	 * 获取上一个fragment
	 */
	public BaseFragment getLastFragment() {
		return lastFragment;
	}

	public void setLastFragment(BaseFragment lastFragment) {
		this.lastFragment = lastFragment;
		if (lastFragment != null) {
			String fname = lastFragment.getClass().getSimpleName();
			CodeUtil.dBug(TAG, "LastFragment:" + fname);
		}
	}

	@Override
	public void onResponse(Object response) {

	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Base.getInstance().onErrorResponse(TAG, error);
	}

}
