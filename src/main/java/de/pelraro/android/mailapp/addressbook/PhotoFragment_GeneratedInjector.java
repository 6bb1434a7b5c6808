/*
 * Declares one void method through which an implementer acts on a PhotoFragment.
 */
package de.pelraro.android.mailapp.addressbook;

public interface PhotoFragment_GeneratedInjector {
  void injectPhotoFragment(PhotoFragment photoFragment);
}
