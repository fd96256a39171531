package com.cydanix.commons.listeners;

/**
 * A screen that may ask its host to show the floating action button.
 */
public interface HasFloatingActionButton {

    boolean displayFloatingActionButton();
}
