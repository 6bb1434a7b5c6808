/*
 * Builds a MailViewModel from a coroutine scope, a header lookup use case, a ViewMailUseCase and a
 * paging source for mail headers. The four providers are stored on construction and resolved only
 * when get() runs. get() then passes them to newInstance in constructor order.
 * MailViewModel_HiltModules binds the same view model into Hilt's view model map.
 */
package de.pelraro.android.mailapp.mails.list;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.mails.usecase.GetMailHeaderUseCase;
import de.pelraro.android.mailapp.mails.usecase.ViewMailUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class MailViewModel_Factory implements Factory<MailViewModel> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<GetMailHeaderUseCase> getMailHeaderUseCaseProvider;

  private final Provider<ViewMailUseCase> getMailBodyUseCaseProvider;

  private final Provider<MailHeaderPagingSource> mailHeaderPagingSourceProvider;

  public MailViewModel_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<GetMailHeaderUseCase> getMailHeaderUseCaseProvider,
      Provider<ViewMailUseCase> getMailBodyUseCaseProvider,
      Provider<MailHeaderPagingSource> mailHeaderPagingSourceProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.getMailHeaderUseCaseProvider = getMailHeaderUseCaseProvider;
    this.getMailBodyUseCaseProvider = getMailBodyUseCaseProvider;
    this.mailHeaderPagingSourceProvider = mailHeaderPagingSourceProvider;
  }

  @Override
  public MailViewModel get() {
    // Every call creates a separate MailViewModel. All four providers are resolved first, so an
    // exception from any dependency stops the work before the constructor runs.
    return newInstance(viewModelScopeProvider.get(), getMailHeaderUseCaseProvider.get(), getMailBodyUseCaseProvider.get(), mailHeaderPagingSourceProvider.get());
  }

  public static MailViewModel_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<GetMailHeaderUseCase> getMailHeaderUseCaseProvider,
      Provider<ViewMailUseCase> getMailBodyUseCaseProvider,
      Provider<MailHeaderPagingSource> mailHeaderPagingSourceProvider) {
    return new MailViewModel_Factory(viewModelScopeProvider, getMailHeaderUseCaseProvider, getMailBodyUseCaseProvider, mailHeaderPagingSourceProvider);
  }

  /**
   * Lets callers build the view model from dependencies that are already resolved. Its parameter
   * list mirrors the MailViewModel constructor and must change along with it.
   */
  public static MailViewModel newInstance(CoroutineScope viewModelScope,
      GetMailHeaderUseCase getMailHeaderUseCase, ViewMailUseCase getMailBodyUseCase,
      MailHeaderPagingSource mailHeaderPagingSource) {
    return new MailViewModel(viewModelScope, getMailHeaderUseCase, getMailBodyUseCase, mailHeaderPagingSource);
  }
}
