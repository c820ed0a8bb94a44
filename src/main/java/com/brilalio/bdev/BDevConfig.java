/*
 * Holds the prefix put in front of log tags, as BDevHttpRequest does with its class name.
 */
package com.brilalio.bdev;

public class BDevConfig {
	public static final String TAG_PREFIX = "bdev:";
}
