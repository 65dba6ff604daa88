/*
 * Shows a therapist's modality on/off flags, read from a Setting passed in the fragment arguments,
 * as a list in a RecyclerView, and copies the edited flags back into that Setting when save is
 * tapped. onCreateView reads the "setting" argument, and onViewCreated binds the view and calls
 * setDefaultStates, which builds the list, the adapter and the save listener. The list and adapter
 * live in the companion object, so every instance of this fragment shares them. A separate
 * observer handles a save result by dismissing the progress dialog and, on success, showing an
 * alert whose confirm button navigates back.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.MyModalitiesAdapter
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentMyModalBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.model.Modals
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.Setting
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils

class MyModalitiesFragment : BaseFragment() {
    /**
     * Non-null only between onViewCreated and onDestroyView, so the binding?. calls do nothing
     * outside that window.
     */
    var binding: FragmentMyModalBinding? = null
    /**
     * The save handler writes into this object's modalities in place, so the edits land on the
     * same instance that was read from the arguments.
     */
    private var setting: Setting? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_my_modal, container, false)
        // If the "setting" argument is absent, this stays null and setDefaultStates throws at its
        // first !!.
        setting = arguments?.getParcelable("setting")

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view already inflated in onCreateView instead of inflating again, and must
        // come before setDefaultStates, which reads binding.
        binding = FragmentMyModalBinding.bind(view)
        setDefaultStates()
    }

    override fun onDestroyView() {
        // Clears the view references once the view is gone; mAdapter is a companion field, so
        // clearing it drops the shared reference to an adapter that was built with the hosting
        // activity.
        binding = null
        mAdapter = null
        super.onDestroyView()
    }


    private fun setDefaultStates() {
        // A new list is created on every view creation, replacing whatever list an earlier
        // instance left in the shared companion field.
        mModals = ArrayList()

        // Each entry passes the localized label as both of its first two arguments and the current
        // flag as the third; the !! throws a NullPointerException if the setting, its modalities
        // or that flag is null.
        mModals?.add(Modals(SWEDISH, SWEDISH, setting?.modalities?.swedish_massage!!))
        mModals?.add(Modals(DEEP_TISSUE, DEEP_TISSUE, setting?.modalities?.deep_tissue_massage!!))
        mModals?.add(Modals(SPORTS, SPORTS, setting?.modalities?.sports_massage!!))
        mModals?.add(Modals(PRENATAL, PRENATAL, setting?.modalities?.prenatal_massage!!))
        mModals?.add(Modals(CHAIR, CHAIR, setting?.modalities?.chair_massage!!))
        mModals?.add(Modals(PERCUSSIVE, PERCUSSIVE, setting?.modalities?.percussive!!))
        mModals?.add(Modals(REFLEXOLOGY, REFLEXOLOGY, setting?.modalities?.reflexology_massage!!))
        mModals?.add(Modals(HOTSTONE, HOTSTONE, setting?.modalities?.hot_stone_massage!!))
        mModals?.add(Modals(MEDITATION, MEDITATION, setting?.modalities?.meditation!!))
        mModals?.add(Modals(REIKI, REIKI, setting?.modalities?.reiki!!))
        mModals?.add(Modals(STRETCHING, STRETCHING, setting?.modalities?.stretching!!))
        mModals?.add(Modals(YOGA, YOGA, setting?.modalities?.yoga!!))
        // CBD is only listed when the setting carries a value for it
        if(setting?.modalities?.cbd != null){
            mModals?.add(Modals(CBD, CBD, setting?.modalities?.cbd!!))
        }

        // The adapter receives the same list object that the save handler iterates, so both work
        // with the same Modals instances.
        mAdapter = MyModalitiesAdapter(mModals!!, requireActivity() as BaseActivity)
        // Tells the RecyclerView that its own size does not depend on the adapter contents, so
        // changes to items do not force a full relayout.
        binding?.recyclerviewMymodalitiesfragment?.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(requireActivity())
        binding?.recyclerviewMymodalitiesfragment?.layoutManager = layoutManager
        binding?.recyclerviewMymodalitiesfragment?.itemAnimator = DefaultItemAnimator()
        binding?.recyclerviewMymodalitiesfragment?.adapter = mAdapter

        binding?.textviewMymodalitiesfragmentSavebutton?.setOnClickListener {
            // Copy the toggled states back into the setting's modalities
            if (mModals != null) {
                for (modal in mModals!!) {
                    // Looked up again for each entry; if modalities is null, every branch below
                    // skips its write and nothing is saved.
                    val modalsSetting = setting?.modalities
                    // Entries are matched by name against the same localized strings used to build
                    // them. If two labels resolve to the same text, the first matching branch wins
                    // for both entries, and a name that matches no branch is ignored.
                    when (modal.name) {
                        SWEDISH -> {
                            if (modalsSetting != null) {
                                modalsSetting.swedish_massage = modal.enabled
                            }
                        }

                        DEEP_TISSUE -> {
                            if (modalsSetting != null) {
                                modalsSetting.deep_tissue_massage = modal.enabled
                            }
                        }

                        SPORTS -> {
                            if (modalsSetting != null) {
                                modalsSetting.sports_massage = modal.enabled
                            }
                        }

                        PRENATAL -> {
                            if (modalsSetting != null) {
                                modalsSetting.prenatal_massage = modal.enabled
                            }
                        }

                        CHAIR -> {
                            if (modalsSetting != null) {
                                modalsSetting.chair_massage = modal.enabled
                            }
                        }

                        // Only reached when a CBD entry was added, meaning cbd was non-null on
                        // load; otherwise cbd is left untouched.
                        CBD -> {
                            if (modalsSetting != null) {
                                modalsSetting.cbd = modal.enabled
                            }
                        }

                        PERCUSSIVE -> {
                            if (modalsSetting != null) {
                                modalsSetting.percussive = modal.enabled
                            }
                        }

                        REFLEXOLOGY -> {
                            if (modalsSetting != null) {
                                modalsSetting.reflexology_massage = modal.enabled
                            }
                        }
                        HOTSTONE -> {
                            if (modalsSetting != null) {
                                modalsSetting.hot_stone_massage = modal.enabled
                            }
                        }

                        MEDITATION -> {
                            if (modalsSetting != null) {
                                modalsSetting.meditation = modal.enabled
                            }
                        }

                        REIKI -> {
                            if (modalsSetting != null) {
                                modalsSetting.reiki = modal.enabled
                            }
                        }

                        STRETCHING -> {
                            if (modalsSetting != null) {
                                modalsSetting.stretching = modal.enabled
                            }
                        }

                        YOGA -> {
                            if (modalsSetting != null) {
                                modalsSetting.yoga = modal.enabled
                            }
                        }
                    }
                }
            }
            // Shown after the flags are copied; the observer below dismisses it as its first step
            // when a result arrives.
            ViewUtils.showProgressDialog()
        }
    }

    /**
     * Dismisses the progress dialog for every status. Only SUCCESS does more, showing a saved
     * alert; FAILURE and any other status end after the dismissal.
     */
    private var mSaveModalityPreferenceObserver: Observer<CustomTripleTuple<Any>> =
        Observer<CustomTripleTuple<Any>> { taskStatus ->
            ViewUtils.dismissProgressDialog()
            when (taskStatus.status) {
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    CustomAlertDialog(requireActivity(),
                        object : MessageCallback {
                            override fun onConfirm() {
                                // Confirming the alert leaves this screen through the activity's
                                // back handling.
                                requireActivity().onBackPressed()

                            }

                        }).displayAlert(
                        getString(R.string.title_saved),
                        getString(R.string.message_updatedmodalities),
                        getString(R.string.button_viewappointments)
                    )
                }

                GlobalConstants.LiveDataMapperStatus.FAILURE -> {}

                else -> {}
            }
        }

    companion object {
        /**
         * Sets no arguments, so a caller must add a "setting" parcelable before the view is
         * created, or setDefaultStates will throw.
         */
        fun newInstance(): MyModalitiesFragment {
            return MyModalitiesFragment()
        }

        private val TAG = MyModalitiesFragment::class.java.name
        /**
         * Companion fields are shared by every instance of this fragment, not owned by one.
         */
        private var mModals: java.util.ArrayList<Modals>? = null
        private var mAdapter: MyModalitiesAdapter? = null
        /**
         * These labels are resolved once, through the application context, when the companion is
         * first initialized, so they keep the text of the locale in effect at that moment.
         */
        val SWEDISH: String = SootheApplication.getContext().getString(R.string.modalities_swedish)
        val DEEP_TISSUE: String = SootheApplication.getContext().getString(R.string.modalities_deeptissue)
        val SPORTS: String = SootheApplication.getContext().getString(R.string.modalities_sports)
        val PRENATAL: String = SootheApplication.getContext().getString(R.string.modalities_prenatal)
        val CHAIR: String = SootheApplication.getContext().getString(R.string.modalities_chair)
        val CBD : String = SootheApplication.getContext().getString(R.string.modalities_cbd)
        val PERCUSSIVE: String = SootheApplication.getContext().getString(R.string.modalities_percussive)
        val REFLEXOLOGY: String = SootheApplication.getContext().getString(R.string.modalities_reflexology)
        val HOTSTONE: String = SootheApplication.getContext().getString(R.string.modalities_hotstone)
        val MEDITATION: String = SootheApplication.getContext().getString(R.string.modalities_meditation)
        val REIKI: String = SootheApplication.getContext().getString(R.string.modalities_reiki)
        val STRETCHING: String = SootheApplication.getContext().getString(R.string.modalities_stretching)
        val YOGA: String = SootheApplication.getContext().getString(R.string.modalities_yoga)
    }
}
