/*
 * Stores whether image upload is enabled as one boolean in the app's default SharedPreferences, so
 * the value outlasts the wiki configuration response it was read from.
 */
package com.cydanix.discussions.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cydanix.api.model.config.WikiConfigurationResponse;
import com.cydanix.discussions.java.preferences.DiscussionPreferences;

import org.jetbrains.annotations.Nullable;

public class WikiDiscussionPreferences implements DiscussionPreferences {

  private static final String KEY_IMAGE_UPLOAD_ENABLED = "image_upload_enabled";

  private final SharedPreferences preferences;

  public WikiDiscussionPreferences(Context context) {
    preferences = PreferenceManager.getDefaultSharedPreferences(context);
  }

  /**
   * A null variables object stores false, so a missing configuration switches upload off instead
   * of keeping an earlier true. apply() writes in the background without blocking the caller.
   */
  public void savePreferences(@Nullable WikiConfigurationResponse.Variables variables) {
    boolean isImageUploadEnabled = variables != null && variables.isImageUploadEnabled();

    preferences.edit()
        .putBoolean(KEY_IMAGE_UPLOAD_ENABLED, isImageUploadEnabled)
        .apply();
  }

  @Override
  public boolean isImageUploadEnabled() {
    // Reads false until savePreferences has stored a value.
    return preferences.getBoolean(KEY_IMAGE_UPLOAD_ENABLED, false);
  }
}
