/*
 * Shows the bio-generation animation and closes itself by popping the back stack only once two
 * things have both happened: a 3000 ms timer has finished and a GeneratedBiosLoaded event has
 * arrived on RxBus. Each side sets its own flag and then checks the other's flag. Whichever comes
 * second does the pop, so the result is the same in either order. The timer and the subscription
 * are both created in onViewCreated and released in onDestroyView.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.view

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentGeneratingBioBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType
import io.reactivex.rxjava3.disposables.Disposable

class GeneratingBioAnimatedViewFragment : BaseFragment() {

    var binding: FragmentGeneratingBioBinding? = null

    /**
     * Gates the bio-loaded event. An event that arrives while this is false closes the screen when
     * the timer finishes.
     */
    var minLottieAnimationEnded = false
    private var mBiosLoadedReceived = false
    private var mMinAnimationTimer: CountDownTimer? = null

    private var mBiosLoaded: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_generating_bio, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentGeneratingBioBinding.bind(view)


        // The interval equals the total time, so onTick does no work and only onFinish matters.
        // The 3000 ms is the shortest time the animation stays on screen, even if the bios arrive
        // sooner.
        mMinAnimationTimer = object : CountDownTimer(3000, 3000) {
            override fun onTick(millisUntilFinished: Long) { }
            override fun onFinish() {
                minLottieAnimationEnded = true
                if (mBiosLoadedReceived) requireActivity().supportFragmentManager.popBackStack()
            }
        }.start()

        // The event closes this screen only after the timer has finished. The steps container
        // moves to the next step itself when the bios arrive.
        mBiosLoaded = RxBus.listen(RxBusEventType.GeneratedBiosLoaded::class.java).subscribe {
            // Set before the check so a later onFinish sees it and does the pop itself.
            mBiosLoadedReceived = true
            if(minLottieAnimationEnded){
                requireActivity().supportFragmentManager.popBackStack()
            }
        }

    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Disposing the subscription and cancelling the timer here keeps either callback from
        // calling requireActivity or popping the stack after the view is gone.
        mBiosLoaded?.dispose()
        mMinAnimationTimer?.cancel()
    }
}
