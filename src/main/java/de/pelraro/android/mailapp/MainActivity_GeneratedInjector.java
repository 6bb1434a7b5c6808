/*
 * Declares the single method through which a component injects a MainActivity.
 */
package de.pelraro.android.mailapp;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
