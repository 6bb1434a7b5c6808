/*
 * Shows the country names from a string array resource as a fast-scrollable list in a dialog.
 * Tapping a row stores that name under fragment result key "postcard_country_result" with bundle
 * key "country" and pops back, while cancel pops back with no result. The nested adapter also acts
 * as a SectionIndexer over "#" and A–Z, and it uses StringMatcher to find the first row for a
 * section. Each time the fragment resumes, the soft keyboard is hidden.
 */
package de.pelraro.android.mailapp.compose.sendPostcard

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.SectionIndexer

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.databinding.FragmentCountryBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener

class CountryFragment : MailDeDialogFragment<FragmentCountryBinding>() {

    override fun createBinding() = FragmentCountryBinding.inflate(layoutInflater, null, false)

    override fun onViewCreated(savedInstanceState: Bundle?) {
        initComponents()
    }

    private fun initComponents() {
        val countries = resources.getStringArray(R.array.countries_array)
        // The click listener reads the chosen name from this same adapter, so the position maps to
        // the string shown.
        val adapter = ContentAdapter(requireContext(), countries)
        binding.countryList.adapter = adapter
        // The fast-scroll overlay takes its labels from the adapter's getSections and its jump
        // targets from getPositionForSection.
        binding.countryList.isFastScrollEnabled = true
        binding.countryList.setOnItemClickListener { _, _, position, _ ->
            setFragmentResult(
                "postcard_country_result",
                bundleOf("country" to adapter.getItem(position))
            )
            // The result is set before popping so that the listener registered by the caller
            // receives it.
            findNavController().popBackStack()
        }
        binding.cancel.setSafeOnClickListener {
            findNavController().popBackStack()
        }

    }


    private class ContentAdapter(context: Context, objects: Array<String>) :
            ArrayAdapter<String>(context, R.layout.item_country, objects),
            SectionIndexer {

        /**
         * All possible sections (# and A-Z)
         */
        private val mSections = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        private val matcher = StringMatcher()

        /**
         * @return the position of the Section, defined by given section index
         */
        override fun getPositionForSection(section: Int): Int {
            // If a section has no matching row, the search falls back to earlier sections; for
            // example, with no "Q" countries, "Q" jumps to the first "P" row, and if nothing
            // matches down to "#" it returns 0.
            var sectionIndex = section
            // go backwards to the first found letter
            while (-1 < sectionIndex) {
                val contentLength = count
                for (i in 0 until contentLength) {

                    // Section 0 ("#") matches any row whose first character is one of the digits
                    // 0–9.
                    if (sectionIndex == 0) {
                        // #: string starts with a digit
                        for (j in 0..9) {
                            // match is given single-character strings here, so it is true only
                            // when the row's first character equals the digit exactly.
                            if (matcher.match(getItem(i)!![0].toString(), j.toString())) {
                                return i
                            }
                        }
                    } else {
                        // common letters
                        if (matcher.match(getItem(i)!![0].toString(), mSections[sectionIndex].toString())) {
                            return i
                        }
                    }

                }
                sectionIndex--
            }

            return 0

        }

        /**
         * @return the Section index of given position
         */
        override fun getSectionForPosition(position: Int): Int {
            return 0
        }

        override fun getSections(): Array<String> {
            // Each character of mSections becomes its own one-letter label, so every slot is
            // filled before requireNoNulls.
            val sections = arrayOfNulls<String>(mSections.length)
            for (i in 0 until mSections.length)
                sections[i] = mSections[i].toString()
            return sections.requireNoNulls()
        }

    }

    /**
     * To make matching easier
     */
    private class StringMatcher {

        /**
         * @param value   - string which is to be checked
         * @param keyword - keyword to check
         * @return true if the keyword follows in the provided string from the first match of its first character.
         */
        fun match(value: String?, keyword: String?): Boolean {
            if (value == null || keyword == null)
                return false

            // A keyword longer than the value can never fit inside it.
            if (keyword.length > value.length)
                return false

            var i = 0
            var j = 0
            do {
                // Once part of the keyword has matched, any mismatch ends the search instead of
                // starting again; match("abc","bd") matches 'b', then fails on 'c' against 'd' and
                // returns false.
                if (value[i] != keyword[j] && j > 0)
                    break

                // Before the first match, i moves forward alone to skip characters;
                // match("Abba","bb") skips 'A', then matches "bb".
                if (value[i] == keyword[j]) {
                    i++;
                    j++
                } else
                    i++
            } while (i < value.length && j < keyword.length)

            // True only when every keyword character has been matched in order.
            return j == keyword.length
        }
    }

    override fun onResume() {
        super.onResume()
        // Hiding the keyboard needs the window token of the focused view, so both the activity and
        // its focus are checked first.
        if (activity != null && requireActivity().currentFocus != null) {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(requireActivity().currentFocus!!.windowToken, 0)
        }
    }
}
