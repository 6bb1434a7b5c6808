/*
 * Builds a MailFolderRepository from an AccountRepository and a MailFolderApi. The constructor
 * only stores the two providers. get() takes one value from each provider and passes them to
 * newInstance, which calls the repository constructor.
 */
package de.pelraro.android.mailapp.mails.folders;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.login.AccountRepository;

import javax.inject.Provider;

public final class MailFolderRepository_Factory implements Factory<MailFolderRepository> {
    private final Provider<AccountRepository> accountRepositoryProvider;

    private final Provider<MailFolderApi> mailFolderApiProvider;

    public MailFolderRepository_Factory(Provider<AccountRepository> accountRepositoryProvider,
            Provider<MailFolderApi> mailFolderApiProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.mailFolderApiProvider = mailFolderApiProvider;
    }

    @Override
    public MailFolderRepository get() {
        // The providers are asked again on every call, and a new repository is built each time.
        // Two repositories share an account repository or API only if those bindings are scoped.
        return newInstance(accountRepositoryProvider.get(), mailFolderApiProvider.get());
    }

    public static MailFolderRepository_Factory create(
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<MailFolderApi> mailFolderApiProvider) {
        return new MailFolderRepository_Factory(accountRepositoryProvider, mailFolderApiProvider);
    }

    public static MailFolderRepository newInstance(AccountRepository accountRepository,
            MailFolderApi mailFolderApi) {
        return new MailFolderRepository(accountRepository, mailFolderApi);
    }
}
