/*
 * Shows a therapist's profile page: a header with booking count, rating, short name and avatar,
 * above a three-tab pager. onViewCreated binds the view, takes the activity-scoped
 * ProfileSharedViewModel and calls loadInfo, which shows a progress dialog, asks the view model to
 * fetch and observes its response. On success the observer keeps the returned TherapistInfo, saves
 * its picture on the current User, then builds the pager and fills the header. On failure it shows
 * an alert whose button goes back. A new avatar picked in a full-screen fragment comes back as a
 * fragment result that updates the image and stored URL and loads the info again.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.view

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.ProfileTabsAdapter
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentTherapistProfileBinding
import com.evlania.soothe_android_therapist.interfaces.BioStateCallback
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.TherapistInfo
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.TherapistProfile
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.providerPrivacy.ProviderPrivacyContainerFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.viewmodel.ProfileSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils
import java.util.Locale

class ProfileHomeFragment : BaseFragment() {
  /**
   * Set in onViewCreated and only read through safe calls, so any use before binding does nothing.
   */
  var binding: FragmentTherapistProfileBinding? = null
  private lateinit var mProfilePagerAdapter: ProfileTabsAdapter
  /**
   * Assigned only by a successful response that carries therapistInfo, which is why setupUI and
   * setupVariables check isInitialized first.
   */
  private lateinit var mTherapistInfo: TherapistInfo
  /**
   * Taken from the activity's ViewModelProvider, so fragments of the same activity share one
   * instance.
   */
  lateinit var viewModel: ProfileSharedViewModel

  /**
   * Set through newInstance; a page the system restored is handed it again by its host, and
   * hands it on to the bio tab it restored.
   */
  var mBioStateCallback: BioStateCallback? = null

  companion object {
    enum class ProfileTabFragments {
      ABOUT,
      SPECIALTIES,
      BIO
    }

    /**
     * The callback is later passed to ProfileTabsAdapter and called after each successful load.
     */
    fun newInstance(callback: BioStateCallback): ProfileHomeFragment {
      return ProfileHomeFragment().apply { mBioStateCallback = callback }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    // The view is bound in onViewCreated, not here.
    return inflater.inflate(R.layout.fragment_therapist_profile, container, false)
  }

  @SuppressLint("CutPasteId")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding = FragmentTherapistProfileBinding.bind(view)
    viewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity()))[ProfileSharedViewModel::class.java]
    // A bio tab the system restored was built without newInstance, so it takes this page's callback.
    childFragmentManager.fragments.filterIsInstance<ProfileBioFragment>().forEach { it.mBioStateCallback = mBioStateCallback }
    // Must run after viewModel is set and once viewLifecycleOwner exists, both true only from this
    // point.
    loadInfo()
  }

  @SuppressLint("SetTextI18n")
  fun setupUI() {
    // Skips everything until info has arrived or once the fragment is detached, since
    // requireActivity would throw then.
    if (::mTherapistInfo.isInitialized && isAdded) {
      //Display booking counter
      binding?.textviewTherapistprofileBookingCounter?.text =
        requireActivity().getString(
          R.string.general_profile_bookings,
          mTherapistInfo.bookings
        )

      //Display rating
      binding?.ratingbarTherapistprofileTherapistratingstars?.rating = mTherapistInfo.rating.toFloat()
      binding?.textviewNavigationactivityTherapistratingvalue?.text = mTherapistInfo.rating.toString()

      //Display name
      val user = User.getUser()
      // Capitalises both names and keeps only the first letter of the last name, e.g. "jane" and
      // "doe" give "Jane D."; an empty last name gives "Jane ."
      binding?.textviewTherapistprofileName?.text = "${user?.firstName?.replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(
          Locale.US
        ) else it.toString()
      }} ${user?.lastName?.replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(
          Locale.US
        ) else it.toString()
      }?.firstOrNull() ?: ""}."

      //Display avatar image
      try {
        //Get avatar Uri then display image
        val avatarUri = Uri.parse(mTherapistInfo.profilePicture)
        // A failure while parsing or setting the picture is logged and reported through the
        // application instead of ending the page.
        binding?.imageviewTherapistprofilePhoto?.setImageURI(avatarUri)
      } catch (e: Exception) {
        CLog.out.println("Unable to load avatar due to exception: $e")
        val app: SootheApplication? = SootheApplication.getSootheAppInstance()
        app?.recordFirebaseException(e)
      }

    }
  }

  fun setupVariables() {
    // Without info no adapter is set, but the edit-photo listener below is still wired.
    if (::mTherapistInfo.isInitialized && isAdded) {
      //Setup pager and tab layout adapter
      mProfilePagerAdapter =
        ProfileTabsAdapter(
          childFragmentManager,
          arrayListOf("ABOUT", "SPECIALTIES", "BIO"),
          mTherapistInfo,
          mBioStateCallback,
          viewModel
        )
      // Every successful load builds a new adapter over the same childFragmentManager.
      binding?.viewpagerTherapistprofile?.adapter = mProfilePagerAdapter
    }

    // Registered on the activity's fragment manager only when the edit button is pressed, tied to
    // this fragment's lifecycle; it reads the picture under "avatar_picture", stores it, refreshes
    // the activity's avatar and calls loadInfo again.
    val resultListener = FragmentResultListener { _, result ->
      val resultKey = result.getString("avatar_picture")

      //Display avatar on imageview
      binding?.imageviewTherapistprofilePhoto?.setImageURI(Uri.parse(resultKey))
      //Stores avatar url
      SootheApplication.putValue("SootheTherapistAvatarUrl", resultKey)
      (requireActivity() as NavigationActivity).updateAvatarPicture()

      //After updating picture reload info
      loadInfo()
    }

    //Set click listener for edit photo button
    binding?.imageviewTherapistprofileEditPhoto?.setOnClickListener {
      //Initiate result callback from change avatar fragment
      requireActivity().supportFragmentManager.setFragmentResultListener(
        "profile_avatar_selection", this, resultListener
      )

      //Launch change avatar picture fragment
      (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
        ProviderPrivacyContainerFragment(true),
        "provider_container_fragment",
        removeInfoMetaViewButton = false,
        R.anim.enter_from_right,
        R.anim.exit_to_right)
    }
  }

  /**
   * Handles each fetch result; the progress dialog from loadInfo is dismissed first on either
   * outcome.
   */
  private val fetchTherapistInfoObserver = Observer<ServiceResponse<Any>> {
    ViewUtils.dismissProgressDialog()
    when (it.status) {
      GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
        CLog.out.println("Response: ${it.data}")

        // Success data is cast to TherapistProfile; a null therapistInfo leaves mTherapistInfo as
        // it was.
        it.data?.let { data ->
          //Parse result to object model
          (data as TherapistProfile).therapistInfo?.let { therapistInfo ->
            mTherapistInfo = therapistInfo

            //Updates avatar image
            val user = User.getUser()
            // Keeps the saved User's avatar in step with the server's picture.
            user?.avatarUrl = therapistInfo.profilePicture
            User.saveCurrentUser(user)
          }
        }

        //Updates avatar at bio
        mBioStateCallback?.updateProfilePicture()

        // Builds the pager before filling the header; both return early if no info has been stored
        // yet.
        setupVariables()
        setupUI()
      }
      GlobalConstants.LiveDataMapperStatus.FAILURE -> {
        CLog.out.println("Exception error: ${it.exceptionData?.errorMessage}")

        //Display alert dialog
        requireActivity().runOnUiThread {
          // The confirm action goes back only while the fragment is still attached.
          val alertDialog = CustomAlertDialog(requireActivity(), object : MessageCallback {
            override fun onConfirm() {
              if (isAdded) {
                requireActivity().onBackPressed()
              }
            }
          })
          alertDialog.displayAlert(
            getString(R.string.title_sorry),
            getString(R.string.no_therapist_info_error_message),
            getString(R.string.button_close)
          )
        }
      }
    }
  }

  private fun loadInfo() {
    ViewUtils.showProgressDialog()

    // The request is started before observing; the response arrives through
    // fetchTherapistInfoObserver.
    viewModel.fetchTherapistProfileInfo()

    // Bound to the view's lifecycle, so results stop reaching the observer once the view is
    // destroyed.
    viewModel.observeTherapistProfileResponse().observe(viewLifecycleOwner, fetchTherapistInfoObserver)
  }
}
