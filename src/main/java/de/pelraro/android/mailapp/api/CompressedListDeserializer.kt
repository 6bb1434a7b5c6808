/*
 * Reads id lists from JSON into a CompressedList, expanding the range notation written by
 * CompressableListTypeAdapter. A JSON string is split on commas, and in a JSON array each element
 * is read as a string. In both cases empty pieces are dropped, and every piece goes through
 * decompressString, which turns a first-last range into every id between them.
 */
package de.pelraro.android.mailapp.api

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import de.pelraro.android.mailapp.model.CompressedList
import java.lang.reflect.Type

/**
 * Custom deserializer to fill the unique message id lists.
 * It handles both compressed simple json strings or multiple unique ids as string.
 *
 * 1-10,12-14,16,18-20,23 -> 1,2,3,4,5,6,7,8,9,10,12,13,14,16,18,19,20,23
 */
class CompressedListDeserializer : JsonDeserializer<CompressedList> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CompressedList {
        // A missing element gives an empty list instead of an exception.
        json ?: return CompressedList(arrayListOf())

        return if (!json.isJsonArray && json.isJsonPrimitive) {
            // For example "1-3,5" splits into 1-3 and 5 and expands to 1,2,3,5.
            return CompressedList(json.asString.split(",").filter { it.isNotEmpty() }.flatMap { decompressString(it) })
        } else {
            val idList = decompressUniqueIds(json.asJsonArray)
            // decompressUniqueIds returns null only for a null array, and in that case the list
            // falls back to empty.
            CompressedList(idList ?: arrayListOf())
        }
    }

    fun decompressUniqueIds(uniqueIds: JsonArray?): List<String>? {
        uniqueIds ?: return null

        val result = arrayListOf<String>()

        // Each array element may itself be a range such as 7-9, so it is expanded rather than
        // copied.
        uniqueIds.forEach {
            val uniqueId = it.asString

            if (uniqueId.isNotEmpty()) {
                result.addAll(decompressString(uniqueId))
            }

        }

        return result
    }

    fun decompressString(uniqueId: String): ArrayList<String> {
        val output = arrayListOf<String>()

        val mailsSplit = uniqueId.split("-")

        // A piece with a dash is a range; its first two parts must parse as Int, and any further
        // parts are ignored.
        if (mailsSplit.size > 1) {
            val ids = mailsSplit.map { it.toInt() }
            var num1 = ids[0]
            val num2 = ids[1]

            // Both ends of a range are included, and a range can run either way: 3-5 gives 3,4,5,
            // 5-3 gives 5,4,3, and 4-4 gives only 4 through the second branch.
            if (num2 > num1) {
                while (num1 <= num2) {
                    output.add(num1.toString())
                    num1++
                }
            } else if (num2 <= num1) {
                while (num1 >= num2) {
                    output.add(num1.toString())
                    num1--
                }
            }
        } else {
            // A piece without a dash is kept as the original string without being parsed.
            output.add(mailsSplit[0])
        }

        return output
    }
}
