/*
 * Declares the single injection entry point that accepts an AttachmentPreviewFragment instance.
 */
package de.pelraro.android.mailapp.mails.maildetails;

public interface AttachmentPreviewFragment_GeneratedInjector {
  void injectAttachmentPreviewFragment(AttachmentPreviewFragment attachmentPreviewFragment);
}
