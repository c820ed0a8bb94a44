/*
 * Extends ModifyStoreInfoResponse with one nested UserDTO that holds a user's ids, login name and
 * contact fields; Lombok generates the accessors.
 */
package com.torvodor.yoop.proto.zdb.common.response;

import lombok.Getter;
import lombok.Setter;

/**
 * Reply to ModifyStoreRequest: the store's boss user created or updated by the registration.
 */
@Getter
@Setter
public class ModifyStoreResponse extends ModifyStoreInfoResponse {

	private UserDTO user;

	@Getter
	@Setter
	public static class UserDTO {
		private int eid;
		private int userId;
		private String loginName;
		private String email;
		private String telePhone;
	}
}
