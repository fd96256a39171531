/*
 * Checks that WikiDiscussionPreferences reports image upload as off by default, on after saving
 * variables built with true, and off again after saving null.
 */
package com.cydanix.discussions.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydanix.api.model.config.WikiConfigurationResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WikiDiscussionPreferencesTest {

    @Test
    public void imageUploadFollowsTheSavedVariables() {
        WikiDiscussionPreferences preferences = new WikiDiscussionPreferences(RuntimeEnvironment.getApplication());
        assertFalse(preferences.isImageUploadEnabled());

        preferences.savePreferences(new WikiConfigurationResponse.Variables(true));
        assertTrue(preferences.isImageUploadEnabled());

        // Saving null must clear the earlier true value rather than keep it.
        preferences.savePreferences(null);
        assertFalse(preferences.isImageUploadEnabled());
    }
}
