package com.cydanix.singlewikia.di;

/**
 * Binds each fragment component's builder into the map that
 * SingleWikiaApplication.getFragmentComponentBuilder reads, keyed by the fragment's class:
 * one @Binds @IntoMap @ClassKey(TheFragment.class) method per fragment component, with the
 * component in this module's subcomponents.
 */
@dagger.Module
public abstract class AppFragmentBindingModule {
}
