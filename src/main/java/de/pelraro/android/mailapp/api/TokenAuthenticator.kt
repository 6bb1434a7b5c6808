package de.pelraro.android.mailapp.api

import de.pelraro.android.mailapp.login.AccountRepository
import javax.inject.Provider
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * On a 401 it refreshes the tokens of the account whose access token the request carried and
 * repeats the request with the new one. Requests without a bearer, a second 401 and a failed
 * refresh give up (null), so the 401 reaches the caller.
 */
class TokenAuthenticator(private val accountRepository: Provider<AccountRepository>) : Authenticator {
    private val refreshedTokens = mutableMapOf<String, String>()

    override fun authenticate(route: Route?, response: Response): Request? {
        val header = response.request.header("Authorization") ?: return null
        if (response.priorResponse != null || !header.startsWith("Bearer ")) return null
        val token = header.removePrefix("Bearer ")
        // The refresh request carries no bearer, so its own 401 returns above and can't wait on this lock.
        synchronized(this) {
            refreshedTokens[token]?.let { newToken ->
                return response.request.newBuilder()
                    .header("Authorization", "Bearer $newToken")
                    .build()
            }
            val repository = accountRepository.get()
            val account = repository.loggedInAccounts.firstOrNull { it.accessToken == token } ?: return null
            if (repository.refreshToken(account).isFailure) return null
            refreshedTokens[token] = account.accessToken
            return response.request.newBuilder()
                .header("Authorization", "Bearer ${account.accessToken}")
                .build()
        }
    }
}
