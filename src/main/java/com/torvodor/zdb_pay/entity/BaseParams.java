/*
 * Declares an empty public class with no fields or methods.
 */
package com.torvodor.zdb_pay.entity;

public class BaseParams
{
}
