/*
 * Lists venders as VenderDTO rows with a separately held total, extending YoopPageResponse.
 */
package com.torvodor.yoop.proto.zdb.purch.response;

import com.lib.proto.YoopPageResponse;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class LoadRankVenderListResponse extends YoopPageResponse {
    /**
     * Because getRows and setRows are written by hand, Lombok skips generating them, so the
     * raw-typed pair below are the only row accessors.
     */
    private List<VenderDTO> rows;

    /**
     * Nothing in this class keeps total equal to rows.size(); the two are set independently.
     */
    private int total;

    // Raw List to match the base class signatures
    @Override
    public List getRows() {
        return rows;
    }

    @Override
    public void setRows(List rows) {
        this.rows = rows;
    }
    
    @Getter
    @Setter
    public static class VenderDTO {
        private int goodsCount;
        private boolean isco;
        private String picUrl;
        private int picVersion;
        private int venderId;
        private String venderName;

        /**
         * Lombok gives a primitive boolean an is-prefixed getter, so this adds the get-prefixed
         * form for callers that look up getIsco.
         */
        public boolean getIsco() {
            return isco;
        }
    }
}
