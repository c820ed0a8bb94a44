/*
 * Login request whose getters and setters are generated by Lombok; its command name from getMsgId
 * is always "login".
 */
package com.torvodor.yoop.proto.zdb.common.request;

import com.lib.proto.YoopRequest;
import lombok.Getter;
import lombok.Setter;

/**
 * Login by login name (or mobile phone) and password inside the store eid; answered by UserLoginResponse.
 */
@Getter
@Setter
public class UserLoginRequest extends YoopRequest {

	private String loginName;

	private String password;

	@Override
	public String getMsgId() {
		return "login";
	}
}
