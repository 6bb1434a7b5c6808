/*
 * Builds MainViewModel instances for Dagger from three providers: an AccountRepository,
 * AccountUseCases and a function that maps a CoroutineScope to a UseCaseExecutor. The constructor
 * and create() only store the providers. get() resolves all three once per call, in declaration
 * order, and passes them to newInstance(), which constructs a new MainViewModel.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.repository.AccountRepository;
import de.pelraro.android.mailapp.usecases.account.AccountUseCases;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
    private final Provider<AccountRepository> accountRepositoryProvider;

    private final Provider<AccountUseCases> accountUseCasesProvider;

    /**
     * Holds a provider of the function itself. The function is handed to MainViewModel unapplied,
     * so no executor is made here.
     */
    private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

    public MainViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider,
                                 Provider<AccountUseCases> accountUseCasesProvider,
                                 Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.accountUseCasesProvider = accountUseCasesProvider;
        this.useCaseExecutorProvider = useCaseExecutorProvider;
    }

    /**
     * Not cached: two calls give two separate MainViewModel objects, each holding whatever the
     * providers return at that moment.
     */
    @Override
    public MainViewModel get() {
        return newInstance(accountRepositoryProvider.get(), accountUseCasesProvider.get(),
                useCaseExecutorProvider.get());
    }

    public static MainViewModel_Factory create(Provider<AccountRepository> accountRepositoryProvider,
                                               Provider<AccountUseCases> accountUseCasesProvider,
                                               Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
        return new MainViewModel_Factory(accountRepositoryProvider, accountUseCasesProvider, useCaseExecutorProvider);
    }

    /**
     * Can be called directly with ready dependencies, which bypasses the providers; no argument is
     * checked.
     */
    public static MainViewModel newInstance(AccountRepository accountRepository, AccountUseCases accountUseCases,
                                            Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
        return new MainViewModel(accountRepository, accountUseCases, useCaseExecutorProvider);
    }
}
