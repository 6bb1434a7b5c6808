/*
 * Declares one void method through which an implementer acts on a NewPostcardAddressFragment.
 */
package de.pelraro.android.mailapp.compose.sendPostcard;

public interface NewPostcardAddressFragment_GeneratedInjector {
  void injectNewPostcardAddressFragment(NewPostcardAddressFragment newPostcardAddressFragment);
}
