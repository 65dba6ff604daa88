/*
 * Shows a full-screen sheet with a close icon and two buttons. It is configured by newInstance
 * through companion fields instead of fragment arguments, and onViewCreated reads those fields to
 * pick the button set and wire the listeners. The close icon and the positive button run the
 * optional callback and then remove NavigationActivity's full-screen fade overlay. The negative
 * button removes the overlay and pops the back stack without running the callback.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentAboutInstantconfirmBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible

class ICAboutFragment : BaseFragment() {

	private var binding: FragmentAboutInstantconfirmBinding? = null
	companion object {
		/**
		 * Held in the companion, so every instance shares it and each newInstance call replaces
		 * it; when it is null, closing only removes the overlay.
		 */
		var loadDefaultSettingsFn: (() -> Unit)? = null
		private var isEditFlow = false
		private var needsAboutICSheetDisplay = false
		/**
		 * Must run before the view is created, because onViewCreated reads the values written
		 * here; the most recent call decides for every instance.
		 */
		fun newInstance(isEditFlow: Boolean, needsAboutICSheetDisplay: Boolean, loadDefaultSettingsFn: (() -> Unit)? = null): ICAboutFragment {
			ICAboutFragment.loadDefaultSettingsFn = loadDefaultSettingsFn
			ICAboutFragment.isEditFlow = isEditFlow
			ICAboutFragment.needsAboutICSheetDisplay = needsAboutICSheetDisplay
			return ICAboutFragment()
		}
	}
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_about_instantconfirm, container, false)
	}

	override fun onDestroy() {
		super.onDestroy()
		binding = null //Release memory associated with binding
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding = FragmentAboutInstantconfirmBinding.bind(view)

		with (binding!!) {
			// True gives a get-started button with a visible negative button; false gives a single
			// continue button and hides the negative button.
			if (needsAboutICSheetDisplay) {
				buttonAbouticPositivebtn.visible()
				buttonAbouticPositivebtn.text = getString(R.string.aboutic_get_started)
				buttonAbouticNegativebtn.visible()
			} else {
				buttonAbouticPositivebtn.visible()
				buttonAbouticPositivebtn.text = getString(R.string.button_continue)
				buttonAbouticNegativebtn.gone()
			}

			imageviewAbouticClosebtn.setOnClickListener {
				closeAndLoadDefaultSettings()
			}

			buttonAbouticPositivebtn.setOnClickListener {
				closeAndLoadDefaultSettings()
			}

			buttonAbouticNegativebtn.setOnClickListener {
				(requireActivity() as NavigationActivity).removeFullScreenFadeFragment()
				(requireActivity() as NavigationActivity).popBackStack()
			}

		}
	}

	/**
	 * Shared by the close icon and the positive button; it runs the callback before removing the
	 * overlay.
	 */
	private fun closeAndLoadDefaultSettings() {
		loadDefaultSettingsFn?.invoke()
		(requireActivity() as NavigationActivity).removeFullScreenFadeFragment()
	}


}
