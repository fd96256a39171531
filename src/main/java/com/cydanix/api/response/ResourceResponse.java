package com.cydanix.api.response;

import java.util.List;

/**
 * The community host's resources, each a name and a URL.
 */
public class ResourceResponse extends BaseResponse {

    private List<Resource> resources;

    public List<Resource> getResources() {
        return resources;
    }

    public static class Resource {

        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
