package com.cydanix.commons.di;

import android.support.v4.app.Fragment;

import com.cydanix.commons.di.fragment.FragmentComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a fragment's component, keyed by the fragment's class, while the fragment is recreated
 * (for example on rotation), so the recreated fragment is injected with the same scoped objects.
 */
public class ComponentStateManager {

    private final Map<Class<? extends Fragment>, FragmentComponent<? extends Fragment>> components = new HashMap<>();

    public boolean has(Class<? extends Fragment> fragmentClass) {
        return components.containsKey(fragmentClass);
    }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> FragmentComponent<T> get(Class<T> fragmentClass) {
        return (FragmentComponent<T>) components.get(fragmentClass);
    }

    public <T extends Fragment> void add(Class<T> fragmentClass, FragmentComponent<T> component) {
        components.put(fragmentClass, component);
    }

    public void remove(Class<? extends Fragment> fragmentClass) {
        components.remove(fragmentClass);
    }
}
