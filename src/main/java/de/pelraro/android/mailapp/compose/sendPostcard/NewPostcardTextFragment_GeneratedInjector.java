/*
 * Declares one void method through which an implementer acts on a NewPostcardTextFragment.
 */
package de.pelraro.android.mailapp.compose.sendPostcard;

public interface NewPostcardTextFragment_GeneratedInjector {
  void injectNewPostcardTextFragment(NewPostcardTextFragment newPostcardTextFragment);
}
