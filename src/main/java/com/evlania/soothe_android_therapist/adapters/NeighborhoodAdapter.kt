/*
 * Displays neighborhoods as rows with a name, an on/off toggle and a map button, backed by
 * NeighborhoodBucketTagging items whose active flag is edited in place. Tapping a toggle flips
 * that item's flag. getEnabledNeighborhoodsList later reads the flags and returns the ids of the
 * active items in list order. Tapping the map button opens LocationsCityMapFragment for the item's
 * id through the hosting NavigationActivity, which passes the same LocationsSharedViewModel along.
 * Because the state lives in the items rather than the views, a recycled row shows the right
 * checked state after rebinding.
 */
package com.evlania.soothe_android_therapist.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.ViewMyNeighborhoodsListEntryBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.NeighborhoodBucketTagging
import com.evlania.soothe_android_therapist.mvvm.presentation.locations.view.LocationsCityMapFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.locations.viewmodel.LocationsSharedViewModel

class NeighborhoodAdapter(private val cities: ArrayList<NeighborhoodBucketTagging>,
                          private val mActivity: NavigationActivity,
                          private val viewModel: LocationsSharedViewModel
) : RecyclerView.Adapter<NeighborhoodAdapter.ViewHolder>() {

    // We inflate the view here for the first time
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val listItem = ViewMyNeighborhoodsListEntryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(listItem)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (cities.size < 1) return

        val city = cities[position]

        holder.mCityName.text = city.name
        // The row position is stored on the toggle as a tag, but nothing in this class reads it
        // back.
        holder.mToggleButton.tag = position
        // Set from the model on every bind, so a recycled toggle does not keep the checked state
        // of another row.
        holder.mToggleButton.isChecked = city.active

        holder.mMapButton.setOnClickListener {
            // city is captured per bind, so the map opens for the neighborhood this row currently
            // shows.
            val fragment = LocationsCityMapFragment.newInstance(city.id, viewModel)
            mActivity.loadFragmentWithFullScreenSettings(fragment,
                "map_fragment",
                true,
                R.anim.enter_from_bottom,
                R.anim.exit_to_bottom
            )
        }

        // The ToggleButton has already flipped its own checked state by the time this runs, so
        // flipping the model flag keeps both equal, since binding set them equal.
        holder.mToggleButton.setOnClickListener { city.active = !city.active }
    }

    override fun getItemCount(): Int {
        return cities.size
    }

    fun getEnabledNeighborhoodsList() : List<Int>{
        // Example: with ids [4, 7, 9] and active flags [true, false, true], the result is [4, 9],
        // and an empty list gives an empty result.
        return cities
            .filter { it.active }
            .map { it.id }
    }

    // Holds the views of a single neighborhood entry
    class ViewHolder(binding: ViewMyNeighborhoodsListEntryBinding) : RecyclerView.ViewHolder(binding.root) {

        var mCityName: TextView
        var mToggleButton: ToggleButton
        var mMapButton: ImageView

        init {
            mCityName = binding.textviewNeighborhoodsCityname
            mToggleButton = binding.togglebuttonNeighborhoodsToggle
            mMapButton = binding.imageviewNeighborhoodsInfo
        }
    }
}
