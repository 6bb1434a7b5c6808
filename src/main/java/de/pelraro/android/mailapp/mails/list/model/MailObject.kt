/*
 * Serializable mail body keyed by its global id. It has hand-written stream methods, and its
 * equality depends on the id alone.
 */
package de.pelraro.android.mailapp.mails.list.model

import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.Objects

class MailObject(
    var globalUId: String,
    var body: String
) : Serializable {
    var removedExternalResources = false
    var forceLoadImages = false

    /**
     * Fields are written as body, id, then the two booleans. readObject must mirror this order
     * exactly, or values get swapped or the cast fails.
     */
    @Throws(IOException::class)
    private fun writeObject(oos: ObjectOutputStream) {
        oos.writeObject(body)
        oos.writeObject(globalUId)
        oos.writeBoolean(removedExternalResources)
        oos.writeBoolean(forceLoadImages)
    }

    @Throws(ClassNotFoundException::class, IOException::class)
    private fun readObject(ois: ObjectInputStream) {
        body = ois.readObject() as String
        globalUId = ois.readObject() as String
        removedExternalResources = ois.readBoolean()
        forceLoadImages = ois.readBoolean()
    }

    /**
     * Body and flags are ignored, so two instances with the same id count as one in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        return other is MailObject && other.globalUId == this.globalUId
    }

    override fun hashCode(): Int {
        return Objects.hash(globalUId)
    }

    companion object {
        private const val serialVersionUID = -1L
    }
}
