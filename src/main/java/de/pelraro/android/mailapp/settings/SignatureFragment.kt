/*
 * Runs the signature settings screen. It inflates a data-bound layout and binds it to a
 * SignatureViewModel. It also gives that view model a focusOnSignature callback, which the view
 * model's mode methods call to show or hide the keyboard. The callback is a lateinit in the view
 * model, so it must be assigned here before any mode method runs.
 */
package de.pelraro.android.mailapp.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import de.pelraro.android.mailapp.app.MailDeFragment
import de.pelraro.android.mailapp.databinding.FragmentSignatureBinding

class SignatureFragment : MailDeFragment() {
    private lateinit var binding: FragmentSignatureBinding
    private lateinit var vm: SignatureViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentSignatureBinding.inflate(inflater, container, false)
        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes while the fragment lives.
        vm = ViewModelProvider(this).get(SignatureViewModel::class.java)
        binding.vm = vm
        // Without this, onCreateOptionsMenu below would not be called for this fragment.
        setHasOptionsMenu(true)

        // Shows the keyboard on the signature field when editing starts, hides it otherwise
        vm.focusOnSignature = {
            val imm = requireActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            if (it) {
                binding.settingsSignatureText.requestFocus()
                // The keyboard is requested 500 ms after the focus request, posted on the field's
                // own message queue.
                binding.settingsSignatureText.postDelayed({
                    imm.showSoftInput(binding.settingsSignatureText, 0)
                }, 500)
            } else {
                imm.hideSoftInputFromWindow(binding.settingsSignatureText.windowToken, 0)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Hides the keyboard as the view is torn down, so it does not stay open after leaving the
        // screen.
        vm.focusOnSignature(false)
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes every item already in the menu, including those added by the host, so this
        // screen shows no options.
        menu.clear()
    }
}
