/*
 * Shows a theme settings screen where the user either follows the device's light/dark appearance
 * or picks light or dark by hand, and stores each choice through SootheApplication's key-value
 * calls. onViewCreated binds the inflated view. setupUI then reads the saved toggle and theme keys
 * to set the switch, the checkbox visibility and the filled drawables, and attaches the listeners.
 * The switch listener saves the toggle; turning it on may recreate the activity, and turning it
 * off deletes the saved theme. Each checkbox listener either saves its value alone or goes through
 * setTheme, which saves the value, sets the restarting flag and recreates the activity.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.dynamicAppTheme

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentThemeSettingsBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment

class ThemeSettingsFragment : BaseFragment(){

    /**
     * Non-null only between onViewCreated and onDestroyView, so the fragment holds no views after
     * they are destroyed.
     */
    var binding: FragmentThemeSettingsBinding? = null

    companion object {

        /**
         * Preference keys used with SootheApplication. The theme key holds 1 for light and 0 for
         * dark, which is how the checkbox drawables below read it.
         */
        var SOOTHE_THEME_SETTING: String = "soothe_app_color"
        var SOOTHE_TOGGLE_SETTING: String = "soothe_toggle_setting"
        @JvmField
        var SOOTHE_RESTARTING_FLAG: String = "soothe_restarting_flag"
        var SOOTHE_CURRENT_THEME_ID = "soothe_current_theme_id"

        fun newInstance() = ThemeSettingsFragment()
    }


    // Handling Fragment
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // This only inflates the layout; the view binding is made from the returned view in
        // onViewCreated.
        return inflater.inflate(R.layout.fragment_theme_settings, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentThemeSettingsBinding.bind(view)
        // The tint is set on the DrawableCompat wrapper of the checked drawable before setupUI
        // assigns the checkbox backgrounds.
        changeCheckBoxTintColor(R.drawable.circular_checkbox_on,resources.getColor(R.color.cactusFlower))
        setupUI()
    }

    override fun onDestroyView() {
        // Cleared before super, so later reads of this.binding, as in setTheme, find null instead
        // of destroyed views.
        binding = null
        super.onDestroyView()
    }

    //Setting Check Box Color
    private fun changeCheckBoxTintColor(id: Int, color:Int){
        AppCompatResources.getDrawable(requireActivity(), id)?.let {
            val wrappedDrawable = DrawableCompat.wrap(it)
            DrawableCompat.setTint(wrappedDrawable, color)
        }

    }


    //Handling UI
    fun setupUI(){

        //Listeners keep the binding that was current when they were set
        val binding = this.binding

        //If theres a toggle setting saved
        if(SootheApplication.hasKey(SOOTHE_TOGGLE_SETTING)){

            //Setting the toggle based on saved settings
            binding?.switchFragmentthemesettingsSwitchbutton?.isChecked =
                SootheApplication.getBoolean(SOOTHE_TOGGLE_SETTING)

            //Changing the Color checkboxes general UI based on saved settings
            binding?.textviewFragmentthemesettingsLight?.visibility =
                if(SootheApplication.getBoolean(SOOTHE_TOGGLE_SETTING)) View.GONE else View.VISIBLE
            binding?.textviewFragmentthemesettingsDark?.visibility =
                if(SootheApplication.getBoolean(SOOTHE_TOGGLE_SETTING)) View.GONE else View.VISIBLE
            binding?.imageviewFragmentthemesettingsLightcheckbox?.visibility =
                if(SootheApplication.getBoolean(SOOTHE_TOGGLE_SETTING)) View.GONE else View.VISIBLE
            binding?.imageviewFragmentthemesettingsDarkcheckbox?.visibility =
                if(SootheApplication.getBoolean(SOOTHE_TOGGLE_SETTING)) View.GONE else View.VISIBLE
        }

        //If there's a theme setting saved
        if(SootheApplication.hasKey(SOOTHE_THEME_SETTING)){
            //Filling the check of the saved theme
            binding?.imageviewFragmentthemesettingsLightcheckbox?.setBackgroundResource(
                if(SootheApplication.getInt(SOOTHE_THEME_SETTING)==1)
                    R.drawable.circular_checkbox_on
                else
                R.drawable.circular_checkbox_off)
            // Example: a saved theme of 1 fills the light checkbox and empties the dark one. Any
            // value other than 0 or 1 leaves both empty.
            binding?.imageviewFragmentthemesettingsDarkcheckbox?.setBackgroundResource(
            if(SootheApplication.getInt(SOOTHE_THEME_SETTING)==0)
                R.drawable.circular_checkbox_on
            else
                R.drawable.circular_checkbox_off)
        }

        // The switch and its two texts are made visible only on API 29 and above. On older
        // versions they keep the visibility set in the layout.
        if(Build.VERSION.SDK_INT>28){
            binding?.switchFragmentthemesettingsSwitchbutton?.visibility=View.VISIBLE
            binding?.textviewFragmentthemesettingsUsedeviceappearance?.visibility=View.VISIBLE
            binding?.textviewFragmentthemesettingsToggledescription?.visibility=View.VISIBLE
        }

        //Setting Listener to Toggle
        binding?.switchFragmentthemesettingsSwitchbutton?.setOnCheckedChangeListener{ _ ,
                                                                                      isChecked ->
            SootheApplication.putValue(SOOTHE_TOGGLE_SETTING, isChecked)
            // binding here is the local captured above. It cannot be null, because this listener
            // was attached through it.
            binding!!.textviewFragmentthemesettingsLight.visibility =
                if(isChecked) View.GONE else View.VISIBLE
            binding!!.textviewFragmentthemesettingsDark.visibility =
                if(isChecked) View.GONE else View.VISIBLE
            binding!!.imageviewFragmentthemesettingsLightcheckbox.visibility =
                if(isChecked) View.GONE else View.VISIBLE
            binding!!.imageviewFragmentthemesettingsDarkcheckbox.visibility =
                if(isChecked) View.GONE else View.VISIBLE

            //Applying mode given by toggle
            if(isChecked){

                // Masking uiMode keeps only the night bits. A null in the chain, or
                // UI_MODE_NIGHT_UNDEFINED, falls to else and nothing restarts.
                when(requireActivity().resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)){
                    Configuration.UI_MODE_NIGHT_NO -> {
                        // The activity is recreated only when the stored current theme id is 0
                        // while the system is in day mode. With any other id, the switch just
                        // saves the toggle.
                        if(SootheApplication.getInt(SOOTHE_CURRENT_THEME_ID)==0){
                            binding!!.textviewFragmentthemesettingsChangingtheme.visibility=View.VISIBLE
                            SootheApplication.putInt(SOOTHE_RESTARTING_FLAG, 1)
                            requireActivity().recreate()
                        }
                    }
                    Configuration.UI_MODE_NIGHT_YES -> {
                        // The same check for night mode: the activity restarts only when the
                        // current theme id is 1.
                        if(SootheApplication.getInt(SOOTHE_CURRENT_THEME_ID)==1){
                            binding!!.textviewFragmentthemesettingsChangingtheme.visibility=View.VISIBLE
                            SootheApplication.putInt(SOOTHE_RESTARTING_FLAG, 1)
                            requireActivity().recreate()
                        }
                    }
                    else -> {}
                }

            }
            //Clearing the saved theme when the toggle is off
            else {
                // Removing the key makes hasKey false, so the next setupUI fills neither checkbox
                // from saved state.
                SootheApplication.deleteValue(SOOTHE_THEME_SETTING)
                binding!!.imageviewFragmentthemesettingsLightcheckbox.setBackgroundResource(R.drawable.circular_checkbox_off)
                binding!!.imageviewFragmentthemesettingsDarkcheckbox.setBackgroundResource(R.drawable.circular_checkbox_off)
            }
        }

        //setting light check box listener
        binding?.imageviewFragmentthemesettingsLightcheckbox?.setOnClickListener {

            // The whole condition is true exactly when the current theme id is 0, whether or not a
            // theme is saved. In that case the choice is tracked and applied with a restart.
            if((!SootheApplication.hasKey(SOOTHE_THEME_SETTING)&&SootheApplication.getInt(SOOTHE_CURRENT_THEME_ID)==0) || SootheApplication.getInt(SOOTHE_CURRENT_THEME_ID)==0){//If its in dark theme has no direct change or is the same theme
                AppTracking.Settings.changeTheme(
                    originVCName = "R.layout.fragment_theme_settings",
                    applicationTheme = "light"
                )
                setTheme(1)

            }else{//If its already in the settings that changes
                // Otherwise 1 is saved and only the light checkbox is filled. The dark checkbox
                // keeps its drawable, and the activity is not recreated.
                SootheApplication.putInt(SOOTHE_THEME_SETTING,1)
                binding!!.imageviewFragmentthemesettingsLightcheckbox.setBackgroundResource(R.drawable.circular_checkbox_on)
            }

        }

        //setting dark check box listener
        binding?.imageviewFragmentthemesettingsDarkcheckbox?.setOnClickListener {

            // This mirrors the light case: it is true exactly when the current theme id is 1, and
            // the dark value 0 is then applied through setTheme.
            if((!SootheApplication.hasKey(SOOTHE_THEME_SETTING)&&SootheApplication.getInt(SOOTHE_CURRENT_THEME_ID)==1) || SootheApplication.getInt(SOOTHE_CURRENT_THEME_ID)==1){
                AppTracking.Settings.changeTheme(
                    originVCName = "R.layout.fragment_theme_settings",
                    applicationTheme = "dark"
                )
                setTheme(0)
            }else{//If its already in the settings that changes
                // Saves 0 without a restart and fills only the dark checkbox, leaving the light
                // one as it is.
                SootheApplication.putInt(SOOTHE_THEME_SETTING,0)
                binding!!.imageviewFragmentthemesettingsDarkcheckbox.setBackgroundResource(R.drawable.circular_checkbox_on)
            }

        }

    }



    // Applying mode selected manually and manually changing either light or dark
    private fun setTheme(theme: Int){
        binding?.textviewFragmentthemesettingsChangingtheme?.visibility=View.VISIBLE
        // Both keys are written before recreate() destroys and rebuilds the activity, so they are
        // stored when the new instance starts.
        SootheApplication.putInt(SOOTHE_THEME_SETTING, theme)
        SootheApplication.putInt(SOOTHE_RESTARTING_FLAG, 1)
        requireActivity().recreate()
    }

}
