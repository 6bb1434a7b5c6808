/*
 * Declares one void method through which an implementer acts on a NewPostcardFragment.
 */
package de.pelraro.android.mailapp.compose.sendPostcard;

public interface NewPostcardFragment_GeneratedInjector {
  void injectNewPostcardFragment(NewPostcardFragment newPostcardFragment);
}
