package de.pelraro.android.mailapp.clean

/**
 * Use cases hand their result to a callback instead of returning it.
 */
interface UseCase<REQUEST, RESULT> {
  /**
   * Execute the use case and notify the result.
   *
   * @param input The input parameters for the use case.
   * @param onResult Send result to this block.
   */
  suspend fun execute(input: REQUEST, onResult: (RESULT) -> Unit)
}
