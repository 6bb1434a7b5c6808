/*
 * Declares one void method through which an implementer acts on a CountryFragment.
 */
package de.pelraro.android.mailapp.compose.sendPostcard;

public interface CountryFragment_GeneratedInjector {
  void injectCountryFragment(CountryFragment countryFragment);
}
