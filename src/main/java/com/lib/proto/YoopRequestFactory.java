/*
 * Creates request objects by message id. The class name for each id is read once from
 * msgid_request.properties next to this class and instantiated through its no-argument
 * constructor.
 */
package com.lib.proto;

import java.io.IOException;
import java.util.Properties;

public class YoopRequestFactory {

	private static Properties properties = new Properties();
	static {
		try {
			properties
					.load(YoopRequestFactory.class
							.getResourceAsStream("msgid_request.properties"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static YoopRequest getRequest(String msgId) {
		YoopRequest yoopRequest = null;
		try {
			// An unknown id, a missing class or a failed cast is printed and gives null.
			yoopRequest = (YoopRequest) Class.forName(
					properties.getProperty(msgId)).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return yoopRequest;
	}

}
