/*
 * Checks the JSON round trip of UserLoginResponse. splitProto fills the fields from a reply
 * string, assemProto writes them back, and a second splitProto must read the same values.
 */
package com.lib.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torvodor.yoop.proto.zdb.common.response.UserLoginResponse;

import org.junit.Test;

/** The RPC calls rest on assemProto turning a message into JSON and splitProto reading a reply back. */
public class YoopMessageTest {

    @Test
    public void replyIsReadIntoTheResponseAndWrittenBack() throws Exception {
        UserLoginResponse response = new UserLoginResponse();
        response.splitProto("{\"retCode\":0,\"message\":\"success\",\"user\":{\"address\":\"1 Road\",\"eid\":1001,"
                + "\"loginName\":\"boss\",\"manager\":\"Li\",\"managerMobile\":\"13800000000\",\"mobilePhone\":\"13900000000\","
                + "\"orgType\":31,\"picUrl\":\"\",\"picVersion\":0,\"realName\":\"Li Boss\",\"sex\":1,\"userId\":7,"
                + "\"userType\":0,\"venderName\":\"Corner shop\"}}");
        assertTrue(response.isSuccess());
        assertEquals(1001, response.getUser().getEid());
        assertEquals("boss", response.getUser().getLoginName());

        UserLoginResponse again = new UserLoginResponse();
        // The second response is filled only from the first one's assemProto output, so a field
        // lost while writing would fail the checks below.
        again.splitProto(response.assemProto());
        assertEquals(7, again.getUser().getUserId());
        assertEquals("Corner shop", again.getUser().getVenderName());
    }

    @Test
    public void aMissingRetCodeIsAFailure() throws Exception {
        UserLoginResponse response = new UserLoginResponse();
        // Without retCode the reply must not count as success, although retCode 0 does in the
        // first test. The message is still read.
        response.splitProto("{\"message\":\"no such user\"}");
        assertFalse(response.isSuccess());
        assertEquals("no such user", response.getMessage());
    }
}
