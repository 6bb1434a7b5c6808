/*
 * Hilt contract through which a NewMailFragment instance gets its dependencies injected.
 */
package de.pelraro.android.mailapp.compose.sendMail;

public interface NewMailFragment_GeneratedInjector {
  void injectNewMailFragment(NewMailFragment fragment);
}
