/*
 * Shows a four-page onboarding screen locked to portrait, then records that onboarding was shown
 * and navigates back. onCreateView inflates the layout, releases the splash screen through
 * mainViewModel and wires the cancel and continue buttons. Each continue tap moves one page
 * forward, and the fully opaque page indicator tells which page is current. A tap on the last
 * page, or a cancel, calls dismissOnboarding, which restores sensor orientation, marks onboarding
 * as shown and goes back.
 */
package de.pelraro.android.mailapp.login

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.databinding.FragmentOnboardingBinding
import de.pelraro.android.mailapp.nav.PresentationDestination
import de.pelraro.android.mailapp.viewmodel.OnboardingViewModel
import de.pelraro.android.mailapp.viewstate.OnboardingViewState

@AndroidEntryPoint
class OnboardingFragment : Hilt_OnboardingFragment<OnboardingViewState, Unit>() {

    private lateinit var binding: FragmentOnboardingBinding
    private val viewModelDelegate by viewModels<OnboardingViewModel>()
    override val viewModel: OnboardingViewModel
        get() = viewModelDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the fullscreen flag is already set while the base
        // class's onCreate runs.
        setUseFullscreen(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnboardingBinding.inflate(inflater, container, false)

        // Once this screen's view is being built, the splash screen no longer needs to stay
        // visible.
        mainViewModel.setShouldKeepSplashOnScreen(false)
        // Portrait holds only while onboarding is shown; dismissOnboarding switches back to full
        // sensor.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding.onboadingCancel.setOnClickListener {
            // Cancel hides the onboarding content at once, whatever the page, before leaving.
            binding.onboading.visibility = View.GONE
            dismissOnboarding()
        }

        val appname = getString(R.string.app_name)
        // The first page's text takes the app name as a format argument; later pages use fixed
        // strings.
        binding.onboadingText.text = getString(R.string.onboading_text1, appname)

        binding.onboadingContinue.setOnClickListener {
            onBoardingContinueClicked()
        }

        return binding.root
    }

    // The fully opaque page indicator marks the page currently shown
    private fun onBoardingContinueClicked() {
        // Page 1 is showing: dim its indicator, light page 2 and swap in the second image,
        // headline and text.
        if (binding.onboadingPage1.alpha == 1f) {
            binding.onboadingPage1.alpha = 0.5f
            binding.onboadingPage2.alpha = 1f
            binding.onboadingLogo.setImageResource(R.drawable.onboarding2)
            binding.onboadingHeadline.setText(R.string.onboading_headline2)
            binding.onboadingText.setText(R.string.onboading_text2)
        } else if (binding.onboadingPage2.alpha == 1f) {
            binding.onboadingPage2.alpha = 0.5f
            binding.onboadingPage3.alpha = 1f
            binding.onboadingLogo.setImageResource(R.drawable.onboarding3)
            binding.onboadingHeadline.setText(R.string.onboading_headline3)
            binding.onboadingText.setText(R.string.onboading_text3)
        } else if (binding.onboadingPage3.alpha == 1f) {
            binding.onboadingPage3.alpha = 0.5f
            binding.onboadingPage4.alpha = 1f
            binding.onboadingLogo.setImageResource(R.drawable.onboarding4)
            binding.onboadingHeadline.setText(R.string.onboading_headline4)
            binding.onboadingText.setText(R.string.onboading_text4)
            // On the last page the button is relabelled, so the next tap takes the page-4 branch
            // and ends onboarding.
            binding.onboadingContinue.setText(R.string.onboading_go)
        } else if (binding.onboadingPage4.alpha == 1f) {
            // Cease Onboarding
            binding.onboading.visibility = View.GONE
            // Repeats the orientation reset that dismissOnboarding also performs right after.
            requireActivity().requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            dismissOnboarding()
        }
    }

    private fun dismissOnboarding() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        // Records that onboarding was shown before navigating away.
        mainViewModel.setBoardingWasShown()
        navigateTo(PresentationDestination.Back)
    }
}
