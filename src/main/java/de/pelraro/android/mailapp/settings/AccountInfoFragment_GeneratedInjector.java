/*
 * Declares the one method that fills an AccountInfoFragment's injected dependencies.
 */
package de.pelraro.android.mailapp.settings;

public interface AccountInfoFragment_GeneratedInjector {
  void injectAccountInfoFragment(AccountInfoFragment fragment);
}
