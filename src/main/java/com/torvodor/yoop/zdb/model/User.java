package com.torvodor.yoop.zdb.model;

import com.torvodor.yoop.proto.zdb.common.response.UserLoginResponse;

/**
 * The logged-in user held by Session: the fields of UserLoginResponse.UserDTO, so the login reply's user and
 * the session user are the same type.
 */
public class User extends UserLoginResponse.UserDTO {
}
