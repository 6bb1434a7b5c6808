/*
 * Declares the one method that fills an AccountAddFragment's injected dependencies.
 */
package de.pelraro.android.mailapp.settings;

public interface AccountAddFragment_GeneratedInjector {
  void injectAccountAddFragment(AccountAddFragment fragment);
}
