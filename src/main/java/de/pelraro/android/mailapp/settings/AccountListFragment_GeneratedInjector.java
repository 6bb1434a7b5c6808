/*
 * Declares the one method that fills an AccountListFragment's injected dependencies.
 */
package de.pelraro.android.mailapp.settings;

public interface AccountListFragment_GeneratedInjector {
  void injectAccountListFragment(AccountListFragment fragment);
}
