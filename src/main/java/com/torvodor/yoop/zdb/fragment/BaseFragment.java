/*
 * Gives every page a do-nothing key hook and an empty response listener, both meant to be
 * overridden.
 */
package com.torvodor.yoop.zdb.fragment;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import framework.utils.volley.Response;

/**
 * 主界面各页的基类
 */
public class BaseFragment extends Fragment implements Response.Listener<Object> {

	/**
	 * 按键事件，返回true表示已处理
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false leaves the key unhandled.
		return false;
	}

	@Override
	public void onResponse(Object response) {

	}
}
