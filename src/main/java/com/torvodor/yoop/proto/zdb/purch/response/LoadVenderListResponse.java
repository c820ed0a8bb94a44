/*
 * Lists venders as VenderDTO rows holding id, name, first character and an isco value kept as
 * text.
 */
package com.torvodor.yoop.proto.zdb.purch.response;

import com.lib.proto.YoopPageResponse;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class LoadVenderListResponse extends YoopPageResponse {	
    private List<VenderDTO> rows;

    // Raw List to match the base class signatures
    @Override
    public List getRows() {
        return rows;
    }

    /**
     * The raw parameter means elements are not checked as VenderDTO when stored; a wrong element
     * type fails only when a caller casts an entry.
     */
    @Override
    public void setRows(List rows) {
        this.rows = rows;
    }
    
    @Getter
    @Setter
    public static class VenderDTO {  	
        private String firstCharacter;
        /**
         * Unlike LoadRankVenderListResponse.VenderDTO, isco is a String here, so Lombok's getIsco
         * returns text rather than a boolean.
         */
        private String isco;
        private int venderId;
        private String venderName;
    }
}
