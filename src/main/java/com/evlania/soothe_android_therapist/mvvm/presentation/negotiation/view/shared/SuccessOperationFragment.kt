/*
 * Shows a result screen whose title, message and button text come from the fragment's arguments,
 * with a button that runs a callback passed to newInstance. onViewCreated reads each text back and
 * fills its view only when the key holds a non-null string. newInstance is the only shown way to
 * set the callback; without it the button acts as Back.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.shared

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentSuccessRescheduleApptBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.utility.extensions.visible

class SuccessOperationFragment: BaseFragment() {
    lateinit var mBinding: FragmentSuccessRescheduleApptBinding
    /**
     * Null unless set by newInstance.
     */
    private var successConfirmFn: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_success_reschedule_appt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding = FragmentSuccessRescheduleApptBinding.bind(view)

        // bundleOf stores a null title as a null value, so getString returns null here and the
        // title view is left as the layout defines it.
        arguments?.getString("title")?.let {
            mBinding.successRescheduleTitle.text = it
            mBinding.successRescheduleTitle.visible()
        }

        // newInstance always passes non-null button text, so this branch runs for every instance
        // made there.
        arguments?.getString("button_text")?.let {
            mBinding.successRescheduleActionbtn.text = it
            mBinding.successRescheduleActionbtn.visible()
        }

        arguments?.getString("message")?.let {
            mBinding.successRescheduleDescription.text = it
            mBinding.successRescheduleDescription.visible()
        }

        // A screen rebuilt by the system has no callback, so the button leaves it as Back does.
        mBinding.successRescheduleActionbtn.setOnClickListener {
            // invoke returns Unit, which is never null, so the elvis falls back to onBackPressed
            // only when the callback itself is null.
            successConfirmFn?.invoke() ?: requireActivity().onBackPressed()
        }
    }

    /**
     * The texts go in the fragment's arguments, which survive its recreation; the callback is
     * held by this instance only.
     */
    companion object {
        fun newInstance(
            title: String?,
            descriptionMessage: String?,
            buttonText: String,
            fn: () -> Unit
        ): SuccessOperationFragment {
            return SuccessOperationFragment().apply {
                successConfirmFn = fn
                arguments = bundleOf("title" to title, "message" to descriptionMessage, "button_text" to buttonText)
            }
        }
    }
}
