package de.pelraro.android.mailapp.clean

import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import kotlinx.coroutines.withContext

/**
 * Base implementation for use case, that is running in a background task in contrast to the foreground.
 */
abstract class BackgroundExecutingUseCase<REQUEST, RESULT>(
  private val coroutineContextProvider: CoroutineContextProvider,
  private val refreshTokens: RefreshTokenUseCase
) : UseCase<REQUEST, RESULT> {

  override suspend fun execute(input: REQUEST, onResult: (RESULT) -> Unit) {
    // Only executeInBackground runs on the io context. onResult runs in the caller's context after
    // it returns.
    val result = withContext(coroutineContextProvider.io) { executeInBackground(input) }
    onResult(result)
  }

  /**
   * This method is executed in a background thread.
   */
  abstract suspend fun executeInBackground(request: REQUEST): RESULT

  /**
   * Refreshes the tokens and calls <block>; if <block> fails with an invalid access token,
   * the tokens are refreshed again with invalidation and <block> is called once more.
   */
  suspend fun <T> refreshAndExecute(account: Account, block: suspend () -> ApiState<T>): ApiState<T> {
    // Tokens are refreshed without invalidation first. If that fails, the error is returned and
    // block never runs.
    val refreshState = refreshTokens(account, invalidateTokens = false)
    if (refreshState is ApiState.Error) return refreshState

    val result = block.invoke()
    // Only InvalidAccessTokenError triggers a retry, and at most one. Other errors and the retry's
    // result are returned unchanged.
    return if (result is ApiState.Error && result.error is TokenError.InvalidAccessTokenError) {
      val refreshTokenResult = refreshTokens(account, invalidateTokens = true)
      if (refreshTokenResult is ApiState.Error) refreshTokenResult else block()
    } else result
  }
}
