/*
 * Stand-in for com.appunite.rx.internal.Objects of the rx helpers library, which no registry
 * serves: a hash code over the given values.
 */
package com.appunite.rx.internal;

import java.util.Arrays;

public final class Objects {

    private Objects() {
    }

    public static int hashCode(Object... values) {
        return Arrays.hashCode(values);
    }
}
