/*
 * Dagger Factory for DownloadAllAttachmentsUseCase, which depends only on
 * DownloadAttachmentUseCase. get() resolves that dependency from the stored Provider and hands it
 * to newInstance. create() wraps a Provider, and newInstance builds a use case from a dependency
 * the caller already has.
 */
package de.pelraro.android.mailapp.mails.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadAllAttachmentsUseCase_Factory implements Factory<DownloadAllAttachmentsUseCase> {
  private final Provider<DownloadAttachmentUseCase> downloadAttachmentUseCaseProvider;

  public DownloadAllAttachmentsUseCase_Factory(
      Provider<DownloadAttachmentUseCase> downloadAttachmentUseCaseProvider) {
    this.downloadAttachmentUseCaseProvider = downloadAttachmentUseCaseProvider;
  }

  @Override
  public DownloadAllAttachmentsUseCase get() {
    // The Provider is resolved on each call, so the Provider's own scope decides whether instances
    // share one DownloadAttachmentUseCase.
    return newInstance(downloadAttachmentUseCaseProvider.get());
  }

  public static DownloadAllAttachmentsUseCase_Factory create(
      Provider<DownloadAttachmentUseCase> downloadAttachmentUseCaseProvider) {
    return new DownloadAllAttachmentsUseCase_Factory(downloadAttachmentUseCaseProvider);
  }

  public static DownloadAllAttachmentsUseCase newInstance(
      DownloadAttachmentUseCase downloadAttachmentUseCase) {
    return new DownloadAllAttachmentsUseCase(downloadAttachmentUseCase);
  }
}
