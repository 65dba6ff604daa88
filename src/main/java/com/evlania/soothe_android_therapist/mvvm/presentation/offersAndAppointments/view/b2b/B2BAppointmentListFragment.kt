/*
 * Shows a corporate appointment's session slots in a list and remembers which slots are checked,
 * tied to that appointment's id. setupVariables reads the appointment from the arguments and opens
 * a private SharedPreferences file. It then builds a map from slot id to 0 or 1, either from saved
 * values when the stored appointment id matches, or by clearing the file and setting every slot to
 * 0. The map sets isChecked on the matching slots before they reach the adapter. onPause writes
 * the appointment id and each slot's state back to the same file for the next view creation.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.b2b

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.B2BAppointmentListAdapter
import com.evlania.soothe_android_therapist.databinding.FragmentCorporateSessionsListBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.b2b_sessions.B2BSessionSlots
import com.evlania.soothe_android_therapist.mvvm.sharedViews.BottomModalContainerFragment

class B2BAppointmentListFragment : BaseFragment() {

    var binding: FragmentCorporateSessionsListBinding? = null

    private var mAppointment: AppointmentDetails? = null
    private var mB2BSessionSlots: ArrayList<B2BSessionSlots>? = null
    private var mAppointmentListPreferences: SharedPreferences? = null
    private var mCheckboxHashMap: HashMap<String, Int>? = null

    override fun onPause() {
        super.onPause()
        // The stored id records whose choices the file holds. The !! throws if the appointment or
        // its id is null, so setupVariables must have run first.
        mAppointmentListPreferences?.edit()?.putInt(B2B_EXISTS_KEY, mAppointment?.id!!)?.apply()
        mB2BSessionSlots?.forEach {
            if (it.isChecked) {
                // Each slot is stored under its id as a string, so a checked slot 42 is saved as
                // "42" = 1.
                mAppointmentListPreferences?.edit()?.putInt(it.id.toString(), 1)?.apply()
            } else {
                mAppointmentListPreferences?.edit()?.putInt(it.id.toString(), 0)?.apply()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreate(savedInstanceState)
        return inflater.inflate(R.layout.fragment_corporate_sessions_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCorporateSessionsListBinding.bind(view)
        (parentFragment as? BottomModalContainerFragment)?.updateModalContent("Sessions",true)
        setupVariables()
    }

    override fun onDestroyView() {
        // Dropping the binding here means the fragment does not keep the destroyed view alive.
        binding = null
        super.onDestroyView()
    }

    private fun setupVariables() {
        // The arguments must carry an "Appointment" parcel; the !! throws if there are no
        // arguments.
        mAppointment = arguments!!.getParcelable<AppointmentDetails>("Appointment")
        mAppointmentListPreferences =
            activity?.getSharedPreferences(B2B_PREF_KEY, Context.MODE_PRIVATE)
        mCheckboxHashMap = HashMap()
        if (mAppointmentListPreferences?.contains(B2B_EXISTS_KEY) == true) {
            val existingKey =
                mAppointmentListPreferences?.getInt(B2B_EXISTS_KEY, 0)
            // A stored id of 0 is treated the same as having nothing saved.
            if (existingKey == 0) {
                //reset map to default values
                resetHashMap()
            } else if (existingKey == mAppointment?.id) {
                // Every entry is copied, including B2B_EXISTS_KEY itself. That key matches no slot
                // id, so the lookup below skips it.
                val all = mAppointmentListPreferences?.all
                all!!.entries.forEach {
                    val keyData: String = it.key.toString()
                    val itemData: Int =
                        mAppointmentListPreferences?.getInt(keyData, 0) ?: 0
                    mCheckboxHashMap!!.put(keyData, itemData)
                }
            } else {
                resetHashMap()
            }
        } else {
            //populate map with default data
            resetHashMap()
        }

        setLayoutManager(binding?.recyclerviewCorporateAppointments)
        mB2BSessionSlots = mAppointment?.sessionSlots
        // Keys with no matching slot are ignored. A value of 1 checks the slot, and any other
        // value unchecks it.
        mCheckboxHashMap?.entries?.forEach {
            val keyData: String = it.key
            val itemData: Int = it.value
            mB2BSessionSlots?.find { it.id.toString() == keyData }?.isChecked = itemData == 1
        }
        val mAdapter = B2BAppointmentListAdapter(mB2BSessionSlots, this)
        binding?.recyclerviewCorporateAppointments?.adapter = mAdapter
    }

    private fun resetHashMap() {
        mAppointmentListPreferences?.edit()?.clear()?.apply()
        mAppointment?.let {
            if (it?.sessionSlots != null) {
                for (data in it?.sessionSlots!!) {
                    mCheckboxHashMap!!.put(data.id.toString(), 0)
                }
            }
        }
    }

    private fun setLayoutManager(recyclerView: RecyclerView?) {
        val linearLayoutManager = LinearLayoutManager(mContext)
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.itemAnimator = DefaultItemAnimator()
    }

    companion object {
        /**
         * B2B_EXISTS_KEY lives in the same file as the slot-id keys, under the file name
         * B2B_PREF_KEY.
         */
        const val B2B_EXISTS_KEY: String = "B2B_Exists_Key"
        const val B2B_PREF_KEY: String = "B2B_Pref_Key"

    }
}
