/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.torvodor.yoop.zdb.common.model;

public class SupplierQueryResultValue {

}
