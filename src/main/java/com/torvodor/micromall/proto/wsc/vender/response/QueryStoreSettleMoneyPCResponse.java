/*
 * Response holding a store's member count and two commission amounts, one unsettled and one
 * settled, on top of YoopResponse. The amounts are doubles set independently, and nothing here
 * relates them to each other or to the member count.
 */
package com.torvodor.micromall.proto.wsc.vender.response;

import com.lib.proto.YoopResponse;

public class QueryStoreSettleMoneyPCResponse extends YoopResponse {
    /**
     * 会员数
     */
    private int memberNumber;

    /**
     * 佣金（未結算)
     */
    private double noSettled;

    /**
     * 佣金（已結算)
     */
    private double settled;

    public int getMemberNumber() {
        return memberNumber;
    }

    public double getNoSettled() {
        return noSettled;
    }

    public double getSettled() {
        return settled;
    }

    public void setMemberNumber(int memberNumber) {
        this.memberNumber = memberNumber;
    }

    public void setNoSettled(double noSettled) {
        this.noSettled = noSettled;
    }

    public void setSettled(double settled) {
        this.settled = settled;
    }
}
