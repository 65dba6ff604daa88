/*
 * Shows the modalities of one service category, or a full-screen modality details view, depending
 * on the category passed in the intent. onCreate builds the binding and the shared view model,
 * reads the category, wires the header buttons and then lets setupLogic choose the first fragment.
 * Each fragment is added on top of the one before it and goes on the back stack. Back presses and
 * fragment navigation both go through navigateTo, which decides from the back stack count whether
 * to pop a fragment or close the activity.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.ActivityCategoryModalitiesBinding
import com.evlania.soothe_android_therapist.interfaces.FragmentStackNavigationInterface
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.NewModality
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.ServiceCategory
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.viewmodel.ServicesSharedViewModel

class CategoryModalitiesActivity: BaseActivity(), FragmentStackNavigationInterface
{
    companion object
    {
        // Every transaction here uses this one back stack name, but navigateTo counts entries and
        // does not pop by name.
        private val CATEGORY_MODALITIES_BACKSTACK = "category_modalities_backstack"
        private val SERVICE_CATEGORY_EXTRA = "service_category_extra"
    }

    private lateinit var mServicesSharedViewModel: ServicesSharedViewModel
    // Stays null when the intent has no category extra, which sends setupLogic to the details
    // branch.
    private var mCategory: ServiceCategory? = null
    lateinit var binding: ActivityCategoryModalitiesBinding

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryModalitiesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        /** Get ViewModel instance **/
        mServicesSharedViewModel = ViewModelProvider(this, ViewModelsFactory(this))[ServicesSharedViewModel::class.java]

        /** Data capture **/
        mCategory = if(intent != null) {
            // Returns null when the extra is absent.
            intent.getParcelableExtra(SERVICE_CATEGORY_EXTRA)
        } else null

        /** Setup vars **/
        setupVariables()

        /** Setup logic **/
        setupLogic()
    }

    private fun setupVariables() = with(binding) {
        imageviewCategorymodalitiesBackbutton.setOnClickListener { onBackPressed() }
        imageviewCategorymodalitiesInfometaviewbutton.setOnClickListener { popupCategoryModalitiesModal(mCategory) }
    }

    private fun setupLogic()
    {
        val manager = supportFragmentManager
        // Only an enrolled category gets the list; a null or not-enrolled category goes to the
        // else branch, which passes mCategory, possibly null, to the details fragment.
        if(mCategory != null && mCategory!!.enrolled)
        {
            binding.textviewCategorymodalitiesListtitle.text = getString(R.string.modalities_list_title, mCategory!!.title)
            val transaction = manager.beginTransaction()
            // With null modalities no fragment is added, yet the title, help dialog and analytics
            // below still run over an empty container. The category id must be non-null here,
            // because !! throws otherwise.
            val fragment = if(mCategory != null && mCategory!!.modalities != null)
                CategoryModalitiesListFragment.newInstance(mCategory!!.modalities!!, mCategory!!.id!!, mCategory?.title, mServicesSharedViewModel)
            else
                null

            if(fragment != null)
            {
                transaction.apply {
                    // The list slides in from the right and goes into the list container, not the
                    // full-screen one.
                    setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_right, R.anim.exit_to_left)
                    addToBackStack(CATEGORY_MODALITIES_BACKSTACK)
                    add(R.id.framelayout_categorymodalities_container, fragment)
                    commit()
                }
            }

            /* Call help modal */
            popupCategoryModalitiesModal(mCategory)

            //**ANALYTICS**//
            AppTracking.Services.serviceOptionsView("R.layout.activity_category_modalities", mCategory!!.title)
        }
        else
        {
            val transaction = manager.beginTransaction()
            val fragment = ModalityDetailsFragment.newInstance(mCategory)

            transaction.apply {
                setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_bottom, R.anim.enter_from_bottom, R.anim.exit_to_bottom)
                addToBackStack(CATEGORY_MODALITIES_BACKSTACK)
                // The details view uses the full-screen container, so it covers the header.
                add(R.id.framelayout_fullscreen_container, fragment)
                commit()
            }
            // Passes this activity as the navigation callback, so the fragment can ask for
            // navigateTo.
            fragment.setFragmentNavigationCallback(this)

            //**ANALYTICS**//
            AppTracking.Services.approvedServiceCategoriesView("R.layout.fragment_modality_details")
        }
    }

    // Adds a details fragment for one modality on top of the current stack, with the category
    // title. A back press then pops only this entry. The view argument is not read.
    fun displayModalityDetails(modality: NewModality, view: View)
    {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        val fragment = ModalityDetailsFragment.newInstance(modality, mCategory?.title)

        transaction.apply{
            addToBackStack(CATEGORY_MODALITIES_BACKSTACK)
            setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_bottom, R.anim.enter_from_bottom, R.anim.exit_to_bottom)
            add(R.id.framelayout_fullscreen_container, fragment)
            commit()
        }
        fragment.setFragmentNavigationCallback(this)
    }

    private fun popupCategoryModalitiesModal(category: ServiceCategory?)
    {
        // No dialog is shown when the category or its help title or body is null, or when
        // mContext is null.
        val helpTitle = category?.help?.title
        val helpBody = category?.help?.body
        // mContext comes from BaseActivity; the builder needs it non-null.
        val dialog = if(this.mContext != null && helpTitle != null && helpBody != null)
            CustomAlertDialog.Builder(this.mContext!!,
                title = helpTitle,
                message = helpBody,
            )
                .setSingle(null, getString(R.string.modalities_alertdialog_buttontext))
                .textSize(14)
                .titleTextSize(24)
                .build()
        else
            null

        dialog?.show()
    }

    override fun onBackPressed()
    {
        navigateTo()
    }

    override fun navigateTo()
    {
        // For example, the list branch adds one entry, so the count is 1 and back finishes the
        // activity instead of popping to an empty container. After displayModalityDetails the
        // count is 2, and back pops the details view to show the list again. Larger counts also
        // pop one entry.
        when(supportFragmentManager.backStackEntryCount)
        {
            0, 1 -> finish()
            2 -> supportFragmentManager.popBackStack()
            else -> supportFragmentManager.popBackStack()
        }
    }
}
