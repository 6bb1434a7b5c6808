/*
 * Dagger Factory for EmailDisplaySettingsUseCase, whose only dependency is a MailRepository. get()
 * takes the repository from the stored Provider and builds the use case through newInstance. The
 * static create() and newInstance let callers supply either a Provider or a ready repository.
 */
package de.pelraro.android.mailapp.mails.usecase;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.mails.list.MailRepository;

import javax.inject.Provider;

public final class EmailDisplaySettingsUseCase_Factory implements Factory<EmailDisplaySettingsUseCase> {
  private final Provider<MailRepository> mailListRepositoryProvider;

  public EmailDisplaySettingsUseCase_Factory(
      Provider<MailRepository> mailListRepositoryProvider) {
    this.mailListRepositoryProvider = mailListRepositoryProvider;
  }

  @Override
  public EmailDisplaySettingsUseCase get() {
    // A new use case is built on every get(). Only the Provider's scoping can make the repository
    // shared.
    return newInstance(mailListRepositoryProvider.get());
  }

  public static EmailDisplaySettingsUseCase_Factory create(
      Provider<MailRepository> mailListRepositoryProvider) {
    return new EmailDisplaySettingsUseCase_Factory(mailListRepositoryProvider);
  }

  public static EmailDisplaySettingsUseCase newInstance(MailRepository mailListRepository) {
    return new EmailDisplaySettingsUseCase(mailListRepository);
  }
}
