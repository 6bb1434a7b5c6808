package de.pelraro.android.mailapp.compose.sendMail

/**
 * autoSavedDraftId and oldUniqueIds take no part in equals or hashCode, so a draft stays equal to
 * its copy after an id is assigned to the var.
 */
data class AutoSaveDraft(
    var autoSavedDraftId: String? = null,
    val from: String,
    val to: String,
    val cc: String?,
    val bcc: String?,
    val subject: String,
    val bodyText: String,
    val bodyHtml: String?,
    val prio: String?,
    val inReplyTo: String?,
    val inReplyToFolder: String?,
    val inReplyToUniqueId: String?,
    val forwardedFolder: String?,
    val forwardedUniqueId: String?,
    val dispositionNotification: String,
    val storageFileIds: String?,
    val oldUniqueIds: String?,
    val attachments: List<Pair<String, ByteArray>>
) {

    /* Overriding equals and hashcode because of the ByteArrays and Lists in the data class (otherwise equality checks of
     * drafts wouldn't work properly).
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true // If the references are equal, they are the same object
        if (other !is AutoSaveDraft) return false // If other is not the same type, return false

        return from == other.from &&
                to == other.to &&
                cc == other.cc &&
                bcc == other.bcc &&
                subject == other.subject &&
                bodyText == other.bodyText &&
                bodyHtml == other.bodyHtml &&
                prio == other.prio &&
                inReplyTo == other.inReplyTo &&
                inReplyToFolder == other.inReplyToFolder &&
                inReplyToUniqueId == other.inReplyToUniqueId &&
                forwardedFolder == other.forwardedFolder &&
                forwardedUniqueId == other.forwardedUniqueId &&
                dispositionNotification == other.dispositionNotification &&
                storageFileIds == other.storageFileIds &&
                // Check for deep equality of attachments
                attachmentsEqual(attachments, other.attachments)
    }

    // Helper function to check if two lists of attachments are equal
    private fun attachmentsEqual(a: List<Pair<String, ByteArray>>, b: List<Pair<String, ByteArray>>): Boolean {
        // If both lists are the same reference, they are equal
        if (a === b) return true
        // Needed because zip stops at the shorter list: without it, [a] and [a, b] would compare
        // equal. Pairs are matched by position, so the same attachments in a different order are
        // unequal.
        if (a.size != b.size) return false
        // Compare each pair of the attachments (String and ByteArray)
        return a.zip(b).all { (aPair, bPair) ->
            aPair.first == bPair.first && aPair.second.contentEquals(bPair.second)
        }
    }

    /**
     * Hashes the same fields equals compares, with null counting as 0. Attachments are hashed by
     * content and in order, so equal drafts always get equal hashes and reordering attachments
     * changes the hash.
     */
    override fun hashCode(): Int {
        var result = from.hashCode()
        result = 31 * result + to.hashCode()
        result = 31 * result + (cc?.hashCode() ?: 0)
        result = 31 * result + (bcc?.hashCode() ?: 0)
        result = 31 * result + subject.hashCode()
        result = 31 * result + bodyText.hashCode()
        result = 31 * result + (bodyHtml?.hashCode() ?: 0)
        result = 31 * result + (prio?.hashCode() ?: 0)
        result = 31 * result + (inReplyTo?.hashCode() ?: 0)
        result = 31 * result + (inReplyToFolder?.hashCode() ?: 0)
        result = 31 * result + (inReplyToUniqueId?.hashCode() ?: 0)
        result = 31 * result + (forwardedFolder?.hashCode() ?: 0)
        result = 31 * result + (forwardedUniqueId?.hashCode() ?: 0)
        result = 31 * result + dispositionNotification.hashCode()
        result = 31 * result + (storageFileIds?.hashCode() ?: 0)
        // Hash attachment contents so the hash agrees with equals
        result = 31 * result + attachments.map { it.first.hashCode() * 31 + it.second.contentHashCode() }.hashCode()
        return result
    }
}
