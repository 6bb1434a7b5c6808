/*
 * Declares the one method that fills an InputPinFragment's injected dependencies.
 */
package de.pelraro.android.mailapp.settings;

public interface InputPinFragment_GeneratedInjector {
  void injectInputPinFragment(InputPinFragment fragment);
}
