/*
 * An empty supertype that most request beans here extend; it declares no members.
 */
package com.torvodor.yoop.zdb.analysis.request;

public class BaseBean {
}
