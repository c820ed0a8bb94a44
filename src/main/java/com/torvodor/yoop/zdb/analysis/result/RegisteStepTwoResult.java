/*
 * The public user field starts as an empty UserDTO, not null, and callers read it directly rather
 * than through accessors.
 */
package com.torvodor.yoop.zdb.analysis.result;

import com.torvodor.yoop.proto.zdb.common.response.ModifyStoreResponse;

/**
 * The store user returned by registration step two (ModifyStoreResponse), read by step three.
 */
public class RegisteStepTwoResult extends BaseResult {

	public ModifyStoreResponse.UserDTO user = new ModifyStoreResponse.UserDTO();
}
