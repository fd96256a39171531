package com.cydanix.commons.di.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the modules that carry a fragment into its component.
 */
public abstract class FragmentModule<T extends Fragment> {

    protected final T fragment;

    public FragmentModule(T fragment) {
        this.fragment = fragment;
    }
}
