package com.torvodor.yoop.zdb.interfaces;

/**
 * 登录完成后的回调
 */
public interface InterfaceAfterLogin {
	/**
	 * @param success 是否登录成功
	 */
	void afterLogin(boolean success);
}
