package com.cydanix.commons.di;

import com.cydanix.commons.di.fragment.FragmentComponent;
import com.cydanix.commons.di.fragment.FragmentModule;

/**
 * Builds a fragment's component from the module that carries the fragment and its arguments.
 */
public interface FragmentComponentBuilder<M extends FragmentModule, C extends FragmentComponent> {

    FragmentComponentBuilder<M, C> module(M module);

    C build();
}
