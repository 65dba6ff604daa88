/*
 * Inflates and binds an options layout. It also keeps two callbacks that newInstance stores in
 * companion lateinit fields, which every instance shares and each call overwrites.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentIcAddOptionsBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment

class ICAddOptionsFragment : BaseFragment() {

	lateinit var binding: FragmentIcAddOptionsBinding

	companion object {
		/**
		 * Reading either callback before newInstance has set it throws
		 * UninitializedPropertyAccessException.
		 */
		lateinit var generalOffersFn: () -> Unit
		lateinit var instantConfirmFn: () -> Unit
		fun newInstance(generalOffersFn: () -> Unit, instantConfirmFn: () -> Unit): ICAddOptionsFragment {
			ICAddOptionsFragment.generalOffersFn = generalOffersFn
			ICAddOptionsFragment.instantConfirmFn = instantConfirmFn
			return ICAddOptionsFragment()
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_ic_add_options, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// binding is lateinit and is only assigned here, so any access before onViewCreated
		// throws.
		binding = FragmentIcAddOptionsBinding.bind(view)
	}

}
