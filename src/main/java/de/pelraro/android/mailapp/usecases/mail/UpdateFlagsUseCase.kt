/*
 * Reconciles the seen, flagged, answered and forwarded flags of cached mail headers with the flag
 * lists of a server response. For each flag, the UIDs set on exactly one side get toggleFlag
 * called on their cached header, which is then collected in a map by UID. The map replaces entries
 * in a copy of the cached list, and the repository cache is written only when something changed.
 */
package de.pelraro.android.mailapp.usecases.mail

import de.pelraro.android.mailapp.api.response.MailListResponse
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.MailHeader
import de.pelraro.android.mailapp.repository.MailRepository
import javax.inject.Inject

/**
 * Vergleicht lokale und remote Flag-Änderungen
 * und setzt lokal bestätigte Änderungen
 * */
class UpdateFlagsUseCase @Inject constructor(
    private val mailRepository: MailRepository,
    coroutineContextProvider: CoroutineContextProvider,
) {
    suspend operator fun invoke(cachedHeaders: List<MailHeader>, response: MailListResponse): List<MailHeader> {
        // With no flags in the response, the cached list is returned unchanged and nothing is
        // written.
        val returnList = response.flags?.let { flags ->
            val map = mutableMapOf<String, MailHeader>()
            val controlList = cachedHeaders.toMutableList()
            (cachedHeaders.filter { it.isSeen }.map { it.uid }).toSet().union(flags.seenFlags.toSet())
                .subtract((cachedHeaders.filter { it.isSeen }.map { it.uid }).toSet().intersect(flags.seenFlags.toSet()))
                .forEach { uid ->
                    cachedHeaders.firstOrNull { it.uid == uid }?.let {
                        // The UIDs here are the symmetric difference of both seen sets: cached
                        // seen {1,2} and server seen {2,3} give {1,3}; UID 1 is toggled, while UID
                        // 3 has no cached header and is skipped.
                        it.toggleFlag("\\Seen")
                        map[uid] = it
                    }
                }
            (cachedHeaders.filter { it.isFlagged }.map { it.uid }).toSet().union(flags.flaggedFlags.toSet())
                .subtract((cachedHeaders.filter { it.isFlagged }.map { it.uid }).toSet().intersect(flags.flaggedFlags.toSet()))
                .forEach { uid ->
                    cachedHeaders.firstOrNull { it.uid == uid }?.let {
                        it.toggleFlag("\\Flagged")
                        map[uid] = it
                    }
                }
            (cachedHeaders.filter { it.isAnswered }.map { it.uid }).toSet().union(flags.answeredFlags.toSet())
                .subtract((cachedHeaders.filter { it.isAnswered }.map { it.uid }).toSet().intersect(flags.answeredFlags.toSet()))
                .forEach { uid ->
                    cachedHeaders.firstOrNull { it.uid == uid }?.let {
                        it.toggleFlag("\\Answered")
                        map[uid] = it
                    }
                }
            (cachedHeaders.filter { it.isForwarded }.map { it.uid }).toSet().union(flags.forwardedFlags.toSet())
                .subtract((cachedHeaders.filter { it.isForwarded }.map { it.uid }).toSet().intersect(flags.forwardedFlags.toSet()))
                .forEach { uid ->
                    cachedHeaders.firstOrNull { it.uid == uid }?.let {
                        it.toggleFlag("\$Forwarded")
                        map[uid] = it
                    }
                }
            // An empty map means both sides agree on every flag, so the cache is not rewritten.
            if (map.isNotEmpty()) {
                // Entries whose UID is in the map take the toggled header; all others keep their
                // cached object.
                controlList.replaceAll { map[it.uid] ?: it }
                mailRepository.updateHeaderCache(controlList)
                controlList
            } else {
                controlList
            }
        } ?: cachedHeaders
        return returnList
    }
}
