/*
 * Dagger factory for NewMailViewModel that holds one Provider for each of the five use cases the
 * view model takes. The public constructor and create() only store the providers and resolve none
 * of them. On each get() call every provider is asked for a value, and the results are passed
 * through newInstance to the view model constructor, so each call builds a new view model. The
 * order of the five arguments is the same across the constructor, create, get and newInstance.
 */
package de.pelraro.android.mailapp.compose.sendMail;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.mails.usecase.GetCcPairUseCase;
import de.pelraro.android.mailapp.mails.usecase.GetForwardMessageUseCase;
import de.pelraro.android.mailapp.mails.usecase.GetMailBodyUseCase;
import de.pelraro.android.mailapp.mails.usecase.GetReplyTextUseCase;
import de.pelraro.android.mailapp.mails.usecase.GetToPairsWithoutOwnEmailUseCase;

import javax.inject.Provider;

public final class NewMailViewModel_Factory implements Factory<NewMailViewModel> {
  private final Provider<GetForwardMessageUseCase> getForwardMessageUseCaseProvider;

  private final Provider<GetMailBodyUseCase> getMailBodyUseCaseProvider;

  private final Provider<GetReplyTextUseCase> getReplyTextUseCaseProvider;

  private final Provider<GetCcPairUseCase> getCcPairUseCaseProvider;

  private final Provider<GetToPairsWithoutOwnEmailUseCase> getToPairsWithoutOwnEmailUsecaseProvider;

  public NewMailViewModel_Factory(
      Provider<GetForwardMessageUseCase> getForwardMessageUseCaseProvider,
      Provider<GetMailBodyUseCase> getMailBodyUseCaseProvider,
      Provider<GetReplyTextUseCase> getReplyTextUseCaseProvider,
      Provider<GetCcPairUseCase> getCcPairUseCaseProvider,
      Provider<GetToPairsWithoutOwnEmailUseCase> getToPairsWithoutOwnEmailUsecaseProvider) {
    this.getForwardMessageUseCaseProvider = getForwardMessageUseCaseProvider;
    this.getMailBodyUseCaseProvider = getMailBodyUseCaseProvider;
    this.getReplyTextUseCaseProvider = getReplyTextUseCaseProvider;
    this.getCcPairUseCaseProvider = getCcPairUseCaseProvider;
    this.getToPairsWithoutOwnEmailUsecaseProvider = getToPairsWithoutOwnEmailUsecaseProvider;
  }

  @Override
  public NewMailViewModel get() {
    // Each provider is read at the moment of this call, so the view model gets whatever instances
    // those providers hand out then, not values captured when the factory was created.
    return newInstance(getForwardMessageUseCaseProvider.get(), getMailBodyUseCaseProvider.get(), getReplyTextUseCaseProvider.get(), getCcPairUseCaseProvider.get(), getToPairsWithoutOwnEmailUsecaseProvider.get());
  }

  /**
   * Static entry point that wraps the five providers without calling any of them.
   */
  public static NewMailViewModel_Factory create(
      Provider<GetForwardMessageUseCase> getForwardMessageUseCaseProvider,
      Provider<GetMailBodyUseCase> getMailBodyUseCaseProvider,
      Provider<GetReplyTextUseCase> getReplyTextUseCaseProvider,
      Provider<GetCcPairUseCase> getCcPairUseCaseProvider,
      Provider<GetToPairsWithoutOwnEmailUseCase> getToPairsWithoutOwnEmailUsecaseProvider) {
    return new NewMailViewModel_Factory(getForwardMessageUseCaseProvider, getMailBodyUseCaseProvider, getReplyTextUseCaseProvider, getCcPairUseCaseProvider, getToPairsWithoutOwnEmailUsecaseProvider);
  }

  /**
   * Builds the view model from instances the caller already has, bypassing the providers; get()
   * also goes through here.
   */
  public static NewMailViewModel newInstance(
      GetForwardMessageUseCase getForwardMessageUseCase, GetMailBodyUseCase getMailBodyUseCase,
      GetReplyTextUseCase getReplyTextUseCase, GetCcPairUseCase getCcPairUseCase,
      GetToPairsWithoutOwnEmailUseCase getToPairsWithoutOwnEmailUsecase) {
    return new NewMailViewModel(getForwardMessageUseCase, getMailBodyUseCase, getReplyTextUseCase, getCcPairUseCase, getToPairsWithoutOwnEmailUsecase);
  }
}
