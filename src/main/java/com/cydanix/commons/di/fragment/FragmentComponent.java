package com.cydanix.commons.di.fragment;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

/**
 * A component that injects one kind of fragment.
 */
public interface FragmentComponent<T extends Fragment> extends MembersInjector<T> {
}
