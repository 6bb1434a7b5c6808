/*
 * Keeps the user's active email addresses in a sorted map keyed by identifier, where key "0" marks
 * the main address. Parcelling writes the entry count followed by alternating keys and values, and
 * the Parcel constructor reads them back in that same order.
 */
package de.pelraro.android.mailapp.model

import android.os.Parcel
import android.os.Parcelable
import java.util.TreeMap

/**
 * identifiers and email addresses of emails that user maintains in his account
 *
 */
data class ActiveEmailAddresses(val allActiveEmailAddresses: TreeMap<String, String>) : Parcelable {
	constructor(parcel: Parcel) : this(
			TreeMap(mutableMapOf<String, String>().apply {
				for (i in 0 until parcel.readInt()) {
					put(parcel.readString()!!, parcel.readString()!!)
				}
			})
	)

	fun getMailIdForEmail(email: String): String {
		// Falls back to "0", the main address's key, when nothing matches. If an address appears
		// twice, the lowest key in sort order wins.
		return allActiveEmailAddresses.entries.firstOrNull { it.value == email }?.key ?: "0"
	}

	// put main email address to the first position
	fun mails(): List<String> {
		return mutableListOf<String>().apply {
			allActiveEmailAddresses["0"]?.let {
				add(it)
			}
			// The remaining addresses follow in the map's string key order, so key "10" comes
			// before key "2".
			addAll(allActiveEmailAddresses.entries
					.filter { it.key != "0" }
					.associate { it.key to it.value }
					.values)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		allActiveEmailAddresses.apply {
			parcel.writeInt(this.count())
			forEach {
				parcel.writeString(it.key)
				parcel.writeString(it.value)
			}
		}
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ActiveEmailAddresses) return false

		if (allActiveEmailAddresses != other.allActiveEmailAddresses) return false

		return true
	}

	override fun hashCode(): Int {
		return allActiveEmailAddresses.hashCode()
	}

	companion object CREATOR : Parcelable.Creator<ActiveEmailAddresses> {
		override fun createFromParcel(parcel: Parcel): ActiveEmailAddresses {
			return ActiveEmailAddresses(parcel)
		}

		override fun newArray(size: Int): Array<ActiveEmailAddresses?> {
			return arrayOfNulls(size)
		}
	}
}
