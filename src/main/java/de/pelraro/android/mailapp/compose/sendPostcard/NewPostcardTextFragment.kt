/*
 * Shows a dialog where the user edits a postcard's text, starting from the text passed in its
 * arguments, and caps the input at 24 rendered lines. A text watcher keeps the last accepted text
 * and cursor position, restores them when an edit overflows, and refreshes the remaining-line
 * title after each change. Send returns the current text under the fragment result key
 * postcard_text_result and navigates up, while cancel and the back button only navigate up.
 */
package de.pelraro.android.mailapp.compose.sendPostcard

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.databinding.FragmentNewPostcardInputTextBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener

class NewPostcardTextFragment :
    MailDeDialogFragment<FragmentNewPostcardInputTextBinding>() {

    override fun createBinding() =
        FragmentNewPostcardInputTextBinding.inflate(layoutInflater, null, false)

    private var sizeCorrect = false
    private lateinit var args: NewPostcardTextFragmentArgs

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The callback is registered with viewLifecycleOwner, so it is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                }
            }
        )

        args =
            NewPostcardTextFragmentArgs.fromBundle(
                requireArguments()
            )
        binding.edtPostcardText.setText(args.text)
        countLines()
        var lastSpecialRequestsCursorPosition = 0
        // Holds the last text that fit within 24 lines; the watcher below shares it and restores
        // it when an edit overflows.
        var text = args.text
        // Rejects edits that push the text past 24 lines by restoring the last accepted text
        binding.edtPostcardText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                lastSpecialRequestsCursorPosition = binding.edtPostcardText.selectionStart
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // The watcher detaches itself while it may call setText, so the restore does not
                // re-enter afterTextChanged.
                binding.edtPostcardText.removeTextChangedListener(this)
                if (binding.edtPostcardText.lineCount > 24) {
                    binding.edtPostcardText.setText(text)
                    // Puts the cursor back where it was before the rejected edit, as recorded in
                    // beforeTextChanged.
                    binding.edtPostcardText.setSelection(lastSpecialRequestsCursorPosition)
                } else {
                    text = binding.edtPostcardText.text.toString()
                }
                binding.edtPostcardText.addTextChangedListener(this)
                // Send is hidden while the text is empty.
                binding.send.visibility = if ((s.isNotEmpty())) View.VISIBLE else View.INVISIBLE
                countLines()
            }
        })
        binding.cancel.setSafeOnClickListener {
            findNavController().navigateUp()
        }
        binding.send.setSafeOnClickListener {
            setFragmentResult(
                "postcard_text_result",
                bundleOf(
                    "text" to binding.edtPostcardText.text.toString()
                )
            )
            findNavController().navigateUp()
        }
    }

    fun countLines() {
        var lines = binding.edtPostcardText.lineCount
        // A lineCount of 0 is counted as one line, so both 0 and 1 give 23 remaining lines; for
        // example, 5 lines gives 19.
        lines = 24 - if (lines == 0) 1 else lines
        binding.title.text =
            "noch $lines Zeilen"
    }
}
