/*
 * Builds MailViewModel instances for Dagger from twenty-three dependency providers. The
 * constructor and create() only store the providers, and nothing is resolved until get(). get()
 * calls every provider once, in a fixed order, and passes the results by position to
 * newInstance(), which calls the MailViewModel constructor. Nothing is cached, so each get()
 * returns a new MailViewModel. Whether its dependencies are shared with earlier view models
 * depends only on what each provider returns. newInstance() can also be called directly with
 * dependencies that are already built, which skips the providers.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.usecases.account.AccountUseCases;
import de.pelraro.android.mailapp.usecases.mail.DeleteMailsUseCase;
import de.pelraro.android.mailapp.usecases.mail.DownloadSingleAttachmentUseCase;
import de.pelraro.android.mailapp.usecases.mail.EmailDisplaySettingsUseCase;
import de.pelraro.android.mailapp.usecases.mail.GetAttachmentPreviewFromCacheUseCase;
import de.pelraro.android.mailapp.usecases.mail.GetAttachmentPreviewUseCase;
import de.pelraro.android.mailapp.usecases.mail.GetUserClickedOnShowEmbeddedImagesUseCase;
import de.pelraro.android.mailapp.usecases.mail.GetUserClickedOnShowExternalImagesUseCase;
import de.pelraro.android.mailapp.usecases.mail.GlobalAutoLoadEmbeddedImagesUseCase;
import de.pelraro.android.mailapp.usecases.mail.GlobalAutoLoadExternalImagesUseCase;
import de.pelraro.android.mailapp.usecases.mail.ListHeadersUseCase;
import de.pelraro.android.mailapp.usecases.mail.LoadNextHeadersUseCase;
import de.pelraro.android.mailapp.usecases.mail.MoveMailsUseCase;
import de.pelraro.android.mailapp.usecases.mail.SaveAttachmentOnlineUseCase;
import de.pelraro.android.mailapp.usecases.mail.SearchMailsUseCase;
import de.pelraro.android.mailapp.usecases.mail.SetMailFlagUseCase;
import de.pelraro.android.mailapp.usecases.mail.SetUserClickedOnShowEmbeddedImagesUseCase;
import de.pelraro.android.mailapp.usecases.mail.SetUserClickedOnShowExternalImagesUseCase;
import de.pelraro.android.mailapp.usecases.mail.ShowHtmlMailUseCase;
import de.pelraro.android.mailapp.usecases.mail.ViewMailUseCase;
import de.pelraro.android.mailapp.usecases.mailfolders.EmptyMailFolderUseCase;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class MailViewModel_Factory implements Factory<MailViewModel> {
    /**
     * Supplies the CoroutineScope passed as MailViewModel's first argument. It is fetched once per
     * get() call, so a provider that returns a new scope each time gives every view model its own
     * scope.
     */
    private final Provider<CoroutineScope> viewModelScopeProvider;

    /**
     * The providers for download, online save, cached preview and preview fill arguments two to
     * five, in that order. The cached and uncached preview providers are separate bindings with
     * different types.
     */
    private final Provider<DownloadSingleAttachmentUseCase> downloadSingleAttachmentUseCaseProvider;

    private final Provider<SaveAttachmentOnlineUseCase> saveAttachmentOnlineUseCaseProvider;

    private final Provider<GetAttachmentPreviewFromCacheUseCase> getAttachmentPreviewFromCacheUseCaseProvider;

    private final Provider<GetAttachmentPreviewUseCase> getAttachmentPreviewUseCaseProvider;

    private final Provider<SetMailFlagUseCase> setMailFlagUseCaseProvider;

    /**
     * Typed for ViewMailUseCase although the field and parameter names say getMailBody. With no
     * qualifier present, the type decides which binding Dagger supplies, and the value goes into
     * the seventh argument position.
     */
    private final Provider<ViewMailUseCase> getMailBodyUseCaseProvider;

    private final Provider<EmailDisplaySettingsUseCase> emailDisplaySettingsUseCaseProvider;

    /**
     * The providers for emptying a folder, moving mails and deleting mails fill arguments nine to
     * eleven, in that order.
     */
    private final Provider<EmptyMailFolderUseCase> emptyMailFolderUseCaseProvider;

    private final Provider<MoveMailsUseCase> moveMailsUseCaseProvider;

    private final Provider<DeleteMailsUseCase> deleteMailsUseCaseProvider;

    /**
     * ListHeadersUseCase and LoadNextHeadersUseCase come from separate providers, passed twelfth
     * and fourteenth, with the search provider between them.
     */
    private final Provider<ListHeadersUseCase> listHeadersUseCaseProvider;

    /**
     * Holds a SearchMailsUseCase provider under a singular field name; its value is the thirteenth
     * argument.
     */
    private final Provider<SearchMailsUseCase> searchMailUseCaseProvider;

    private final Provider<LoadNextHeadersUseCase> loadNextHeadersUseCaseProvider;

    /**
     * ShowHtmlMailUseCase is a separate binding from the ViewMailUseCase provider and is passed
     * fifteenth.
     */
    private final Provider<ShowHtmlMailUseCase> showHtmlMailUseCaseProvider;

    /**
     * The global auto-load providers for embedded and for external images fill arguments sixteen
     * and seventeen, embedded first.
     */
    private final Provider<GlobalAutoLoadEmbeddedImagesUseCase> globalAutoLoadEmbeddedImagesUseCaseProvider;

    private final Provider<GlobalAutoLoadExternalImagesUseCase> globalAutoLoadExternalImagesUseCaseProvider;

    /**
     * The two getter providers run embedded then external, but the two setter providers that
     * follow run external then embedded. Reordering either pair here without also reordering
     * get(), create() and newInstance() would shift values into the wrong slots or fail to
     * compile.
     */
    private final Provider<GetUserClickedOnShowEmbeddedImagesUseCase> getUserClickedOnShowEmbeddedImagesUseCaseProvider;

    private final Provider<GetUserClickedOnShowExternalImagesUseCase> getUserClickedOnShowExternalImagesUseCaseProvider;

    /**
     * The setter pair lists external before embedded, the reverse of the getter pair. This
     * provider's value is argument twenty.
     */
    private final Provider<SetUserClickedOnShowExternalImagesUseCase> setUserClickedOnShowExternalImagesUseCaseProvider;

    private final Provider<SetUserClickedOnShowEmbeddedImagesUseCase> setUserClickedOnShowEmbeddedImagesUseCaseProvider;

    /**
     * Supplies AccountUseCases, the twenty-second argument. MainViewModel_Factory depends on the
     * same type, so both view models receive whatever instance that binding provides.
     */
    private final Provider<AccountUseCases> accountUseCasesProvider;

    /**
     * Provides a function from CoroutineScope to UseCaseExecutor, not an executor. The factory
     * passes the function itself to MailViewModel without applying it, so no UseCaseExecutor is
     * created while the factory builds the view model.
     */
    private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

    /**
     * The constructor does not check its providers for null. A null provider only fails, with a
     * NullPointerException, when get() calls it.
     */
    public MailViewModel_Factory(Provider<CoroutineScope> viewModelScopeProvider,
                                 Provider<DownloadSingleAttachmentUseCase> downloadSingleAttachmentUseCaseProvider,
                                 Provider<SaveAttachmentOnlineUseCase> saveAttachmentOnlineUseCaseProvider,
                                 Provider<GetAttachmentPreviewFromCacheUseCase> getAttachmentPreviewFromCacheUseCaseProvider,
                                 Provider<GetAttachmentPreviewUseCase> getAttachmentPreviewUseCaseProvider,
                                 Provider<SetMailFlagUseCase> setMailFlagUseCaseProvider,
                                 Provider<ViewMailUseCase> getMailBodyUseCaseProvider,
                                 Provider<EmailDisplaySettingsUseCase> emailDisplaySettingsUseCaseProvider,
                                 Provider<EmptyMailFolderUseCase> emptyMailFolderUseCaseProvider,
                                 Provider<MoveMailsUseCase> moveMailsUseCaseProvider,
                                 Provider<DeleteMailsUseCase> deleteMailsUseCaseProvider,
                                 Provider<ListHeadersUseCase> listHeadersUseCaseProvider,
                                 Provider<SearchMailsUseCase> searchMailUseCaseProvider,
                                 Provider<LoadNextHeadersUseCase> loadNextHeadersUseCaseProvider,
                                 Provider<ShowHtmlMailUseCase> showHtmlMailUseCaseProvider,
                                 Provider<GlobalAutoLoadEmbeddedImagesUseCase> globalAutoLoadEmbeddedImagesUseCaseProvider,
                                 Provider<GlobalAutoLoadExternalImagesUseCase> globalAutoLoadExternalImagesUseCaseProvider,
                                 Provider<GetUserClickedOnShowEmbeddedImagesUseCase> getUserClickedOnShowEmbeddedImagesUseCaseProvider,
                                 Provider<GetUserClickedOnShowExternalImagesUseCase> getUserClickedOnShowExternalImagesUseCaseProvider,
                                 Provider<SetUserClickedOnShowExternalImagesUseCase> setUserClickedOnShowExternalImagesUseCaseProvider,
                                 Provider<SetUserClickedOnShowEmbeddedImagesUseCase> setUserClickedOnShowEmbeddedImagesUseCaseProvider,
                                 Provider<AccountUseCases> accountUseCasesProvider,
                                 Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
        // The constructor only makes assignments. Building the factory therefore creates no use
        // case and touches no scope; that work starts at get().
        this.viewModelScopeProvider = viewModelScopeProvider;
        this.downloadSingleAttachmentUseCaseProvider = downloadSingleAttachmentUseCaseProvider;
        this.saveAttachmentOnlineUseCaseProvider = saveAttachmentOnlineUseCaseProvider;
        this.getAttachmentPreviewFromCacheUseCaseProvider = getAttachmentPreviewFromCacheUseCaseProvider;
        this.getAttachmentPreviewUseCaseProvider = getAttachmentPreviewUseCaseProvider;
        this.setMailFlagUseCaseProvider = setMailFlagUseCaseProvider;
        this.getMailBodyUseCaseProvider = getMailBodyUseCaseProvider;
        this.emailDisplaySettingsUseCaseProvider = emailDisplaySettingsUseCaseProvider;
        this.emptyMailFolderUseCaseProvider = emptyMailFolderUseCaseProvider;
        this.moveMailsUseCaseProvider = moveMailsUseCaseProvider;
        this.deleteMailsUseCaseProvider = deleteMailsUseCaseProvider;
        this.listHeadersUseCaseProvider = listHeadersUseCaseProvider;
        this.searchMailUseCaseProvider = searchMailUseCaseProvider;
        this.loadNextHeadersUseCaseProvider = loadNextHeadersUseCaseProvider;
        this.showHtmlMailUseCaseProvider = showHtmlMailUseCaseProvider;
        this.globalAutoLoadEmbeddedImagesUseCaseProvider = globalAutoLoadEmbeddedImagesUseCaseProvider;
        this.globalAutoLoadExternalImagesUseCaseProvider = globalAutoLoadExternalImagesUseCaseProvider;
        this.getUserClickedOnShowEmbeddedImagesUseCaseProvider = getUserClickedOnShowEmbeddedImagesUseCaseProvider;
        this.getUserClickedOnShowExternalImagesUseCaseProvider = getUserClickedOnShowExternalImagesUseCaseProvider;
        this.setUserClickedOnShowExternalImagesUseCaseProvider = setUserClickedOnShowExternalImagesUseCaseProvider;
        this.setUserClickedOnShowEmbeddedImagesUseCaseProvider = setUserClickedOnShowEmbeddedImagesUseCaseProvider;
        this.accountUseCasesProvider = accountUseCasesProvider;
        this.useCaseExecutorProvider = useCaseExecutorProvider;
    }

    /**
     * Each call asks all twenty-three providers in turn, left to right as listed, then builds a
     * new MailViewModel through newInstance(). Java evaluates arguments in that order, so if one
     * provider throws, the later ones are not called and no view model is built.
     */
    @Override
    public MailViewModel get() {
        // The argument order must match newInstance()'s parameter list slot for slot. For example,
        // the seventh value comes from getMailBodyUseCaseProvider and fills the ViewMailUseCase
        // parameter, and the last, the executor function, fills the twenty-third.
        return newInstance(viewModelScopeProvider.get(), downloadSingleAttachmentUseCaseProvider.get(),
                saveAttachmentOnlineUseCaseProvider.get(), getAttachmentPreviewFromCacheUseCaseProvider.get(),
                getAttachmentPreviewUseCaseProvider.get(), setMailFlagUseCaseProvider.get(),
                getMailBodyUseCaseProvider.get(), emailDisplaySettingsUseCaseProvider.get(),
                emptyMailFolderUseCaseProvider.get(), moveMailsUseCaseProvider.get(), deleteMailsUseCaseProvider.get(),
                listHeadersUseCaseProvider.get(), searchMailUseCaseProvider.get(), loadNextHeadersUseCaseProvider.get(),
                showHtmlMailUseCaseProvider.get(), globalAutoLoadEmbeddedImagesUseCaseProvider.get(),
                globalAutoLoadExternalImagesUseCaseProvider.get(), getUserClickedOnShowEmbeddedImagesUseCaseProvider.get(),
                getUserClickedOnShowExternalImagesUseCaseProvider.get(), setUserClickedOnShowExternalImagesUseCaseProvider.get(),
                setUserClickedOnShowEmbeddedImagesUseCaseProvider.get(), accountUseCasesProvider.get(),
                useCaseExecutorProvider.get());
    }

    /**
     * A static entry point equivalent to the constructor. Unlike the KeyModule factories, which
     * keep one instance in a holder class, it returns a new factory on every call.
     */
    public static MailViewModel_Factory create(Provider<CoroutineScope> viewModelScopeProvider,
                                               Provider<DownloadSingleAttachmentUseCase> downloadSingleAttachmentUseCaseProvider,
                                               Provider<SaveAttachmentOnlineUseCase> saveAttachmentOnlineUseCaseProvider,
                                               Provider<GetAttachmentPreviewFromCacheUseCase> getAttachmentPreviewFromCacheUseCaseProvider,
                                               Provider<GetAttachmentPreviewUseCase> getAttachmentPreviewUseCaseProvider,
                                               Provider<SetMailFlagUseCase> setMailFlagUseCaseProvider,
                                               Provider<ViewMailUseCase> getMailBodyUseCaseProvider,
                                               Provider<EmailDisplaySettingsUseCase> emailDisplaySettingsUseCaseProvider,
                                               Provider<EmptyMailFolderUseCase> emptyMailFolderUseCaseProvider,
                                               Provider<MoveMailsUseCase> moveMailsUseCaseProvider,
                                               Provider<DeleteMailsUseCase> deleteMailsUseCaseProvider,
                                               Provider<ListHeadersUseCase> listHeadersUseCaseProvider,
                                               Provider<SearchMailsUseCase> searchMailUseCaseProvider,
                                               Provider<LoadNextHeadersUseCase> loadNextHeadersUseCaseProvider,
                                               Provider<ShowHtmlMailUseCase> showHtmlMailUseCaseProvider,
                                               Provider<GlobalAutoLoadEmbeddedImagesUseCase> globalAutoLoadEmbeddedImagesUseCaseProvider,
                                               Provider<GlobalAutoLoadExternalImagesUseCase> globalAutoLoadExternalImagesUseCaseProvider,
                                               Provider<GetUserClickedOnShowEmbeddedImagesUseCase> getUserClickedOnShowEmbeddedImagesUseCaseProvider,
                                               Provider<GetUserClickedOnShowExternalImagesUseCase> getUserClickedOnShowExternalImagesUseCaseProvider,
                                               Provider<SetUserClickedOnShowExternalImagesUseCase> setUserClickedOnShowExternalImagesUseCaseProvider,
                                               Provider<SetUserClickedOnShowEmbeddedImagesUseCase> setUserClickedOnShowEmbeddedImagesUseCaseProvider,
                                               Provider<AccountUseCases> accountUseCasesProvider,
                                               Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
        // Forwards the providers unchanged and in constructor order. No provider is called here,
        // so creating the factory only holds references.
        return new MailViewModel_Factory(viewModelScopeProvider, downloadSingleAttachmentUseCaseProvider,
                saveAttachmentOnlineUseCaseProvider, getAttachmentPreviewFromCacheUseCaseProvider,
                getAttachmentPreviewUseCaseProvider, setMailFlagUseCaseProvider, getMailBodyUseCaseProvider,
                emailDisplaySettingsUseCaseProvider, emptyMailFolderUseCaseProvider, moveMailsUseCaseProvider,
                deleteMailsUseCaseProvider, listHeadersUseCaseProvider, searchMailUseCaseProvider,
                loadNextHeadersUseCaseProvider, showHtmlMailUseCaseProvider, globalAutoLoadEmbeddedImagesUseCaseProvider,
                globalAutoLoadExternalImagesUseCaseProvider, getUserClickedOnShowEmbeddedImagesUseCaseProvider,
                getUserClickedOnShowExternalImagesUseCaseProvider, setUserClickedOnShowExternalImagesUseCaseProvider,
                setUserClickedOnShowEmbeddedImagesUseCaseProvider, accountUseCasesProvider, useCaseExecutorProvider);
    }

    /**
     * Builds a MailViewModel from dependencies that are already resolved. get() uses it, and
     * callers that hold the dependencies can call it directly to bypass the providers. Values,
     * including nulls, pass through unchecked.
     */
    public static MailViewModel newInstance(CoroutineScope viewModelScope,
                                            DownloadSingleAttachmentUseCase downloadSingleAttachmentUseCase,
                                            SaveAttachmentOnlineUseCase saveAttachmentOnlineUseCase,
                                            GetAttachmentPreviewFromCacheUseCase getAttachmentPreviewFromCacheUseCase,
                                            GetAttachmentPreviewUseCase getAttachmentPreviewUseCase,
                                            SetMailFlagUseCase setMailFlagUseCase,
                                            ViewMailUseCase getMailBodyUseCase,
                                            EmailDisplaySettingsUseCase emailDisplaySettingsUseCase,
                                            EmptyMailFolderUseCase emptyMailFolderUseCase,
                                            MoveMailsUseCase moveMailsUseCase, DeleteMailsUseCase deleteMailsUseCase,
                                            ListHeadersUseCase listHeadersUseCase, SearchMailsUseCase searchMailUseCase,
                                            LoadNextHeadersUseCase loadNextHeadersUseCase,
                                            ShowHtmlMailUseCase showHtmlMailUseCase,
                                            GlobalAutoLoadEmbeddedImagesUseCase globalAutoLoadEmbeddedImagesUseCase,
                                            GlobalAutoLoadExternalImagesUseCase globalAutoLoadExternalImagesUseCase,
                                            GetUserClickedOnShowEmbeddedImagesUseCase getUserClickedOnShowEmbeddedImagesUseCase,
                                            GetUserClickedOnShowExternalImagesUseCase getUserClickedOnShowExternalImagesUseCase,
                                            SetUserClickedOnShowExternalImagesUseCase setUserClickedOnShowExternalImagesUseCase,
                                            SetUserClickedOnShowEmbeddedImagesUseCase setUserClickedOnShowEmbeddedImagesUseCase,
                                            AccountUseCases accountUseCases,
                                            Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
        // Passes all twenty-three values to MailViewModel's constructor in the order received,
        // with the executor function last. This method adds no checks of its own.
        return new MailViewModel(viewModelScope, downloadSingleAttachmentUseCase,
                saveAttachmentOnlineUseCase, getAttachmentPreviewFromCacheUseCase, getAttachmentPreviewUseCase,
                setMailFlagUseCase, getMailBodyUseCase, emailDisplaySettingsUseCase, emptyMailFolderUseCase,
                moveMailsUseCase, deleteMailsUseCase, listHeadersUseCase, searchMailUseCase,
                loadNextHeadersUseCase, showHtmlMailUseCase, globalAutoLoadEmbeddedImagesUseCase,
                globalAutoLoadExternalImagesUseCase, getUserClickedOnShowEmbeddedImagesUseCase,
                getUserClickedOnShowExternalImagesUseCase, setUserClickedOnShowExternalImagesUseCase,
                setUserClickedOnShowEmbeddedImagesUseCase, accountUseCases, useCaseExecutorProvider);
    }
}
