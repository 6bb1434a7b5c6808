/*
 * Declares one void method through which an implementer acts on a NewFaxFragment.
 */
package de.pelraro.android.mailapp.compose.sendFax;

public interface NewFaxFragment_GeneratedInjector {
  void injectNewFaxFragment(NewFaxFragment newFaxFragment);
}
