/*
 * Shows a sectioned list in which each section header holds either a fixed bundle title or an
 * editable bundle name with an icon grid, and each child row shows one neighborhood with an active
 * toggle and a map button. Header binding gives each holder one text watcher that copies typed
 * text into mSelectedBundleName, and creates the icon adapter once so it is reused across rebinds.
 * Child toggles flip the active flag on the NeighborhoodBucketTagging objects themselves, and
 * getEnabledNeighborhoodsList reads those same objects from the first section. The header getters
 * need a header holder to have been created first, or the lateinit access throws.
 */
package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.intrusoft.sectionedrecyclerview.SectionRecyclerViewAdapter
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.BundleDetailsCustomHeaderBinding
import com.evlania.soothe_android_therapist.databinding.ViewMyNeighborhoodsListEntryBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.BundleCustomSectionContent
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.BundleDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.NeighborhoodBucketTagging
import com.evlania.soothe_android_therapist.mvvm.presentation.locations.view.LocationsCityMapFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.locations.viewmodel.LocationsSharedViewModel

class BundleSectionRecyclerViewAdapter(
    private val context: Context,
    private val bundleSectionContent: List<BundleCustomSectionContent>,
    private val locationsSharedViewModel: LocationsSharedViewModel
) : SectionRecyclerViewAdapter<BundleCustomSectionContent, NeighborhoodBucketTagging, BundleSectionRecyclerViewAdapter.BundleCustomHeaderViewHolder, BundleSectionRecyclerViewAdapter.BundleCustomChildViewHolder>(
    context,
    bundleSectionContent
) {
    // Kept so the entered bundle name can be read back later
    private lateinit var mBundleHeaderHolder: BundleCustomHeaderViewHolder
    /**
     * Set only when a new or default bundle header is bound; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDefaultBundleIcon: String
    /**
     * Once the watcher has set this, later rebinds of an editable header show this value instead
     * of the section's bundleName, so typed text survives view recycling.
     */
    lateinit var mSelectedBundleName: String
    /**
     * One adapter shared by every editable header, created on the first such bind, so icon choices
     * are not lost when a header is rebound.
     */
    private lateinit var mBundleIconAdapter: BundleIconAdapter

    override fun onCreateSectionViewHolder(
        sectionViewGroup: ViewGroup?,
        viewType: Int
    ): BundleCustomHeaderViewHolder {
        val binding = BundleDetailsCustomHeaderBinding.inflate(
            LayoutInflater.from(context),
            sectionViewGroup,
            false
        )

        // Each new header holder replaces the previous one, so with several sections the getters
        // below read whichever header was created last.
        mBundleHeaderHolder = BundleCustomHeaderViewHolder(
            binding
        )

        return mBundleHeaderHolder
    }

    override fun onCreateChildViewHolder(
        childViewGroup: ViewGroup?,
        viewType: Int
    ): BundleCustomChildViewHolder {
        val binding = ViewMyNeighborhoodsListEntryBinding.inflate(
            LayoutInflater.from(context),
            childViewGroup,
            false
        )

        return BundleCustomChildViewHolder(
            binding
        )
    }

    override fun onBindSectionViewHolder(
        headerViewHolder: BundleCustomHeaderViewHolder?,
        position: Int,
        bundleContent: BundleCustomSectionContent?
    ) {
        // Each holder gets a single watcher on this field; it writes the latest typed text
        // into mSelectedBundleName.
        if (!headerViewHolder!!.nameWatcherAdded) {
        headerViewHolder.nameWatcherAdded = true
        headerViewHolder.bundleName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                mSelectedBundleName = s.toString()
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        }
        // A new or default bundle shows only its title, with the name field, icon label and icon
        // grid hidden; any other content, or null, takes the editable branch.
        if (bundleContent != null && bundleContent.isNewOrDefaultBundle) {
            headerViewHolder.bundleTitleText.text = bundleContent.bundleName
            headerViewHolder.bundleName.visibility = View.GONE
            headerViewHolder.bundleIcon.visibility = View.GONE
            headerViewHolder.bundleIconList.visibility = View.GONE

            mDefaultBundleIcon = bundleContent.mSelectedIcon
        } else {
            // The watcher is already attached here, so this setText fires afterTextChanged and
            // writes the shown text back into mSelectedBundleName.
            headerViewHolder.bundleName.setText(
                if (::mSelectedBundleName.isInitialized) mSelectedBundleName else bundleContent?.bundleName
            )
            if (!::mBundleIconAdapter.isInitialized) {
                // With null content the adapter starts from an empty icon string.
                mBundleIconAdapter = BundleIconAdapter(
                    bundleContent?.mSelectedIcon ?: ""
                )
            }
            // The identity check skips resetting the 5-column grid and adapter on every rebind,
            // which would rebuild the icon grid each time.
            if (headerViewHolder.bundleIconList.adapter !== mBundleIconAdapter) {
                headerViewHolder.bundleIconList.layoutManager =
                    GridLayoutManager(context, 5)
                headerViewHolder.bundleIconList.adapter = mBundleIconAdapter
            }
        }
    }

    override fun onBindChildViewHolder(
        childViewHolder: BundleCustomChildViewHolder?,
        headerPosition: Int,
        childPosition: Int,
        bucket: NeighborhoodBucketTagging?
    ) {
        val city = bucket?.name
        childViewHolder!!.mCityName.text = city
        childViewHolder.mToggleButton.tag = childPosition
        // The !! throws if the bucket or its active flag is null; the checked state must start
        // equal to the model, because the click handler below only inverts the model.
        childViewHolder.mToggleButton.isChecked = bucket?.active!!
        // Listeners are set again on every bind so a recycled holder acts on the bucket of its
        // current row, not the one it showed before.
        childViewHolder.mMapButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val fragment = LocationsCityMapFragment.newInstance(
                    bucket.id,
                    locationsSharedViewModel
                )
                (context as NavigationActivity).loadFragmentWithFullScreenSettings(
                    fragment, "map_fragment", true,
                    R.anim.enter_from_bottom, R.anim.exit_to_bottom
                )
            }
        })

        // Flips the neighborhood's active flag in place
        childViewHolder.mToggleButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The ToggleButton flips its own checked state on click, so inverting the model
                // here keeps both in step as long as they matched at bind time.
                bucket.active = !bucket.active
            }
        })
    }

    /**
     * Only the first section's cities are read, and an empty section list throws here; for cities
     * with ids 3 active, 5 inactive and 8 active the result is [3, 8].
     */
    fun getEnabledNeighborhoodsList(): List<Int> {
        val cityList = bundleSectionContent[0].cities
        return cityList
            .filter { it.active }
            .map { it.id }
    }

    /**
     * Returns null until an editable header has been bound and the icon adapter created.
     */
    fun getIconList(): List<BundleDetails?>? {
        return if (::mBundleIconAdapter.isInitialized) mBundleIconAdapter.getIconList() else null
    }

    val isEditTextEmpty: Boolean
        get() = mBundleHeaderHolder.bundleName.text.length == 0

    val editTextValue: String
        get() = mBundleHeaderHolder.bundleName.text.toString()

    val defaultBundleTitle: String
        get() = bundleSectionContent[0].bundleName.toString()

    inner class BundleCustomHeaderViewHolder(binding: BundleDetailsCustomHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val bundleTitleText: TextView = binding.textviewMybundleTitle
        val bundleName: EditText = binding.edittextMybundleBundlename
        val bundleIcon: TextView = binding.textviewMybundleBundleicontext
        val bundleIconList: RecyclerView = binding.recyclerviewMybundleButtonrow
        // Guards against adding a second watcher when this holder is rebound, which would
        // otherwise stack one more watcher per bind.
        var nameWatcherAdded = false

    }

    inner class BundleCustomChildViewHolder(binding: ViewMyNeighborhoodsListEntryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var mCityName: TextView = binding.textviewNeighborhoodsCityname
        var mToggleButton: ToggleButton = binding.togglebuttonNeighborhoodsToggle
        var mMapButton: ImageView = binding.imageviewNeighborhoodsInfo
    }
}
