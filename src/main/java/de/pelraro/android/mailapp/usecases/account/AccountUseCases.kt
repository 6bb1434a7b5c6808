package de.pelraro.android.mailapp.usecases.account

import de.pelraro.android.mailapp.usecases.CancelContractUseCase
import de.pelraro.android.mailapp.usecases.CheckAppVersionUseCase
import de.pelraro.android.mailapp.usecases.CheckHasNetworkUseCase
import de.pelraro.android.mailapp.usecases.compose.IsFaxHiddenFeatureUseCase
import de.pelraro.android.mailapp.usecases.compose.IsFaxPossibleUseCase
import de.pelraro.android.mailapp.usecases.compose.IsPostcardHiddenFeatureUseCase
import de.pelraro.android.mailapp.usecases.compose.IsSmsHiddenFeatureUseCase

import javax.inject.Inject

/**
 * Provides access to all use cases (business logic) related to account related operations.
 */
data class AccountUseCases @Inject constructor(
    val cancelContract: CancelContractUseCase,
    val getSelectedAccount: GetSelectedAccountUseCase,
    val getLoggedInAccounts: GetLoggedInAccountsUseCase,
    val isFaxHiddenFeature: IsFaxHiddenFeatureUseCase,
    val isFaxPossible: IsFaxPossibleUseCase,
    val isPostcardHiddenFeature: IsPostcardHiddenFeatureUseCase,
    val isSmsHiddenFeature: IsSmsHiddenFeatureUseCase,
    val login: LoginUseCase,
    val logoutAll: LogoutAllUseCase,
    val logout: LogoutUseCase,
    val removeAccount: RemoveAccountUseCase,
    val refreshTokens: RefreshTokenUseCase,
    val updateAccountMe: UpdateAccountMeUseCase,
    val checkAppVersion: CheckAppVersionUseCase,
    val hasNetwork: CheckHasNetworkUseCase,
)
