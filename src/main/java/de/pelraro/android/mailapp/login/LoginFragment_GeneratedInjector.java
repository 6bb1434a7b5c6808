/*
 * Declares the single injection entry point that accepts a LoginFragment instance.
 */
package de.pelraro.android.mailapp.login;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
