/*
 * Dagger Factory for GetForwardMessageUseCase. It combines a MailRepository with another use case,
 * GetOriginalTextUseCase. Both Providers are stored at construction. get() resolves them and
 * passes them in constructor order to newInstance. The use case therefore depends on whatever the
 * GetOriginalTextUseCase Provider yields at the moment get() runs.
 */
package de.pelraro.android.mailapp.mails.usecase;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.mails.list.MailRepository;

import javax.inject.Provider;

public final class GetForwardMessageUseCase_Factory implements Factory<GetForwardMessageUseCase> {
  private final Provider<MailRepository> mailListRepositoryProvider;

  private final Provider<GetOriginalTextUseCase> originalTextUseCaseProvider;

  public GetForwardMessageUseCase_Factory(
      Provider<MailRepository> mailListRepositoryProvider,
      Provider<GetOriginalTextUseCase> originalTextUseCaseProvider) {
    this.mailListRepositoryProvider = mailListRepositoryProvider;
    this.originalTextUseCaseProvider = originalTextUseCaseProvider;
  }

  @Override
  public GetForwardMessageUseCase get() {
    // The repository comes first and the original-text use case second, matching the constructor's
    // parameters. Each call resolves both Providers again.
    return newInstance(mailListRepositoryProvider.get(), originalTextUseCaseProvider.get());
  }

  public static GetForwardMessageUseCase_Factory create(
      Provider<MailRepository> mailListRepositoryProvider,
      Provider<GetOriginalTextUseCase> originalTextUseCaseProvider) {
    return new GetForwardMessageUseCase_Factory(mailListRepositoryProvider, originalTextUseCaseProvider);
  }

  public static GetForwardMessageUseCase newInstance(MailRepository mailListRepository,
      GetOriginalTextUseCase originalTextUseCase) {
    return new GetForwardMessageUseCase(mailListRepository, originalTextUseCase);
  }
}
