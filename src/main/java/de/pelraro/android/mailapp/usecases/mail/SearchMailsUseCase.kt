/*
 * Runs a mail search for an account as a flow of states: a network check, a loading signal, the
 * repository search inside refreshAndExecute, then Loading(false) and the final state. Each raw
 * search outcome is classified into an error state by HTTP code or by the error string of an
 * ApiResponse. A success is cast to MailSearchResponse, and its headers are mapped, put in the
 * order of the id list, written to the header cache and wrapped in MailListData. getCriteriaArray
 * turns the free-text query into the criteria string handed to the repository.
 */
package de.pelraro.android.mailapp.usecases.mail

import android.graphics.Bitmap
import android.text.TextUtils
import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.MailSearchResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.mapper.toMailHeader
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.MailListData
import de.pelraro.android.mailapp.repository.MailRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import java.net.UnknownHostException
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * AccountUseCases supplies the network check; refreshTokens and the context provider are passed
 * only to the base class.
 */
class SearchMailsUseCase @Inject constructor(
    private val mailRepository: MailRepository,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<SearchMailsUseCase.Parameters, Flow<ApiState<MailListData>>>(
    coroutineContextProvider, refreshTokens
) {

    /**
     * query is raw user text parsed by getCriteriaArray; folder goes to the repository unchanged.
     */
    data class Parameters(
        val account: Account,
        val query: String,
        val folder: String,
    )

    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<MailListData>> = flow {
        /**
         * Without network only the error is emitted, so collectors get no Loading state at all.
         */
        if (!accountUseCases.hasNetwork()) {
            emit(ApiState.Error(AppError.NoNetworkError))
            return@flow
        }
        emit(ApiState.Loading(true))
        /**
         * result holds whatever state the lambda returns.
         */
        val result = refreshAndExecute(request.account) {
            val search = mailRepository.searchMail(
                request.account,
                getCriteriaArray(request.query),
                request.folder,
                true,
                200,
                "date",
                "desc"
            )
            val currentAccount = request.account
            val apiError = search.exceptionOrNull()
            // An unresolvable host counts as no network before any code is checked.
            if (apiError is UnknownHostException) {
                return@refreshAndExecute ApiState.Error(AppError.NoNetworkError)
            }
            val response = if (search.isFailure) null else search.getOrNull()
            val error = search.exceptionOrNull()
            // Success and non-HTTP failures both get code 200; for failures error stays non-null,
            // so they end as UnknownError at the last check.
            val code = if (error is HttpException) error.code() else 200
            val isBitmap = response is Bitmap
            when (code) {
                401 -> ApiState.Error(TokenError.InvalidAccessTokenError)
                403 -> ApiState.Error(AppError.ApiException(error))
                500 -> ApiState.Error(AppError.ServerError)
                else -> if (response is ApiResponse<*> && !response.error.isNullOrEmpty()) {
                    when (response.error) {
                        "invalid_token" ->
                            if (currentAccount != null && response.errorDescription == "Invalid refresh token") {
                                ApiState.Error(TokenError.InvalidRefreshTokenError(currentAccount))
                            } else {
                                ApiState.Error(TokenError.InvalidAccessTokenError)
                            }

                        "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)

                        "maintenance" -> ApiState.Error(AppError.MaintenanceError)

                        "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)

                        "account_disabled" ->
                            ApiState.Error(AppError.AccountDisabledError(currentAccount))

                        "unknown_error" -> ApiState.Error(AppError.UnknownError)

                        else -> ApiState.Error(
                            AppError.ApiError(
                                response.error ?: "unknown_error",
                                response.errorDescription ?: "unknown_error"
                            )
                        )
                    }
                } else {
                    // Example: a failed search with a non-HTTP exception has a null response,
                    // giving UnknownError.
                    if (response == null || !isBitmap && response !is ResponseBody && code != 200 || error != null) {
                        ApiState.Error(AppError.UnknownError)
                    } else {
                        ApiState.Success(response)
                    }
                }
            }
        }
        /**
         * Error and Loading are rebuilt so the state is typed as ApiState<MailListData>.
         */
        val state: ApiState<MailListData> = when (result) {
            is ApiState.Error -> {
                ApiState.Error(result.error)
            }
            is ApiState.Success -> {
                // A success is treated as a MailSearchResponse; any other type makes this cast
                // throw.
                val mailSearchResponse = result.data as MailSearchResponse
                val searchResult = mailSearchResponse.globalMailIds
                // This id list sets the header order and is also returned as globalUids.
                val searchResultIds = searchResult.uncompressedItems
                val searchResultHeaders =
                    mailSearchResponse.mailheaders.map { (key, apiHeader) ->
                        apiHeader.toMailHeader(request.account.mailMd5, key)
                    }
                // Keep the headers in the order the server returned the ids
                val globalUidIndexMap = searchResultIds.withIndex().associate { it.value to it.index }
                // Example: ids [c, a, b] give indexes c→0, a→1, b→2, so headers sort as c, a, b; a
                // header whose globalUid is absent gets a null key and sorts first.
                val sortedHeaders = searchResultHeaders.sortedBy { globalUidIndexMap[it.globalUid] }
                // The cache is updated before the success state is emitted.
                mailRepository.updateHeaderCache(sortedHeaders)
                ApiState.Success(
                    MailListData(
                        cacheDropped = System.currentTimeMillis(),
                        globalUids = searchResultIds,
                        headers = sortedHeaders
                    )
                )
            }
            is ApiState.Loading -> ApiState.Loading(result.loading)
        }
        /**
         * On this path Loading(false) always comes just before the final state.
         */
        emit(ApiState.Loading(false))
        emit(state)
    }

    // Quoted phrases become single TEXT criteria, the remaining words one TEXT criterion each.
    internal fun getCriteriaArray(queryParam: String): String {
        val criteriaList: MutableList<String> = ArrayList()
        var query = queryParam
        // The set drops repeated phrases, but its iteration order leaves phrase criteria in no
        // fixed order.
        val quoteSet: MutableSet<String> = HashSet()
        // Lazily matches from a single or double quote to the next identical quote; the
        // backreference keeps 'a"b' open past the double quote.
        val matcher = Pattern.compile("([\"']).*?\\1").matcher(queryParam)
        while (matcher.find()) {
            // groupCount() is 1, so only group 0, the whole match with its quotes, is collected.
            for (i in 0 until matcher.groupCount()) {
                matcher.group(i)?.let {
                    quoteSet.add(it)
                }
            }
        }
        for (quote in quoteSet) {
            // Every occurrence of the phrase is removed so its words are not added again below.
            query = query.replace(quote, "")
            if (!TextUtils.isEmpty(quote)) {
                // Outer quotes are cut, inner double quotes deleted and backslashes doubled, so
                // "foo bar" becomes ["TEXT","foo bar"].
                criteriaList.add(
                    String.format(
                        "[\"TEXT\",\"%s\"]",
                        quote.substring(1, quote.length - 1).replace("\"".toRegex(), "").replace("\\", "\\\\")
                    )
                )
            }
        }
        // Leftover text is split on single spaces; empty pieces from repeated spaces are skipped,
        // backslashes doubled and double quotes escaped.
        for (s in query.trim { it <= ' ' }.split(" ".toRegex())) {
            if (!TextUtils.isEmpty(s)) {
                criteriaList.add(
                    String.format(
                        "[\"TEXT\",\"%s\"]",
                        s.replace("\\", "\\\\").replace("\"", "\\\"")
                    )
                )
            }
        }
        // Example: x "a b" y yields [["TEXT","a b"],["TEXT","x"],["TEXT","y"]]; an empty query
        // yields [].
        return "[${TextUtils.join(",", criteriaList)}]"
    }
}
