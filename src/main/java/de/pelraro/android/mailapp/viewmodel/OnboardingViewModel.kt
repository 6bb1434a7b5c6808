/*
 * Gives the onboarding screen an empty OnboardingViewState as its initial state and otherwise only
 * forwards the executor provider to BaseViewModel; it defines no actions.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.viewstate.OnboardingViewState

import javax.inject.Inject

import kotlin.Unit

import kotlinx.coroutines.CoroutineScope

class OnboardingViewModel @Inject constructor(
        useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
)
    : BaseViewModel<OnboardingViewState, Unit>(useCaseExecutorProvider) {

    override fun initialState(): OnboardingViewState = OnboardingViewState()

}
