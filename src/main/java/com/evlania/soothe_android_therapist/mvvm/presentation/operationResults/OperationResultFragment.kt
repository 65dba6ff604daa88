package com.evlania.soothe_android_therapist.mvvm.presentation.operationResults

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentOperationResultLottieBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.utility.GlobalConstants.OperationResultTypes

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor for this
 * fragment.
 */
class OperationResultFragment(private var operationLabel: String = "Continue",
                              private var operationType: OperationResultTypes = OperationResultTypes.SUCCESS_OPERATION_TYPE,
                              private var fn: () -> Unit = {}):
    BaseFragment() {

    lateinit var binding: FragmentOperationResultLottieBinding

    private val handler = Handler(Looper.getMainLooper())
    private val continuation = Runnable { fn.invoke() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_operation_result_lottie, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentOperationResultLottieBinding.bind(view)
        binding.operationLabel.text = operationLabel
        // Only SUCCESS_OPERATION_TYPE gets the positive animation; every other type shows the
        // cancel animation.
        binding.operationLottieAnim.setAnimation(when (operationType) {
            OperationResultTypes.SUCCESS_OPERATION_TYPE -> R.raw.positive_effect_lottie
            else -> R.raw.cancel_effect_lottie
        })
        // Runs fn on the main thread 3000 ms after the view is created.
        handler.postDelayed(continuation, 3000)
    }

    override fun onDestroyView() {
        handler.removeCallbacks(continuation)
        super.onDestroyView()
    }
}
