/*
 * An injectable use case class with an empty body and no constructor parameters.
 */
package de.pelraro.android.mailapp.usecases

import javax.inject.Inject

class CancelContractUseCase @Inject constructor() {

}
