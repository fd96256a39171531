/*
 * Gson fills pages from the JSON, and each entry keeps a title and a namespace number.
 */
package com.cydanix.api.response;

import java.util.List;

/**
 * The title and namespace of each page asked for.
 */
public class PageInfoResponse extends BaseResponse {

    private List<PageInfo> pages;

    public List<PageInfo> getPages() {
        return pages;
    }

    public static class PageInfo {

        private String title;
        /**
         * Read from the JSON key "ns" and returned by getNamespace; it is 0 when absent.
         */
        private int ns;

        public String getTitle() {
            return title;
        }

        public int getNamespace() {
            return ns;
        }
    }
}
