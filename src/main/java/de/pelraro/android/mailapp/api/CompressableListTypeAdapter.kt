/*
 * Packs a list of numeric id strings into a short comma-separated string, folding each run of
 * neighbouring numbers into a first-last range that CompressedListDeserializer expands again.
 */
package de.pelraro.android.mailapp.api

/**
 * Compresses serialized messages to reduce the json size.
 *
 * Original list: [1,2,3,4,5,6,7,8,9,10,12,13,14,16,18,19,20,23]
 * Result: [1-10,12-14,16,18-20,23]
 */
object CompressableListTypeAdapter {
    fun compress(list: List<String>): String {
        if (list.isEmpty()) {
            return ""
        }
        // Each entry must parse as an Int, otherwise toInt throws NumberFormatException.
        val ints = list.map { it.toInt() }
        val result = ArrayList<String>()
        // Because last starts as the first value, the first number fails the neighbour test and
        // always opens a new entry.
        var last = ints[0]
        var inSequence = false

        for (num in ints) {
            // A step of one in either direction extends the run, so 5,4,3 also becomes 5-3.
            if (last + 1 == num || last - 1 == num) {
                inSequence = true
            } else {
                if (inSequence) {
                    // Closing a run appends its last value to the entry that opened it; [1,2,3,5]
                    // builds 1, then 1-3, then 5, giving 1-3,5.
                    result[result.size - 1] += "-$last"
                    inSequence = false
                }
                result.add("$num")
            }
            last = num
        }
        // A run still open after the loop is closed with the final value.
        if (inSequence) {
            result[result.size - 1] += "-${ints[ints.size - 1]}"
        }
        return result.joinToString(",")
    }
}
