/*
 * Checks how login replies and RPC messages are turned into objects. One test parses a login reply
 * with Gson and puts its user into the Session singleton. The other gets classes from the request
 * and response factories by msgId, parses a reply into one and serializes a request.
 */
package com.torvodor.yoop.zdb.analysis.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lib.proto.YoopRequest;
import com.lib.proto.YoopRequestFactory;
import com.lib.proto.YoopResponse;
import com.lib.proto.YoopResponseFactory;
import com.torvodor.yoop.proto.zdb.common.response.UserLoginResponse;
import com.torvodor.yoop.zdb.analysis.result.LoginResponse;

import org.junit.Test;

/** Login puts the reply's user into Session; the RPC calls find their classes by msgId. */
public class SessionTest {

	@Test
	public void theLoginReplysUserBecomesTheSessionUser() {
		// The assertion depends on no other test having set the singleton's user before this one
		// runs.
		assertEquals(-1, Session.getInstance().getUser().getEid()); // not logged in yet

		// Gson fills LoginResponse from the JSON keys, including the nested user object.
		LoginResponse reply = new Gson().fromJson("{\"retCode\":0,\"message\":\"success\",\"user\":{\"eid\":1001,"
				+ "\"userId\":7,\"loginName\":\"boss\",\"orgType\":31,\"picUrl\":\"/p/a.jpg\"}}", LoginResponse.class);
		assertTrue(reply.isSuccess());
		// After setUser, every later call to getInstance() in the same process sees this user.
		Session.getInstance().setUser(reply.getUser());
		assertEquals(1001, Session.getInstance().getUser().getEid());
		assertEquals(7, Session.getInstance().getUser().getUserId());
		assertEquals(31, Session.getInstance().getUser().getOrgType());
	}

	@Test
	public void messagesAreFoundByMsgIdAndCarryTheBaseFields() throws Exception {
		// The factory picks the response class from the msgId "login"; the cast below shows it is
		// a UserLoginResponse.
		YoopResponse response = YoopResponseFactory.getResponse("login");
		// splitProto parses the JSON reply into the response's own fields, so getUser() is filled
		// without Gson being called here.
		response.splitProto("{\"retCode\":0,\"message\":\"success\",\"user\":{\"eid\":5,\"userId\":6}}");
		assertEquals(6, ((UserLoginResponse) response).getUser().getUserId());

		YoopRequest request = YoopRequestFactory.getRequest("querymicsettleorder");
		assertEquals("querymicsettleorder", request.getMsgId());
		request.setEid(5);
		// assemProto writes every field, so the paging fields left unset still appear with the int
		// default 0.
		String json = request.assemProto();
		assertTrue(json, json.contains("\"eid\":5") && json.contains("\"pageNo\":0") && json.contains("\"pageSize\":0"));
	}
}
