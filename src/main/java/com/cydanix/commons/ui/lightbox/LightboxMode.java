package com.cydanix.commons.ui.lightbox;

/**
 * What the lightbox shows with the image. METADATA: the author, the article and the date.
 */
public enum LightboxMode {
    METADATA
}
