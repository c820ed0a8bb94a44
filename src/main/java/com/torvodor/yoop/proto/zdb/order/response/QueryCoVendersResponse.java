/*
 * Response carrying a list of venders, each reduced to an int id and a name; the list is null
 * until setVenders stores one.
 */
package com.torvodor.yoop.proto.zdb.order.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class QueryCoVendersResponse extends YoopResponse {

    private List<VenderDTO> venders;

    public List<VenderDTO> getVenders() {
        return venders;
    }

    public void setVenders(List<VenderDTO> venders) {
        this.venders = venders;
    }

    /**
     * Minimal vender entry; venderId reads 0 when never set.
     */
    public static class VenderDTO {
        private int venderId;
        private String venderName;

        public int getVenderId() {
            return venderId;
        }

        public String getVenderName() {
            return venderName;
        }

        public void setVenderId(int venderId) {
            this.venderId = venderId;
        }

        public void setVenderName(String venderName) {
            this.venderName = venderName;
        }
    }
}
