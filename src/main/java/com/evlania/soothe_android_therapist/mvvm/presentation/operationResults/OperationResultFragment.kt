package com.evlania.soothe_android_therapist.mvvm.presentation.operationResults

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentOperationResultLottieBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.utility.GlobalConstants.OperationResultTypes

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor for this
 * fragment. Label and type go in the fragment's arguments, which survive its recreation; the
 * callback is held by this instance only.
 */
class OperationResultFragment(operationLabel: String = "Continue",
                              operationType: OperationResultTypes = OperationResultTypes.SUCCESS_OPERATION_TYPE,
                              private var fn: (() -> Unit)? = null):
    BaseFragment() {

    init { arguments = bundleOf("label" to operationLabel, "type" to operationType) }

    lateinit var binding: FragmentOperationResultLottieBinding

    private val handler = Handler(Looper.getMainLooper())
    // A screen rebuilt by the system has no callback, so the continuation leaves it as Back does.
    private val continuation = Runnable { fn?.invoke() ?: requireActivity().onBackPressed() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_operation_result_lottie, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentOperationResultLottieBinding.bind(view)
        binding.operationLabel.text = requireArguments().getString("label")
        // Only SUCCESS_OPERATION_TYPE gets the positive animation; every other type shows the
        // cancel animation.
        binding.operationLottieAnim.setAnimation(when (requireArguments().getSerializable("type")) {
            OperationResultTypes.SUCCESS_OPERATION_TYPE -> R.raw.positive_effect_lottie
            else -> R.raw.cancel_effect_lottie
        })
        // Runs the continuation on the main thread 3000 ms after the view is created.
        handler.postDelayed(continuation, 3000)
    }

    override fun onDestroyView() {
        handler.removeCallbacks(continuation)
        super.onDestroyView()
    }
}
