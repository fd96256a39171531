package com.cydanix.api.util;

import java.util.Collection;

public final class Preconditions {

    private Preconditions() {
    }

    /**
     * @throws IllegalArgumentException when the string is null or empty
     */
    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Value must not be null or empty");
        }
        return value;
    }

    /**
     * @throws IllegalArgumentException when the collection is null or empty
     */
    public static <T extends Collection<?>> T checkNotEmpty(T collection) {
        if (collection == null || collection.isEmpty()) {
            throw new IllegalArgumentException("Collection must not be null or empty");
        }
        return collection;
    }
}
