/*
 * Supplies a fresh FandomRequestProvider on every get() call, while create() returns one shared
 * factory instance held in INSTANCE.
 */
package com.cydanix.api.provider;

import dagger.internal.Factory;

public final class FandomRequestProvider_Factory implements Factory<FandomRequestProvider> {
  private static final FandomRequestProvider_Factory INSTANCE = new FandomRequestProvider_Factory();

  @Override
  public FandomRequestProvider get() {
    return new FandomRequestProvider();
  }

  public static FandomRequestProvider_Factory create() {
    return INSTANCE;
  }
}
