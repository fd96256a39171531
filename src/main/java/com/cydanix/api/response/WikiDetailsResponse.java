/*
 * Wiki details read by Gson; each entry holds a numeric id and an image text.
 */
package com.cydanix.api.response;

import java.util.Collections;
import java.util.List;

public class WikiDetailsResponse extends BaseResponse {

    private List<WikiDetails> items;

    public List<WikiDetails> getItems() {
        // A missing items field gives an immutable empty list, so callers can loop without a null
        // check.
        return items != null ? items : Collections.<WikiDetails>emptyList();
    }

    public static class WikiDetails {

        private int id;
        private String image;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }
    }
}
