package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.shared

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentSuccessRescheduleApptBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.utility.extensions.visible

class SuccessOperationFragment: BaseFragment() {
    lateinit var mBinding: FragmentSuccessRescheduleApptBinding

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

        // Title, button text and message are applied and made visible only when non-null. A null
        // value leaves that view as the layout defines it.
        title?.let {
            mBinding.successRescheduleTitle.text = it
            mBinding.successRescheduleTitle.visible()
        }

        buttonText?.let {
            mBinding.successRescheduleActionbtn.text = it
            mBinding.successRescheduleActionbtn.visible()
        }

        message?.let {
            mBinding.successRescheduleDescription.text = it
            mBinding.successRescheduleDescription.visible()
        }

        // With no stored callback, tapping the button does nothing.
        mBinding.successRescheduleActionbtn.setOnClickListener {
            successConfirmFn?.invoke()
        }
    }

    /**
     * Arguments live in the companion instead of a Bundle, so all instances share them. Each
     * newInstance call replaces what any instance reads in onViewCreated.
     */
    companion object {
        private var title: String? = null
        private var message: String? = null
        private var buttonText: String? = null
        private var successConfirmFn: (() -> Unit)? = null

        /**
         * buttonText is non-null here, so the button text is always replaced. Title and
         * description may be null.
         */
        fun newInstance(
            title: String?,
            descriptionMessage: String?,
            buttonText: String,
            fn: () -> Unit
        ): SuccessOperationFragment {
            this.successConfirmFn = fn
            this.title = title
            this.message = descriptionMessage
            this.buttonText = buttonText

            return SuccessOperationFragment()
        }
    }
}
