/*
 * Adds only the store eid to the common status and message.
 */
package com.torvodor.yoop.zdb.analysis.result;

import lombok.Getter;
import lombok.Setter;

/**
 * Reply of "resetpassword": the eid of the store whose password was reset.
 */
@Getter
@Setter
public class ResetPasswordResult extends BaseResult {

	private int eid;
}
