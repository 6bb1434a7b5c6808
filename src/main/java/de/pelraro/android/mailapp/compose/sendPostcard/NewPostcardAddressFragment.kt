/*
 * Shows a dialog for editing a postcard recipient's name, street, city and country, filled in at
 * first from navigation arguments. Send stores the four field texts under
 * "postcard_address_result" and navigates up, while back and cancel navigate up with no result.
 * The address-book button and the country field each register a listener for a result key and then
 * navigate to a picker. When the picker returns, its result overwrites the matching fields.
 */
package de.pelraro.android.mailapp.compose.sendPostcard

import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.AdressbookFragmentArgs
import de.pelraro.android.mailapp.addressbook.model.Contact
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.databinding.FragmentNewPostcardInputAddressBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener

class NewPostcardAddressFragment : MailDeDialogFragment<FragmentNewPostcardInputAddressBinding>() {

     private lateinit var args: NewPostcardAddressFragmentArgs

    override fun createBinding() = FragmentNewPostcardInputAddressBinding.inflate(layoutInflater, null, false)

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The callback is tied to viewLifecycleOwner, so it is removed together with this view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        })

        binding.cancel.setSafeOnClickListener {
            findNavController().navigateUp()
        }

        args = NewPostcardAddressFragmentArgs.fromBundle(requireArguments())

        binding.edtName.setText(args.name)
        binding.edtStreet.setText(args.street)
        binding.edtCity.setText(args.city)
        binding.tvCountry.setText(args.country)

        binding.send.setSafeOnClickListener {
            val name = binding.edtName.text.toString()
            val street = binding.edtStreet.text.toString()
            val city = binding.edtCity.text.toString()
            val country = binding.tvCountry.text.toString()

            // The texts are sent as typed, without checks, so empty fields arrive as empty
            // strings.
            setFragmentResult("postcard_address_result", bundleOf(
                Pair("name", name),
                Pair("street", street),
                Pair("city", city),
                Pair("country", country),
            ))

            findNavController().navigateUp()
        }

        binding.btnAdressbook.setSafeOnClickListener {
            // The listener is registered before navigating so the picked contact is delivered
            // here; registering again for the same key replaces the earlier listener.
            setFragmentResultListener("address_result") { _, bundle ->
                val contact = bundle.get("contact") as Contact
                // Only the contact's first address is used; if it has none, only the name field
                // changes.
                val address = contact.mAddresses.firstOrNull()
                // Empty or null parts are dropped so the name has no stray spaces; an empty title
                // with a first name and surname gives "First Surname".
                val contactName = listOfNotNull(
                    if (contact.mTitle != "") contact.mTitle else null,
                    if (!contact.mFirstname.isNullOrEmpty()) contact.mFirstname else null,
                    if (!contact.mSurname.isNullOrEmpty()) contact.mSurname else null,
                ).joinToString(" ")
                binding.edtName.setText(contactName)
                if (address == null) return@setFragmentResultListener

                val contactStreet = listOfNotNull(
                    if (address.mStreet != "") address.mStreet else null,
                    if (address.mSecondAddress != "") address.mSecondAddress else null,
                ).joinToString(" ")

                binding.edtStreet.setText(contactStreet)

                // The zip code and city share one field, separated by a space, for example "12345
                // Town".
                binding.edtCity.setText("${address.mZipCode} ${address.mCity}")
                binding.tvCountry.setText(address.mCountry)
            }

            val action = AdressbookFragmentArgs(true, false, true, null)
            findNavController().navigate(R.id.nav_dialog_pick_contact, action.toBundle())

        }

        binding.tvCountry.setSafeOnClickListener {
            // This receives the name that CountryFragment stores under bundle key "country".
            setFragmentResultListener("postcard_country_result") { _, bundle ->
                binding.tvCountry.setText(bundle.get("country") as String)
            }
            findNavController().navigate(R.id.countryFragment)
        }
    }
}
