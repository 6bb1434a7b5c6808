/*
 * Dagger Factory that builds MailDetailViewModel objects. It holds a Provider for
 * ShowHtmlMailUseCase, and each get() takes a dependency from that Provider and passes it through
 * newInstance to the constructor. create() wraps a given Provider in a new factory.
 */
package de.pelraro.android.mailapp.mails.maildetails;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.mails.usecase.ShowHtmlMailUseCase;

import javax.inject.Provider;

public final class MailDetailViewModel_Factory implements Factory<MailDetailViewModel> {
  private final Provider<ShowHtmlMailUseCase> showHtmlMailUseCaseProvider;

  public MailDetailViewModel_Factory(Provider<ShowHtmlMailUseCase> showHtmlMailUseCaseProvider) {
    this.showHtmlMailUseCaseProvider = showHtmlMailUseCaseProvider;
  }

  @Override
  public MailDetailViewModel get() {
    // The Provider is asked again on every call, so the Provider's own scoping decides whether
    // view models share one use case.
    return newInstance(showHtmlMailUseCaseProvider.get());
  }

  public static MailDetailViewModel_Factory create(
      Provider<ShowHtmlMailUseCase> showHtmlMailUseCaseProvider) {
    return new MailDetailViewModel_Factory(showHtmlMailUseCaseProvider);
  }

  public static MailDetailViewModel newInstance(ShowHtmlMailUseCase showHtmlMailUseCase) {
    return new MailDetailViewModel(showHtmlMailUseCase);
  }
}
