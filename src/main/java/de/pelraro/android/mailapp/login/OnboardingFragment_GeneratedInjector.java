/*
 * Declares the single injection entry point that accepts an OnboardingFragment instance.
 */
package de.pelraro.android.mailapp.login;

public interface OnboardingFragment_GeneratedInjector {
  void injectOnboardingFragment(OnboardingFragment onboardingFragment);
}
