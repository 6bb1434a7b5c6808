/*
 * Backs a PIN and biometric unlock settings screen through data-binding observables. onEnter reads
 * the repository once and fills every observable: which biometric kinds exist, whether PIN
 * protection and biometric unlock are on, and which label to show. biometricUnlockActive is the
 * only observable that writes back, persisting each change through a property-changed callback.
 */
package de.pelraro.android.mailapp.viewmodel

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.model.BiometricType
import de.pelraro.android.mailapp.repository.PinRepository
import de.pelraro.android.mailapp.viewstate.PinProtectionViewState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class PinProtectionViewModel @Inject constructor(
    private val pinRepository: PinRepository,
    useCaseExecutorProvider: (coroutineScope: CoroutineScope) -> UseCaseExecutor) :
    BaseViewModel<PinProtectionViewState, Unit>(useCaseExecutorProvider) {

    val pinProtectionActive = ObservableBoolean(false)

    val fingerPrintUnlockAvailable = ObservableBoolean(false)

    val faceUnlockAvailable = ObservableBoolean(false)

    val biometricUnlockAvailable = ObservableBoolean(false)

    /**
     * Registered at construction. ObservableBoolean notifies only when the value actually changes,
     * so onEnter loading true over the initial false also writes true back to the repository,
     * while loading false writes nothing.
     */
    val biometricUnlockActive = ObservableBoolean(false).apply {
        addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                pinRepository.setBiometricUnlockActive(biometricUnlockActive.get())
            }
        })
    }

    /**
     * Stays on the generic biometric label until onEnter picks a specific one.
     */
    val biometricUnlockText = ObservableField<Int>(R.string.unlock_bio)


    override fun initialState(): PinProtectionViewState {
        return PinProtectionViewState()
    }

    fun onEnter() {
        val biometrics = pinRepository.checkForBiometrics()
        val biometricUnlockActiveValue = pinRepository.isBiometricUnlockActive()

        biometricUnlockActive.set(biometricUnlockActiveValue)
        // BOTH counts as both kinds, so it sets the fingerprint and face flags to true; NONE
        // leaves all three availability flags false.
        fingerPrintUnlockAvailable.set(biometrics == BiometricType.FINGERPRINT || biometrics == BiometricType.BOTH)
        faceUnlockAvailable.set(biometrics == BiometricType.FACEID || biometrics == BiometricType.BOTH)
        biometricUnlockAvailable.set(biometrics != BiometricType.NONE)
        pinProtectionActive.set(pinRepository.isPinProtectionActive())

        // Only a single kind gets its own label, for example FINGERPRINT maps to unlock_finger,
        // while BOTH and NONE fall back to the generic unlock_bio.
        when(biometrics) {
            BiometricType.FINGERPRINT -> {
                biometricUnlockText.set(R.string.unlock_finger)
            }
            BiometricType.FACEID -> {
                biometricUnlockText.set(R.string.unlock_face)
            }
            BiometricType.BOTH -> {
                biometricUnlockText.set(R.string.unlock_bio)
            }
            BiometricType.NONE -> {
                biometricUnlockText.set(R.string.unlock_bio)
            }
        }
    }

}
