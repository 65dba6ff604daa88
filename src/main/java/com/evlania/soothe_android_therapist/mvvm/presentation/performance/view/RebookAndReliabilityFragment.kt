/*
 * Shows a therapist's special-request (rebook) and reliability rates from a Performance object
 * passed in the fragment arguments. The binding is created in onViewCreated and cleared in
 * onDestroyView. setupLogic sets up the event-log list, then waits for the first global layout of
 * the parent view to fill the texts, the read-only seek bars and the list adapter.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.EventLogAdapter
import com.evlania.soothe_android_therapist.databinding.FragmentRebookAndReliabilityBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.Performance

class RebookAndReliabilityFragment  : BaseFragment() {

    /**
     * Only non-null between onViewCreated and onDestroyView.
     */
    var binding: FragmentRebookAndReliabilityBinding? = null

    companion object {
        fun newInstance() = RebookAndReliabilityFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_rebook_and_reliability, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentRebookAndReliabilityBinding.bind(view)

        setupLogic()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun setupLogic() {
        setLayoutManager(binding?.recyclerviewRebookEventlog)

        // The views are filled inside a layout callback, so they are populated only after the
        // parent has been laid out.
        binding?.constraintlayoutRebookParent?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Global layout fires on every layout pass, so removing the listener first makes
                // the views get filled only once.
                binding?.constraintlayoutRebookParent?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                // arguments must be set or !! throws; a missing "rawData" entry leaves data null,
                // which sets the texts to null.
                val data = arguments!!.getParcelable<Performance>("rawData")

                binding?.textviewRebookRebookratedynamic?.text = data?.specialRequestRate?.specialRequestPercentage
                binding?.textviewRebookRebookdescription?.text = data?.specialRequestRate?.specialRequestRateDescription
                binding?.textviewRebookReliabilityrate?.text = data?.reliabilityRate?.reliabilityPercentage
                binding?.textviewRebookReliabilitydescription?.text = data?.reliabilityRate?.reliabilityRateDescription

                // A null rate falls back to 0.00, giving progress 0.
                binding?.seekBarAccountsettingsFirmnessbar?.progress = round(data?.specialRequestRate?.specialRequestRate ?: 0.00)
                binding?.seekBarAccountsettingsFirmnessbar?.setOnTouchListener(blockUserInteractionWithSeekBarListener)
                binding?.seekBarRebookandreliabilityReliabilityrate?.progress = round(data?.reliabilityRate?.reliabilityRate ?: 0.00)
                binding?.seekBarRebookandreliabilityReliabilityrate?.setOnTouchListener(blockUserInteractionWithSeekBarListener)

                // eventLogs and its collection must be non-null here, or !! throws
                // NullPointerException.
                binding?.recyclerviewRebookEventlog?.adapter = EventLogAdapter(mContext, data?.eventLogs?.collection!!)
            }
        })
    }

    // Consumes every touch so the seek bars only display values
    var blockUserInteractionWithSeekBarListener = View.OnTouchListener { _, _ ->
        return@OnTouchListener true
    }

    private fun setLayoutManager(recyclerView: RecyclerView?) {
        val layoutManager = LinearLayoutManager(mContext)
        recyclerView!!.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
    }

    /**
     * Scales a fraction to a percentage by truncating toward zero, e.g. 0.875 → 87.5 → 87.
     */
    fun round(rate: Double): Int {
        return (rate * 100).toInt()
    }
}
