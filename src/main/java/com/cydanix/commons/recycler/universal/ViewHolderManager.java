package com.cydanix.commons.recycler.universal;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Makes the view holders of the items it matches.
 */
public interface ViewHolderManager {

    boolean matches(Object item);

    BaseViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater);
}
