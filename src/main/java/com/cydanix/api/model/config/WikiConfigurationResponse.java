/*
 * Holds a wiki's configuration as nested objects: the wiki data, then a modules object that
 * carries a list of forum payloads (site id and domain) and a home social part mapping site ids to
 * feed data. Fields are private and only read through getters, so values are set by whatever
 * builds or deserializes the object.
 */
package com.cydanix.api.model.config;

import com.cydanix.commons.model.WikiData;

import java.util.List;
import java.util.Map;

/**
 * The wiki's configuration: the wiki itself, its modules and its variables.
 */
public class WikiConfigurationResponse {

    private WikiData wiki;
    private Modules modules;

    public WikiData getWiki() {
        return wiki;
    }

    public Modules getModules() {
        return modules;
    }

    public static class Modules {

        /**
         * A list, so a wiki may carry several forum entries, each with its own site id and domain.
         */
        private List<ForumPayload> forum;
        private HomeSocial homeSocial;

        public List<ForumPayload> getForum() {
            return forum;
        }

        public HomeSocial getHomeSocial() {
            return homeSocial;
        }
    }

    public static class ForumPayload {

        private String siteId;
        private String domain;

        public String getSiteId() {
            return siteId;
        }

        public String getDomain() {
            return domain;
        }
    }

    /**
     * The home social module: a feed per site id.
     */
    public static class HomeSocial {

        /**
         * Looking up a site id with no entry gives null from the map, as does an unset map.
         */
        private Map<String, FeedData> feeds;

        public Map<String, FeedData> getFeeds() {
            return feeds;
        }
    }

    public static class FeedData {

        private String contentId;

        public String getContentId() {
            return contentId;
        }
    }

    public static class Variables {

        private boolean imageUploadEnabled;

        public Variables(boolean imageUploadEnabled) {
            this.imageUploadEnabled = imageUploadEnabled;
        }

        public boolean isImageUploadEnabled() {
            return imageUploadEnabled;
        }
    }
}
