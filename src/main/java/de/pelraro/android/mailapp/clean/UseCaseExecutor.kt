/*
 * Runs use cases in a caller-supplied coroutine scope and routes each result they report to plain
 * callbacks. Every execute call launches a coroutine and returns at once, so the callbacks run
 * later, from that coroutine. The ApiState overloads split results into loading, success and
 * error, while the UseCaseResult overload has no loading step.
 */
package de.pelraro.android.mailapp.clean

import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.usecases.UseCaseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UseCaseExecutor(private val coroutineScope: CoroutineScope) {

    /**
     * For use cases that take no input, this forwards Unit as the value.
     */
    fun <OUTPUT> execute(
        useCase: UseCase<Unit, ApiState<OUTPUT>>,
        onLoading: (Boolean) -> Unit,
        onSuccess: (OUTPUT) -> Unit,
        onException: (AppError) -> Unit
    ) = execute(useCase, Unit, onLoading, onSuccess, onException)


    fun <INPUT, OUTPUT> execute(
        useCase: UseCase<INPUT, ApiState<OUTPUT>>,
        value: INPUT,
        onLoading: (Boolean) -> Unit,
        onSuccess: (OUTPUT) -> Unit,
        onException: (AppError) -> Unit
    ) {
        // The job belongs to the given scope, so cancelling that scope cancels the pending use
        // case.
        coroutineScope.launch {
            useCase.execute(value) { state ->
                when (state) {
                    is ApiState.Error -> {
                        onException(state.error)
                    }

                    is ApiState.Loading -> {
                        // Passes on the state's own flag, so one callback can report both the
                        // start and the end of loading.
                        onLoading(state.loading)
                    }

                    is ApiState.Success -> {
                        onSuccess(state.data)
                    }
                }
            }
        }
    }

    /**
     * Can be used with UseCaseResult as usecase result. Supports asynchronous execution.
     */
    fun <INPUT, OUTPUT> execute(
        useCase: UseCase<INPUT, UseCaseResult<OUTPUT>>,
        value: INPUT,
        onSuccess: (OUTPUT) -> Unit,
        onError: (AppError) -> Unit
    ) {
        coroutineScope.launch {
            useCase.execute(input = value) { result ->
                when (result) {
                    is UseCaseResult.Error -> {
                        onError(result.error)
                    }

                    is UseCaseResult.Success -> {
                        onSuccess(result.data)
                    }
                }
            }
        }
    }
}
