package com.cydanix.api.model.config;

/**
 * The wiki's configuration, as the configuration JSON holds it.
 */
public class WikiConfigurationResponse {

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
