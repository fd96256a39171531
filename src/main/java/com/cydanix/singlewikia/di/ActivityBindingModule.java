package com.cydanix.singlewikia.di;

/**
 * The activities' bindings. No activity is injected through the app's component in this part of
 * the app, so it declares none.
 */
@dagger.Module
public abstract class ActivityBindingModule {
}
