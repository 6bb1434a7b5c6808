/*
 * Builds a MailListViewModel from a coroutine scope, a paging source for mail headers and seven
 * use cases for attachments, mail flags, mail viewing and display settings. The constructor only
 * stores the nine providers. get() resolves them in declaration order and forwards them to
 * newInstance, which is the only call to the view model constructor here.
 * MailListViewModel_HiltModules separately binds the same view model into Hilt's view model map.
 */
package de.pelraro.android.mailapp.mails.list;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.mails.usecase.DownloadAllAttachmentsUseCase;
import de.pelraro.android.mailapp.mails.usecase.DownloadAttachmentUseCase;
import de.pelraro.android.mailapp.mails.usecase.EmailDisplaySettingsUseCase;
import de.pelraro.android.mailapp.mails.usecase.GetAttachmentPreviewUseCase;
import de.pelraro.android.mailapp.mails.usecase.SaveAttachmentOnlineUseCase;
import de.pelraro.android.mailapp.mails.usecase.SetMailFlagUseCase;
import de.pelraro.android.mailapp.mails.usecase.ViewMailUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class MailListViewModel_Factory implements Factory<MailListViewModel> {
  /**
   * This is the scope handed to the view model. Each get() asks this provider again, so whether
   * view models share one scope depends on how the scope binding is set up.
   */
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<DownloadAttachmentUseCase> downloadAttachmentUseCaseProvider;

  private final Provider<SaveAttachmentOnlineUseCase> saveAttachmentOnlineUseCaseProvider;

  private final Provider<GetAttachmentPreviewUseCase> getAttachmentPreviewUseCaseProvider;

  private final Provider<SetMailFlagUseCase> setMailFlagUseCaseProvider;

  /**
   * Holds the ViewMailUseCase provider. Its value fills the sixth argument of newInstance and of
   * the view model constructor.
   */
  private final Provider<ViewMailUseCase> getMailBodyUseCaseProvider;

  private final Provider<EmailDisplaySettingsUseCase> emailDisplaySettingsUseCaseProvider;

  private final Provider<DownloadAllAttachmentsUseCase> downloadAllAttachmentsUseCaseProvider;

  /**
   * Each get() on this provider yields whatever the paging source binding gives. With an unscoped
   * binding, that is a new MailHeaderPagingSource for each view model.
   */
  private final Provider<MailHeaderPagingSource> mailHeaderPagingSourceProvider;

  public MailListViewModel_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<DownloadAttachmentUseCase> downloadAttachmentUseCaseProvider,
      Provider<SaveAttachmentOnlineUseCase> saveAttachmentOnlineUseCaseProvider,
      Provider<GetAttachmentPreviewUseCase> getAttachmentPreviewUseCaseProvider,
      Provider<SetMailFlagUseCase> setMailFlagUseCaseProvider,
      Provider<ViewMailUseCase> getMailBodyUseCaseProvider,
      Provider<EmailDisplaySettingsUseCase> emailDisplaySettingsUseCaseProvider,
      Provider<DownloadAllAttachmentsUseCase> downloadAllAttachmentsUseCaseProvider,
      Provider<MailHeaderPagingSource> mailHeaderPagingSourceProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.downloadAttachmentUseCaseProvider = downloadAttachmentUseCaseProvider;
    this.saveAttachmentOnlineUseCaseProvider = saveAttachmentOnlineUseCaseProvider;
    this.getAttachmentPreviewUseCaseProvider = getAttachmentPreviewUseCaseProvider;
    this.setMailFlagUseCaseProvider = setMailFlagUseCaseProvider;
    this.getMailBodyUseCaseProvider = getMailBodyUseCaseProvider;
    this.emailDisplaySettingsUseCaseProvider = emailDisplaySettingsUseCaseProvider;
    this.downloadAllAttachmentsUseCaseProvider = downloadAllAttachmentsUseCaseProvider;
    this.mailHeaderPagingSourceProvider = mailHeaderPagingSourceProvider;
  }

  @Override
  public MailListViewModel get() {
    // All nine providers are resolved before the constructor runs. An exception while building any
    // dependency surfaces here, and no view model is created. When construction succeeds, each
    // call returns a new MailListViewModel.
    return newInstance(viewModelScopeProvider.get(), downloadAttachmentUseCaseProvider.get(), saveAttachmentOnlineUseCaseProvider.get(), getAttachmentPreviewUseCaseProvider.get(), setMailFlagUseCaseProvider.get(), getMailBodyUseCaseProvider.get(), emailDisplaySettingsUseCaseProvider.get(), downloadAllAttachmentsUseCaseProvider.get(), mailHeaderPagingSourceProvider.get());
  }

  /**
   * Wrapping the providers resolves none of them. Building the factory therefore constructs no
   * dependencies; they are constructed only when get() is called.
   */
  public static MailListViewModel_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<DownloadAttachmentUseCase> downloadAttachmentUseCaseProvider,
      Provider<SaveAttachmentOnlineUseCase> saveAttachmentOnlineUseCaseProvider,
      Provider<GetAttachmentPreviewUseCase> getAttachmentPreviewUseCaseProvider,
      Provider<SetMailFlagUseCase> setMailFlagUseCaseProvider,
      Provider<ViewMailUseCase> getMailBodyUseCaseProvider,
      Provider<EmailDisplaySettingsUseCase> emailDisplaySettingsUseCaseProvider,
      Provider<DownloadAllAttachmentsUseCase> downloadAllAttachmentsUseCaseProvider,
      Provider<MailHeaderPagingSource> mailHeaderPagingSourceProvider) {
    return new MailListViewModel_Factory(viewModelScopeProvider, downloadAttachmentUseCaseProvider, saveAttachmentOnlineUseCaseProvider, getAttachmentPreviewUseCaseProvider, setMailFlagUseCaseProvider, getMailBodyUseCaseProvider, emailDisplaySettingsUseCaseProvider, downloadAllAttachmentsUseCaseProvider, mailHeaderPagingSourceProvider);
  }

  /**
   * Takes dependencies that are already resolved and passes them in the exact parameter order of
   * the MailListViewModel constructor. Changing that constructor's parameters means changing this
   * signature, the get() call and create() together.
   */
  public static MailListViewModel newInstance(CoroutineScope viewModelScope,
      DownloadAttachmentUseCase downloadAttachmentUseCase,
      SaveAttachmentOnlineUseCase saveAttachmentOnlineUseCase,
      GetAttachmentPreviewUseCase getAttachmentPreviewUseCase,
      SetMailFlagUseCase setMailFlagUseCase, ViewMailUseCase getMailBodyUseCase,
      EmailDisplaySettingsUseCase emailDisplaySettingsUseCase,
      DownloadAllAttachmentsUseCase downloadAllAttachmentsUseCase,
      MailHeaderPagingSource mailHeaderPagingSource) {
    return new MailListViewModel(viewModelScope, downloadAttachmentUseCase, saveAttachmentOnlineUseCase, getAttachmentPreviewUseCase, setMailFlagUseCase, getMailBodyUseCase, emailDisplaySettingsUseCase, downloadAllAttachmentsUseCase, mailHeaderPagingSource);
  }
}
