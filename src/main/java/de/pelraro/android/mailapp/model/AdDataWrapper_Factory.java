/*
 * Dagger factory for AdDataWrapper. The create method returns one shared factory held in a lazily
 * loaded holder class, while get and newInstance each build a new AdDataWrapper with no arguments.
 */
package de.pelraro.android.mailapp.model;

import dagger.internal.Factory;

public final class AdDataWrapper_Factory implements Factory<AdDataWrapper> {
  @Override
  public AdDataWrapper get() {
    return newInstance();
  }

  public static AdDataWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdDataWrapper newInstance() {
    return new AdDataWrapper();
  }

  private static final class InstanceHolder {
    private static final AdDataWrapper_Factory INSTANCE = new AdDataWrapper_Factory();
  }
}
