/*
 * Exposes the activity's loadFragmentWithFullScreenSettings as a five-argument function, so code
 * holding only a function type can open a fragment through the activity. The superclass records
 * arity 5, the bound activity, the name and the signature. Invoke passes the fragment, tag, flag
 * and two nullable integers through in the same order.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import androidx.fragment.app.Fragment

import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [NavigationActivity.loadFragmentWithFullScreenSettings].
 */
internal class OpenInboxChatLoadFragment (private val activity: NavigationActivity): Function5<Fragment, String, Boolean, Int?, Int?, Unit>, FunctionReferenceImpl(5, activity, NavigationActivity::class.java, "loadFragmentWithFullScreenSettings", "loadFragmentWithFullScreenSettings(Landroidx/fragment/app/Fragment;Ljava/lang/String;ZLjava/lang/Integer;Ljava/lang/Integer;)V", 0) {
  override fun invoke(
    fragment: Fragment,
    tag: String,
    flag: Boolean,
    firstValue: Int?,
    secondValue: Int?
  ): Unit = activity.loadFragmentWithFullScreenSettings(fragment, tag, flag, firstValue, secondValue)
}
