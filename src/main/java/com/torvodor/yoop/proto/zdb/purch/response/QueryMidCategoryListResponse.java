package com.torvodor.yoop.proto.zdb.purch.response;

import com.lib.proto.YoopResponse;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * Category tree; each CatItem may hold child CatItem entries to any depth.
 */
@Getter
@Setter
public class QueryMidCategoryListResponse extends YoopResponse {
    private List<CatItem> rows;

    @Getter
    @Setter
    public static class CatItem {
        private int catId;
        private String catName;
        /**
         * The same type nests, so code walking this tree must recurse.
         */
        private List<CatItem> childs;
        private String picUrl;
        private int picVersion;
    }
}
