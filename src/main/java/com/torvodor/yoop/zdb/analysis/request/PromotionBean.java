/*
 * Declares no members and extends nothing but Object.
 */
package com.torvodor.yoop.zdb.analysis.request;

public class PromotionBean {
}
