/*
 * Wraps each subclass's content in a shared base layout with a toolbar. The final onCreateView
 * inflates that layout and installs the toolbar as the host activity's action bar. It then binds
 * the toolbar's title, subtitle and up arrow to observables on mainViewModel and nests the view
 * returned by createBinding inside the layout's container. On tablets a MailDetailFragment hides
 * the toolbar and skips that wiring.
 */
package de.pelraro.android.mailapp.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.databinding.ViewDataBinding
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.databinding.FragmentBaseBinding
import de.pelraro.android.mailapp.mails.maildetails.MailDetailFragment

abstract class MailDeToolbarFragment<VIEW_STATE, NOTIFICATION> :
	MailDeFragment<VIEW_STATE, NOTIFICATION>() {
	private lateinit var _binding: FragmentBaseBinding
	private lateinit var supportActionBar: ActionBar

	final override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentBaseBinding.inflate(inflater, container, false)
		val activity = requireActivity() as MainActivity
		val isTablet = resources.getBoolean(R.bool.isTablet)
		// In this branch supportActionBar stays uninitialised, so no code may read it.
		if (isTablet && this is MailDetailFragment) {
			_binding.toolbar.visibility = View.GONE
		} else {
			activity.setSupportActionBar(_binding.toolbar)
			supportActionBar = activity.supportActionBar!!
			mainViewModel.title.observe(viewLifecycleOwner) {
				supportActionBar.title = it
			}
			mainViewModel.subtitle.observe(viewLifecycleOwner) {
				supportActionBar.subtitle = it
			}
			mainViewModel.showNavigateBack.observe(viewLifecycleOwner) {
				supportActionBar.setDisplayHomeAsUpEnabled(it)
			}
		}
		val binding = createBinding(inflater, container, savedInstanceState)
		// Clearing first keeps the subclass root as the container's only child.
		_binding.fragmentContainer.removeAllViews()
		_binding.fragmentContainer.addView(binding.root)
		_binding.toolbar.setNavigationOnClickListener {
			onNavigateUp()
		}
		return _binding.root
	}

	abstract fun createBinding(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): ViewDataBinding
}
