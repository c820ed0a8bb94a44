package com.base.zpay.model;

/**
 * The WeChat app pay request carried by WXAppPayResponse; its fields are not read anywhere in the app.
 */
public class WXPayReqeust {
}
