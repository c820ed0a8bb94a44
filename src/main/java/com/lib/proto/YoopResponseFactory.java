/*
 * Creates response objects by message id. The class name for each id is read once from
 * msgid_response.properties next to this class and instantiated through its no-argument
 * constructor.
 */
package com.lib.proto;

import java.io.IOException;
import java.util.Properties;

public class YoopResponseFactory {

	private static Properties properties = new Properties();
	static {
		try {
			properties
					.load(YoopResponseFactory.class
							.getResourceAsStream("msgid_response.properties"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static YoopResponse getResponse(String msgId) {
		YoopResponse response = null;
		try {
			// An unknown id, a missing class or a failed cast is printed and gives null.
			response = (YoopResponse) Class.forName(
					properties.getProperty(msgId)).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
