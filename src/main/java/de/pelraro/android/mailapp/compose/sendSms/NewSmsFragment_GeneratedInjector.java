/*
 * Declares one void method through which an implementer acts on a NewSmsFragment.
 */
package de.pelraro.android.mailapp.compose.sendSms;

public interface NewSmsFragment_GeneratedInjector {
  void injectNewSmsFragment(NewSmsFragment newSmsFragment);
}
