/*
 * Lets a provider choose a public and a private profile picture and send them to the server. On
 * load it fetches the avatar collection, builds the picker list from four fixed choices plus one
 * entry per preset avatar, and shows the current pictures. Picker actions, camera and gallery
 * results and crops come back through a view model shared with the parent container and through
 * activity-result launchers. Saving sends a preset public picture straight to a final request,
 * while a local picture goes through three chained requests: fetch upload form data, upload the
 * file, then record the stored URL. Four need/finished flags let both submissions run at once, and
 * navigation waits until every requested one has answered.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.providerPrivacy

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.google.gson.JsonObject
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.ProfilePictureSelectorAdapter
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentProviderPrivacyLandingBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.model.networking.s3.S3Data
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.CustomAvatar
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.PrivacyAvatarsCollection
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.ProfilePictureSelector
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.TherapistProfile
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.viewmodel.ProfileSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.view.ProfileBioPreviewFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel.SettingsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.CustomBannerCreator
import com.evlania.soothe_android_therapist.utility.FlavorConfig
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus.FAILURE
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus.SUCCESS
import com.evlania.soothe_android_therapist.utility.GlobalConstants.ProfilePictureSelectionType
import com.evlania.soothe_android_therapist.utility.GlobalConstants.ProfilePictureSelectionType.CAMERA_PHOTO
import com.evlania.soothe_android_therapist.utility.GlobalConstants.ProfilePictureSelectionType.GALLERY_PHOTO
import com.evlania.soothe_android_therapist.utility.GlobalConstants.ProfilePictureSelectionType.PRESET_PHOTO
import com.evlania.soothe_android_therapist.utility.GlobalConstants.ProfilePictureSelectionType.PRIVATE_PHOTO
import com.evlania.soothe_android_therapist.utility.GlobalConstants.ProfilePictureSelectionType.SOOTHE_PHOTO
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.contracts.TakePictureWithUriReturnContract
import com.evlania.soothe_android_therapist.utility.extensions.getContentType
import com.evlania.soothe_android_therapist.utility.permissionsHelper.RequestPermissionHelper
import com.squareup.picasso.Picasso
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects
import net.evlania.shared_ui.R as SharedUiR

class ProviderPrivacyLandingFragment() : BaseFragment() {
    /**
     * Set in onViewCreated from the inflated view; every use goes through a safe call.
     */
    var mBinding: FragmentProviderPrivacyLandingBinding? = null
    /**
     * A NeedsSubmission flag marks a picture as part of the current save, and the matching
     * Finished flag is set when its final request answers, on success or failure.
     * handleLoadingDialogStatus and checkPictureStatusAndNavigate read all four flags to decide
     * whether to wait, and clear them once nothing is pending.
     */
    private var mPublicPictureNeedsSubmission = false
    private var mPublicPictureFinished = false
    private var mPrivatePictureNeedsSubmission = false
    private var mPrivatePictureFinished = false
    /**
     * Filled by handleS3FirstStepData from the first-step reply. The second step uploads with the
     * data and URL, and the final step sends URL and key joined by a slash, so the three steps
     * must run in that order.
     */
    private var mS3PublicData: S3Data? = null
    private var mS3PublicKey: String? = null
    private var mS3PublicUrl: String? = null
    /**
     * Private counterparts of the public S3 fields, filled and read in the same order by the
     * private chain.
     */
    private var mS3PrivateData: S3Data? = null
    private var mS3PrivateKey: String? = null
    private var mS3PrivateUrl: String? = null
    /**
     * Absolute path of the last file made by createImageFile.
     */
    private var mCurrentPhotoPath: String? = null
    private var mSettingsSharedViewModel: SettingsSharedViewModel? = null
    private var mProfileSharedViewModel: ProfileSharedViewModel? = null
    private var mRequestPermissionsHelper: RequestPermissionHelper? = null
    /**
     * Set to 100 when the chooser's camera action finds the permission missing. The settings
     * launcher opens the camera on return only while it holds 100.
     */
    private var mRequestCode = 0
    /**
     * Read from the arguments on every access, and false when there are no arguments. In edit mode
     * the toolbar title changes and the bio-preview navigation is skipped.
     */
    private val mIsPictureEdition: Boolean get() = arguments?.getBoolean("is_picture_edition") ?: false
    /**
     * Null only when the fragment has no arguments; a key stored as null reads back as the empty
     * default. A non-empty key makes a finished save report back through the container instead of
     * navigating.
     */
    private val mResultListenerKey: String? get() = arguments?.getString("result_listener_key", "")
    /**
     * Kept so that a second tap on close does not open another prompt while one is showing.
     */
    private var changesDialog: CustomAlertDialog? = null
    /**
     * Tracks the save button state set by setChangesStatus, and both final-step successes clear
     * it. The close button reads it to choose between leaving at once and prompting.
     */
    private var mChangesDetected = false
    /**
     * Only ever appended to, with one entry per preset avatar for each successful avatar fetch.
     */
    private val mPresetAvatarsCollection: ArrayList<ProfilePictureSelector>
    /**
     * Current public and private avatars taken from the fetched collection; onDestroy clears them.
     */
    var mPublicImage: CustomAvatar? = null
    var mPrivateImage: CustomAvatar? = null
    /**
     * Stays null until the avatar fetch succeeds, so private-picture updates that arrive earlier
     * skip the adapter.
     */
    var mDynamicPictureAdapter: ProfilePictureSelectorAdapter? = null
    private var TAG: String = ProviderPrivacyLandingFragment::class.java.name
    private var mTherapistInfo: TherapistProfile? = null

    //ActivityLaunchers
    private val cropImage =
        registerForActivityResult(CropImageContract()) { result ->
            if (result.isSuccessful) {
                // Use the returned uri.
                val uriContent = result.uriContent
                mBinding?.providerprivacyPublicPicture?.setImageURI(uriContent)
                mProfileSharedViewModel?.savePublicPicture(
                    CustomAvatar(
                        -1, "$uriContent", AvatarType
                            .PUBLIC.name.lowercase(Locale.US)
                    )
                )
                setChangesStatus(true)
            } else {
                // An error occurred.
                val exception = result.error
                // A failed crop is only recorded, and only when it carries an exception; the
                // picture and the change state stay as they were.
                exception?.let { SootheApplication.sootheAppInstance?.recordFirebaseException(it) }
            }
        }

    /**
     * Assigned in the init block, like the six upload observers, and attached to LiveData only
     * once a view lifecycle exists.
     */
    private lateinit var mAvatarsDataObserver: Observer<ServiceResponse<Any>>

    //-----------------S3 upload observers ------------------//
    private lateinit var uploadS3PublicFirstStep: Observer<ServiceResponse<Any>>
    /**
     * Each side runs first, second and final step in that order. Each observer starts the next
     * request on success and shows an error banner on failure.
     */
    private lateinit var uploadS3PublicSecondStep: Observer<CustomTripleTuple<Any>>
    private lateinit var uploadS3PublicFinalStep: Observer<ServiceResponse<Any>>

    private lateinit var uploadS3PrivateFirstStep: Observer<ServiceResponse<Any>>
    private lateinit var uploadS3PrivateSecondStep: Observer<CustomTripleTuple<Any>>
    private lateinit var uploadS3PrivateFinalStep: Observer<ServiceResponse<Any>>

    //Launchers
    private val providerTipLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            mRequestPermissionsHelper?.clearNeededPermissionsArray()
            // Only the CAMERA entry of the result map is read. A denial goes back to the
            // permission helper and a grant opens the camera; a result without that entry does
            // nothing.
            if (result[Manifest.permission.CAMERA] != null) {
                if (!result[Manifest.permission.CAMERA]!!) {
                    mRequestPermissionsHelper?.checkCameraNativePermission()
                } else {
                    openCamera()
                }
            }
        }

    private val pickMediaLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        // Callback is invoked after the user selects a media item or closes the
        // photo picker.
        if (uri != null) {
            // A picked image is cropped before use; a null URI, which the picker returns when
            // closed without a choice, shows an error banner instead.
            cropImage(uri)
        } else {
            (requireActivity() as NavigationActivity).customBannerCreatorInstance?.createAndShowSimpleBanner(
                "Picture invalid. Please try again later",
                mContext.getString(R.string.button_close),
                CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH,
                null
            )
        }
    }

    private var settingsActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (mRequestCode == 100) {
            // The returned activity result is ignored. The permission is checked again, and the
            // camera opens only if the last camera request came from the chooser (code 100) and
            // the permission is now granted.
            if (ActivityCompat.checkSelfPermission(
                    requireActivity() as BaseActivity,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                openCamera()
            }
        }
    }

    private var takePictureResult = registerForActivityResult(
        TakePictureWithUriReturnContract()
    ) { (isSuccess, uri): Pair<Boolean, Uri> ->
        if (isSuccess) {
            // The contract returns the success flag together with the URI given to launch; only a
            // successful capture is passed on to the cropper.
            cropImage(uri)
        }
    }

    /**
     * These values are kept in the arguments, which the system hands back when it re-creates the
     * fragment through the no-arg constructor.
     */
    constructor(isPictureEdition: Boolean, resultListenerKey: String?) : this() {
        arguments = bundleOf("is_picture_edition" to isPictureEdition, "result_listener_key" to resultListenerKey)
    }


    /**
     * Both view models come from the parent container's store through the activity-based factory,
     * so sibling fragments under that container share their state, and clearing the container's
     * viewModelStore discards it. The cast throws if the parent is any other fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        mProfileSharedViewModel = ViewModelProvider(
            requireParentFragment() as ProviderPrivacyContainerFragment,
            ViewModelsFactory(requireActivity())
        )[ProfileSharedViewModel::class.java]

        mSettingsSharedViewModel = ViewModelProvider(
            requireParentFragment() as ProviderPrivacyContainerFragment,
            ViewModelsFactory(requireActivity())
        )[SettingsSharedViewModel::class.java]

        return inflater.inflate(R.layout.fragment_provider_privacy_landing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view was inflated in onCreateView; binding here ties every view reference to that
        // layout.
        mBinding = FragmentProviderPrivacyLandingBinding.bind(view)

        // Outside edit mode the toolbar keeps the title from the layout.
        if (mIsPictureEdition) {
            mBinding?.providerPrivacyCollapsingToolbar?.title = this@ProviderPrivacyLandingFragment?.mContext?.getString(R.string.provider_privacy_edit_profile_header)
        }

        //Initialize list
        mBinding?.providerprivacyPictureSelections?.layoutManager =
            object : LinearLayoutManager(this@ProviderPrivacyLandingFragment.mContext) {
                // Vertical scrolling is turned off, so the picker list never scrolls on its own.
                override fun canScrollVertically(): Boolean = false
            }

        // Save starts unclickable and grey until a change arrives.
        setChangesStatus(false)

        mBinding?.providerprivacySavebtn?.setOnClickListener { checkCurrentDataAndSubmit() }
        mBinding?.providerprivacyClosebtn?.setOnClickListener {
            // With nothing changed, the container's view models are cleared before popping, so the
            // next visit starts from fresh shared state.
            if (!mChangesDetected) {
                (requireParentFragment() as ProviderPrivacyContainerFragment).viewModelStore.clear()
                (this.parentFragment as ProviderPrivacyContainerFragment)!!.popBackStack()
            } else {
                if (changesDialog != null && changesDialog!!.isShowing) {
                    return@setOnClickListener
                }
                // Leaving without saving discards the shared state and closes the container
                displaySavePrompt(
                    object : MessageCallback {
                        override fun onConfirm() {
                            (requireParentFragment() as ProviderPrivacyContainerFragment).viewModelStore.clear()
                            (parentFragment as ProviderPrivacyContainerFragment).popBackStack()
                        }
                    }
                )
            }
        }


        //Add new private picture
        mBinding?.providerprivacyPrivateAdd?.setOnClickListener { v ->
            parentFragmentManager.setFragmentResultListener(
                "camera_picture_uri",
                viewLifecycleOwner
            ) { _: String, result: Bundle ->
                val listenerUri = result["uri"] as Uri
                // Runs when the tip flow posts a camera_picture_uri result; the bundle must carry
                // a Uri under "uri" or the cast throws. The listener is tied to this view's
                // lifecycle. The new private picture is shown at most 250x250, stored with id -1
                // and type "private", marked for submission and copied into the adapter's private
                // slot.
                mBinding?.providerprivacyPrivateAdd?.text =
                    this@ProviderPrivacyLandingFragment?.mContext?.getString(R.string.provider_privacy_profile_image_private_change)
                Picasso.get().load(listenerUri).resize(250, 250)
                    .onlyScaleDown().error(SharedUiR.drawable.avatar_placeholder)
                    .into(mBinding?.providerprivacyPrivatePicture)

                mPrivatePictureNeedsSubmission = true
                mProfileSharedViewModel?.savePrivatePicture(
                    CustomAvatar(
                        -1, listenerUri.toString(), AvatarType
                            .PRIVATE.name.lowercase(
                            Locale.US
                        )
                    )
                )
                val currentPictureSelector = ProfilePictureSelector(
                    listenerUri.toString(),
                    ProfilePictureSelectionType.PRIVATE_PHOTO, false
                )
                mDynamicPictureAdapter?.updatePrivatePictureSelection(currentPictureSelector)
                setChangesStatus(true)
            }

            (this.parentFragment as ProviderPrivacyContainerFragment).handleProfileFragmentTransactions(
                ProviderPrivacyTipFragment(),
                "provider_tip_fragment"
            )
        }

        // The dialog stays up until mAvatarsDataObserver answers, which dismisses it on both
        // success and failure.
        ViewUtils.showProgressDialog()

        //Fetch data
        mProfileSharedViewModel?.fetchAvatarsData()
        // LiveData calls the observer only once the view lifecycle has started, which is after the
        // permission helper below exists. A successful reply also registers the remaining picker
        // observers.
        mProfileSharedViewModel?.observeAvatarsDataResponse()
            ?.observe(viewLifecycleOwner, mAvatarsDataObserver)

        // Permission results go to providerTipLauncher and returns from the settings screen go to
        // settingsActivityResultLauncher.
        mRequestPermissionsHelper = RequestPermissionHelper(
            requireActivity() as BaseActivity,
            "R.layout.fragment_provider_privacy_landing",
            providerTipLauncher,
            settingsActivityResultLauncher
        )
    }

    /**
     * Registers the observers for the public image, chooser actions and camera images. It is
     * called only from a successful avatar fetch, so none of these events is handled before the
     * picker list exists. Gallery and camera choices lead through the cropper to the public
     * picture, and camera images from the shared view model become the private picture.
     */
    private fun setupObservers() {
        // Public selected content image
        mProfileSharedViewModel?.selectedContentImageResponse()
            ?.observe(viewLifecycleOwner) { image ->
                mBinding?.providerprivacyPublicPicture?.setImageDrawable(image)
                // A new public image always counts as a change, except when the shared
                // private-grid selection flag is set. In that case the change state follows
                // whether a private grid avatar is held.
                if (mProfileSharedViewModel?.mPrivateGridPictureSelection == true) {
                    if (mProfileSharedViewModel?.mPrivateGridCustomAvatar != null) {
                        setChangesStatus(true)
                    } else {
                        setChangesStatus(false)
                    }
                } else {
                    setChangesStatus(true)
                }
            }

        // Chooser actions
        mProfileSharedViewModel?.selectionActionDataResponse()
            ?.observe(viewLifecycleOwner) { selectionResponse ->
                if (selectionResponse == ProfilePictureSelectionType.GALLERY_PHOTO.name) {
                    // Only the gallery and camera action names are handled; any other string is
                    // ignored.
                    chooseFromGallery()
                } else if (selectionResponse == ProfilePictureSelectionType.CAMERA_PHOTO.name) {
                    // A missing permission records request code 100, so a later return from the
                    // settings screen can still open the camera.
                    if (requireActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        mRequestCode = 100
                        mRequestPermissionsHelper?.checkCameraNativePermission()
                    } else {
                        openCamera()
                    }
                }
            }

        // Camera image
        mProfileSharedViewModel?.cameraImageDataResponse()
            ?.observe(viewLifecycleOwner) { uri ->
                mBinding?.providerprivacyPrivateAdd?.text =
                    this@ProviderPrivacyLandingFragment?.mContext?.getString(R.string.provider_privacy_profile_image_private_change)
                // Handled like the camera_picture_uri result: the private picture is marked for
                // submission, stored with id -1 and type "private", and copied into the adapter.
                Picasso.get().load(uri).resize(250, 250)
                    .onlyScaleDown().error(SharedUiR.drawable.avatar_placeholder)
                    .into(mBinding?.providerprivacyPrivatePicture)

                mPrivatePictureNeedsSubmission = true
                mProfileSharedViewModel?.savePrivatePicture(
                    CustomAvatar(
                        -1, uri.toString(), AvatarType
                            .PRIVATE.name.lowercase(
                            Locale.US
                        )
                    )
                )
                val currentPictureSelector = ProfilePictureSelector(
                    uri.toString(),
                    ProfilePictureSelectionType.PRIVATE_PHOTO, false
                )
                mDynamicPictureAdapter?.updatePrivatePictureSelection(currentPictureSelector)
                setChangesStatus(true)
            }
    }

    /**
     * Opens the system photo picker limited to images; the choice reaches pickMediaLauncher and
     * then the cropper.
     */
    private fun chooseFromGallery() {
        // Launch the photo picker and allow the user to choose only photos.
        pickMediaLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.SingleMimeType("image/*"))
        )
    }

    /**
     * Keeps the save button and mChangesDetected in step. True makes the button clickable with the
     * primary tint; false makes it unclickable with the light grey tint.
     */
    private fun setChangesStatus(changesDetected: Boolean) {
        if (changesDetected) {
            mBinding?.providerprivacySavebtn?.isClickable = true
            mBinding?.providerprivacySavebtn?.backgroundTintList =
                ContextCompat.getColorStateList(
                    mContext,
                    mSoothePrimaryColor
                )
            mChangesDetected = true
        } else {
            mBinding?.providerprivacySavebtn?.isClickable = false
            mBinding?.providerprivacySavebtn?.backgroundTintList =
                ContextCompat.getColorStateList(
                    mContext,
                    mSootheLightGrayColor
                )
            mChangesDetected = false
        }
    }

    /**
     * Starts a submission for each picture the shared view model holds, and the two may run at the
     * same time. With neither held, nothing is sent. Example: a preset public pick plus a new
     * private photo sets both needs flags, so navigation waits until both final steps have
     * answered.
     */
    private fun checkCurrentDataAndSubmit() {
        val publicCustomAvatar = mProfileSharedViewModel?.mPublicCustomAvatar
        val privateCustomAvatar = mProfileSharedViewModel?.mPrivateCustomAvatar

        if (publicCustomAvatar != null) {
            if (publicCustomAvatar.url.contains("https://")) {
                ViewUtils.showProgressDialog()
                submitPresetPicture()
            } else {
                submitS3PictureFirstStepPublic()
            }
            mPublicPictureNeedsSubmission = true
        }

        if (privateCustomAvatar != null) {
            // A private picture always goes through the three upload steps.
            submitS3PictureFirstStepPrivate()
            mPrivatePictureNeedsSubmission = true
        }
    }


    //----------------------------------------------//
    //--------------- Normal methods ---------------//
    //----------------------------------------------//

    private fun displaySavePrompt(exit: MessageCallback) {
        // The dialog gets two callbacks: one that submits the current pictures, and the caller's
        // exit callback. Its buttons read save and cancel.
        changesDialog = CustomAlertDialog(requireActivity(), object : MessageCallback {
            override fun onConfirm() {
                checkCurrentDataAndSubmit()
            }
        }, exit)
        changesDialog?.displayDoubleAlert(
            getString(R.string.title_alert),
            getString(R.string.provider_picture_selection_changes_detected_message),
            getString(R.string.button_save),
            getString(R.string.button_cancel)
        )
    }

    /**
     * Launches the camera into a new file, but only if some activity can handle image capture. If
     * the file cannot be created, the error is recorded and nothing is launched. The photo comes
     * back to takePictureResult and then goes to the cropper.
     */
    private fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there is a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(mContext.packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: Uri? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                SootheApplication.sootheAppInstance?.recordFirebaseException(ex)
                ex.printStackTrace()
            }
            //Continue only if the File was successfully created
            if (photoFile != null) {
                // The camera writes into the content URI created for the new file.
                takePictureResult.launch(photoFile)
            }
        }
    }

    /**
     * Creates a temp .jpg in the app's external pictures directory. Its name is JPEG_ plus a
     * yyyyMMdd_HHmmss timestamp, followed by random digits from createTempFile. Returns a
     * FileProvider content URI so the camera app can write to the file. getUriForFile throws if
     * the authority matches no FileProvider declared in the manifest.
     */
    @Throws(IOException::class)
    private fun createImageFile(): Uri {
        // Create an image file name
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "JPEG_" + timestamp + "_"
        val storageDir =
            mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )
        mCurrentPhotoPath = image.absolutePath
        return FileProvider.getUriForFile(mContext, "com.evlania.soothe_android_therapist.provider", image)
    }

    /**
     * Handles results that arrive through the older permission callback.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // For the tip fragment's camera code, only the first grant result is read: granted
            // opens the camera, anything else shows a denial toast.
            ProviderPrivacyTipFragment.MY_CAMERA_PERMISSION_CODE -> {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera()
                } else {
                    Toast.makeText(
                        mContext,
                        mContext.getString(R.string.message_camerapermissiondenied),
                        Toast.LENGTH_LONG
                    ).show()
                }
                return
            }
        }
        // For any other code with at least one permission, the storage don't-ask flag is stored as
        // true only when the first permission is WRITE_EXTERNAL_STORAGE and no rationale should be
        // shown; every other case stores false.
        if (permissions.isNotEmpty()) {
            val dontAskShouldPermission =
                shouldShowRequestPermissionRationale(permissions[0])
            SootheApplication.putValue(
                SootheApplication.DONT_ASK_FOR_STORAGE_PERMISSION_AGAIN,
                !dontAskShouldPermission && Manifest.permission.WRITE_EXTERNAL_STORAGE == permissions[0]
            )
        }
    }

    /**
     * Inside this method, cropImage refers to the launcher property. The cropper opens with
     * guidelines, an oval crop shape and PNG output, and its result sets the public picture.
     */
    private fun cropImage(uri: Uri) {
        cropImage.launch(
            options(uri) {
                setGuidelines(CropImageView.Guidelines.ON)
                setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                setCropShape(CropImageView.CropShape.OVAL)
            }
        )
    }

    //----------------------------------------------//
    //-------------- Service methods ---------------//
    //----------------------------------------------//

    private fun submitPresetPicture() {
        // The preset's https URL is sent unchanged with avatar_type "preset";
        // prepareAndSubmitFinalStep routes that type to the public final request.
        val avatarType = AvatarType.PRESET.name.lowercase(Locale.US)
        val urlPreset = mProfileSharedViewModel?.mPublicCustomAvatar?.url
        prepareAndSubmitFinalStep(avatarType, urlPreset)
    }

    /**
     * Asks the view model for upload form data for the public picture, and uploadS3PublicFirstStep
     * continues to the second step on success. Each step shows the progress dialog, and its
     * observer dismisses it.
     */
    private fun submitS3PictureFirstStepPublic() {
        ViewUtils.showProgressDialog()
        mProfileSharedViewModel?.submitS3PictureFirstStepPublic()
        mProfileSharedViewModel?.observeS3FirstStepPublic()
            ?.observe(viewLifecycleOwner, uploadS3PublicFirstStep)
    }

    /**
     * Uploads the converted file using the URL and form fields saved from the first step;
     * uploadS3PublicSecondStep receives the reply.
     */
    private fun submitS3PictureSecondStepPublic(pairFile: Pair<File, String>) {
        ViewUtils.showProgressDialog()
        mProfileSharedViewModel?.submitS3PictureSecondStepPublic(
            mS3PublicUrl,
            mS3PublicData, pairFile
        )
        mProfileSharedViewModel?.observeS3SecondStepPublic()
            ?.observe(viewLifecycleOwner, uploadS3PublicSecondStep)
    }

    /**
     * Posts the JSON built by prepareAndSubmitFinalStep. It serves both public uploads and
     * presets, and uploadS3PublicFinalStep receives the reply.
     */
    private fun submitS3PictureFinalStepPublic(body: JsonObject) {
        ViewUtils.showProgressDialog()
        mProfileSharedViewModel?.submitS3PictureFinalStepPublic(body)
        mProfileSharedViewModel?.observeS3ThirdStepPublic()
            ?.observe(viewLifecycleOwner, uploadS3PublicFinalStep)
    }

    /**
     * Private counterpart of the public first step; uploadS3PrivateFirstStep continues the chain.
     */
    private fun submitS3PictureFirstStepPrivate() {
        ViewUtils.showProgressDialog()
        mProfileSharedViewModel?.submitS3PictureFirstStepPrivate()
        mProfileSharedViewModel?.observeS3FirstStepPrivate()
            ?.observe(viewLifecycleOwner, uploadS3PrivateFirstStep)
    }

    /**
     * Uploads the private file with the private form data and URL saved from the first step.
     */
    private fun submitS3PictureSecondStepPrivate(pairFile: Pair<File, String>) {
        ViewUtils.showProgressDialog()
        mProfileSharedViewModel?.submitS3PictureSecondStepPrivate(
            mS3PrivateUrl,
            mS3PrivateData, pairFile
        )
        mProfileSharedViewModel?.observeS3SecondStepPrivate()
            ?.observe(viewLifecycleOwner, uploadS3PrivateSecondStep)
    }

    /**
     * Posts the private final JSON, and uploadS3PrivateFinalStep receives the reply.
     */
    private fun submitS3PictureFinalStepPrivate(body: JsonObject) {
        ViewUtils.showProgressDialog()
        mProfileSharedViewModel?.submitS3PictureFinalStepPrivate(body)
        mProfileSharedViewModel?.observeS3ThirdStepPrivate()
            ?.observe(viewLifecycleOwner, uploadS3PrivateFinalStep)
    }

    /**
     * Reads a first-step reply with a url string and a form-data object, and stores the form
     * fields, key and url by avatarType: "public" fills the public fields and any other type fills
     * the private ones. It then turns the picture into a file named after s3ImageKeyName.
     */
    private fun handleS3FirstStepData(
        pictureUrl: String?,
        response: JsonObject?,
        s3ImageKeyName: String,
        avatarType: String
    ): Pair<File, String> {
        var bitMap: Uri? = null

        try {
            // A missing field throws NullPointerException, which the catch below prints. Fields
            // not yet assigned keep their earlier values, and the conversion still runs.
            val formObject: JsonObject? = response?.get("form-data")?.asJsonObject

            when (avatarType) {
                AvatarType.PUBLIC.name.lowercase(Locale.US) -> {
                    mS3PublicData = createS3Data(formObject!!)
                    mS3PublicKey = formObject.get("key").asString
                    mS3PublicUrl = response!!.get("url").asString
                }
                else -> {
                    mS3PrivateData = createS3Data(formObject!!)
                    mS3PrivateKey = formObject.get("key").asString
                    mS3PrivateUrl = response!!.get("url").asString
                }
            }
        } catch (exp: NullPointerException) {
            exp.printStackTrace()
        }

        // bitMap is never reassigned, so a null pictureUrl passes a null Uri to the conversion.
        val pictureUri =
            if (pictureUrl != null) Uri.parse(pictureUrl) else bitMap
        return convertUriToFile(pictureUri, s3ImageKeyName)
    }

    /**
     * Copies the presigned POST fields into S3Data. Only acl may be absent, and then it becomes
     * null. For any other missing field, get returns null and asString throws
     * NullPointerException, which handleS3FirstStepData catches.
     */
    private fun createS3Data(formData: JsonObject): S3Data {
        val key = formData.get("key").asString
        val successActionStatus = formData.get("success_action_status").asString
        val acl = if (formData.has("acl")) formData.get("acl").asString else null
        val policy = formData.get("policy").asString
        val xAmzCredential = formData.get("x-amz-credential").asString
        val xAmzAlgorithm = formData.get("x-amz-algorithm").asString
        val xAmzDate = formData.get("x-amz-date").asString
        val xAmzSignature = formData.get("x-amz-signature").asString

        return S3Data(
            key,
            successActionStatus,
            acl,
            policy,
            xAmzCredential,
            xAmzAlgorithm,
            xAmzDate,
            xAmzSignature
        )
    }

    /**
     * Builds {"user": {"avatar_url": ...}, "avatar": {"avatar_type": avatarType}}.
     */
    private fun prepareAndSubmitFinalStep(avatarType: String, newImageUrl: String?) {
        val mainObject = JsonObject()
        val avatarObject = JsonObject()
        avatarObject.addProperty("avatar_type", avatarType)
        val userObject = JsonObject()
        when (avatarType) {
            AvatarType.PUBLIC.name.lowercase(Locale.US) -> {
                // URL and key are joined by a slash, so url U with key avatars/p.png gives
                // U/avatars/p.png; newImageUrl is not read here.
                userObject.addProperty("avatar_url", "$mS3PublicUrl/$mS3PublicKey")
                mainObject.add("user", userObject)
                mainObject.add("avatar", avatarObject)
                submitS3PictureFinalStepPublic(mainObject)
            }
            AvatarType.PRIVATE.name.lowercase(Locale.US) -> {
                userObject.addProperty("avatar_url", "$mS3PrivateUrl/$mS3PrivateKey")
                mainObject.add("user", userObject)
                mainObject.add("avatar", avatarObject)
                submitS3PictureFinalStepPrivate(mainObject)
            }
            else -> {
                // Any type other than public or private, which here means preset, sends
                // newImageUrl as it is through the public final request.
                userObject.addProperty("avatar_url", newImageUrl)
                mainObject.add("user", userObject)
                mainObject.add("avatar", avatarObject)
                submitS3PictureFinalStepPublic(mainObject)
            }
        }
    }

    /**
     * Called after each successful final step, either to finish the flow or to keep waiting for
     * the other picture.
     */
    private fun checkPictureStatusAndNavigate() {

        // When nothing is pending this clears all four flags, so the check below then sees them
        // all false and falls through.
        handleLoadingDialogStatus()
        setChangesStatus(false)

        // With a non-empty listener key, refresh_data goes out through the container's parent
        // fragment manager and the full-screen manager is removed, and the wait check is skipped.
        if (mResultListenerKey != null && mResultListenerKey!!.isNotEmpty()) {
            (requireParentFragment() as ProviderPrivacyContainerFragment).setFragmentResult(
                mResultListenerKey ?: "",
                bundleOf("refresh_data" to true)
            )
            (requireActivity() as NavigationActivity?)!!.removeFullScreenManager()
        } else {
            // Returns while a requested submission is unfinished. If only public was requested, it
            // returns until the public final step has answered. If only private was requested, it
            // waits for the private one. If both were requested, it returns until both have
            // answered. If neither was requested, it never returns.
            if ((mPrivatePictureNeedsSubmission || mPublicPictureNeedsSubmission) && (!(mPrivatePictureNeedsSubmission && mPrivatePictureFinished) || mPublicPictureNeedsSubmission)
                && (!(mPublicPictureNeedsSubmission && mPublicPictureFinished) || mPrivatePictureNeedsSubmission)
                && !(mPrivatePictureNeedsSubmission && mPrivatePictureFinished && mPublicPictureNeedsSubmission && mPublicPictureFinished)
            ) {
                return
            }

            // Outside edit mode, a profile whose status is neither "draft" nor "pending" goes to
            // the bio preview, and so does a null profile or status. Inside this branch
            // is_onboarding_flow is always true, since the branch requires !mIsPictureEdition.
            if (!mIsPictureEdition &&
                mTherapistInfo?.therapistInfo?.status != "DRAFT".lowercase(Locale.US) &&
                mTherapistInfo?.therapistInfo?.status != "PENDING".lowercase(Locale.US)
            ) {
                val profileBioPreviewFragment = ProfileBioPreviewFragment()
                val bundle = Bundle()
                bundle.putBoolean(
                    "is_onboarding_flow",
                    !mIsPictureEdition
                )
                bundle.putBoolean("organic_manual_flow", false)
                profileBioPreviewFragment.arguments = bundle

                (requireActivity() as NavigationActivity).supportFragmentManager
                    .popBackStack()
                (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                    profileBioPreviewFragment,
                    "profile_preview_bio_fragment",
                    false,
                    R.anim.enter_from_right,
                    R.anim.exit_to_right
                )
            } else {
                (requireParentFragment() as ProviderPrivacyContainerFragment).viewModelStore.clear()
                // Posted on the activity's fragment manager, carrying the avatar URL saved on the
                // user by the public final step.
                requireActivity().supportFragmentManager
                    .setFragmentResult(
                        "profile_avatar_selection",
                        bundleOf("avatar_picture" to User.getUser()?.avatarUrl)
                    )
            }
        }
    }

    /**
     * Dismisses the progress dialog. Using the same condition as checkPictureStatusAndNavigate, it
     * clears all four flags once no requested picture is pending, so the next save starts clean. A
     * failed final step sets its finished flag before calling this, so it counts as done for the
     * wait.
     */
    private fun handleLoadingDialogStatus() {

        ViewUtils.dismissProgressDialog()

        if ((mPrivatePictureNeedsSubmission || mPublicPictureNeedsSubmission) && (!(mPrivatePictureNeedsSubmission && mPrivatePictureFinished) || mPublicPictureNeedsSubmission)
            && (!(mPublicPictureNeedsSubmission && mPublicPictureFinished) || mPrivatePictureNeedsSubmission)
            && !(mPrivatePictureNeedsSubmission && mPrivatePictureFinished && mPublicPictureNeedsSubmission && mPublicPictureFinished)
        ) {
            return
        }

        mPublicPictureNeedsSubmission = false
        mPublicPictureFinished = false
        mPrivatePictureNeedsSubmission = false
        mPrivatePictureFinished = false
    }


    /**
     * Writes the image through the settings view model into a folder under the app's external
     * files directory, and returns the file together with the bare name.
     */
    private fun convertUriToFile(image: Uri?, fileName: String): Pair<File, String> {

        // getExternalFilesDir returns null when shared storage is unavailable, and requireNonNull
        // then throws.
        val root =
            Objects.requireNonNull(
                mContext.getExternalFilesDir(null)
            ).absolutePath + "/Soothe"
        val myDir = File(root)
        myDir.mkdirs()
        val contentType = if (image != null) image.getContentType(
            requireActivity()
        ) else null
        // image/png gives PNG; every other type, null included, gives JPEG.
        val compressFormat = when (contentType) {
            "image/png" -> Bitmap.CompressFormat.PNG
            "image/*", "image/jpeg" -> Bitmap.CompressFormat.JPEG
            else -> Bitmap.CompressFormat.JPEG
        }
        var extension: String? = null
        // The extension is the part after the slash and is appended with no dot, so
        // public_profile_picture with image/png gives public_profile_picturepng; a null type
        // appends the text null.
        if (contentType != null) {
            val arrContentType = contentType.split("/").toTypedArray()
            extension = arrContentType[1]
        }

        val fileNameComplete = fileName + extension
        val file = File(myDir, fileNameComplete)
        // An older file with the same name is deleted, so each upload writes a fresh file.
        if (file.exists()) {
            file.delete()
        }
        try {
            // A failed save is recorded, and the file is still returned and uploaded.
            mSettingsSharedViewModel?.saveContentImageInFile(
                requireActivity(),
                image,
                file,
                compressFormat
            )
        } catch (e: Exception) {
            SootheApplication.sootheAppInstance?.recordFirebaseException(e)
        }
        return Pair(file, fileName)
    }

    /**
     * Shows a banner through the hosting NavigationActivity and then shows its snackbar; the cast
     * throws if the activity is of another type.
     */
    private fun createBannerMessage(
        desc: String,
        buttonText: String,
        bannerType: CustomBannerCreator.Companion.BannerType
    ) {
        (requireActivity() as NavigationActivity).customBannerCreatorInstance?.createAndShowSimpleBanner(
            desc,
            buttonText,
            bannerType,
            null
        )
        (requireActivity() as NavigationActivity).customBannerCreatorInstance?.snackbar?.show()
    }

    /**
     * AvatarType names are lowercased with Locale.US to give "public", "private" and "preset",
     * which are sent as avatar_type and matched against fetched avatars.
     */
    companion object {

        //----------------------------------------------//
        //------------------ Statics -------------------//
        //----------------------------------------------//

        enum class AvatarType {
            PUBLIC,
            PRIVATE,
            PRESET
        }
    }

    //----------------------------------------------//
    //--------------- Live data methods ------------//
    //----------------------------------------------//

    init {
        // Runs at construction, before any view exists. It only builds the observers, which use
        // the view and viewLifecycleOwner once they fire.
        mPresetAvatarsCollection = ArrayList()

        // Handles the avatar collection fetch and then always fetches the therapist profile.
        mAvatarsDataObserver = Observer { avatarsSet ->
            ViewUtils.dismissProgressDialog()
            when (avatarsSet.status) {
                SUCCESS -> {
                    CLog.out.log(TAG, "Success when fetching avatars collection")
                    // The list starts with four fixed entries, GALLERY_PHOTO, CAMERA_PHOTO,
                    // PRIVATE_PHOTO and SOOTHE_PHOTO, and each preset URL appends a PRESET_PHOTO
                    // entry, so three presets give seven rows.
                    val profilePictureSelectorList: ArrayList<ProfilePictureSelector> =
                        arrayListOf(
                            ProfilePictureSelector(
                                null,
                                GALLERY_PHOTO,
                                false
                            ),
                            ProfilePictureSelector(
                                null,
                                CAMERA_PHOTO,
                                false
                            ),
                            ProfilePictureSelector(
                                null,
                                PRIVATE_PHOTO,
                                false
                            ),
                            ProfilePictureSelector(
                                null,
                                SOOTHE_PHOTO,
                                false
                            )
                        )
                    (avatarsSet.data as PrivacyAvatarsCollection?)?.presetAvatars?.forEach { item ->
                        val profilePictureSelectorLocal = ProfilePictureSelector(
                            item.url,
                            PRESET_PHOTO,
                            false
                        )
                        mPresetAvatarsCollection.add(
                            profilePictureSelectorLocal
                        )
                        profilePictureSelectorList.add(profilePictureSelectorLocal)
                    }
                    // The adapter gets the shared view model, so its selections come back through
                    // the LiveData observed in setupObservers.
                    mDynamicPictureAdapter = ProfilePictureSelectorAdapter(
                        mProfileSharedViewModel,
                        profilePictureSelectorList
                    )
                    mBinding?.providerprivacyPictureSelections?.adapter = mDynamicPictureAdapter

                    // The first custom avatar typed "private" and the first typed "public" become
                    // the current pictures; either may be null.
                    mPrivateImage =
                        (avatarsSet.data as PrivacyAvatarsCollection?)?.customAvatars?.find { customAvatar ->
                            customAvatar.avatarType == AvatarType.PRIVATE.name.lowercase(
                                Locale.US
                            )
                        }

                    mPublicImage =
                        (avatarsSet.data as PrivacyAvatarsCollection?)?.customAvatars?.find { customAvatar ->
                            customAvatar.avatarType == AvatarType.PUBLIC.name.lowercase(
                                Locale.US
                            )
                        }

                    // An avatar without a type is used as both the private and the public picture
                    if ((avatarsSet.data as PrivacyAvatarsCollection?)?.customAvatars?.find { customAvatar -> customAvatar.avatarType == null } != null) {
                        // The first entry with the null type is taken for both pictures.
                        mPrivateImage = (avatarsSet.data as PrivacyAvatarsCollection?)?.customAvatars?.find { customAvatar -> customAvatar.avatarType == null }
                        mPublicImage = (avatarsSet.data as PrivacyAvatarsCollection?)?.customAvatars?.find { customAvatar -> customAvatar.avatarType == null }
                    }

                    if (mDynamicPictureAdapter != null) {

                        // The adapter's private slot is updated even when there is no private
                        // avatar, and then it gets a null URL.
                        val customAvatar = ProfilePictureSelector(
                            mPrivateImage?.url,
                            PRIVATE_PHOTO, false
                        )

                        mDynamicPictureAdapter?.updatePrivatePictureSelection(
                            customAvatar
                        )
                    }

                    // Both pictures load scaled down to at most 250x250, with a placeholder and no
                    // fade.
                    if (mPrivateImage != null && mPrivateImage?.url != null) {
                        Picasso.get()
                            .load(Uri.parse(mPrivateImage?.url))
                            .placeholder(SharedUiR.drawable.avatar_placeholder)
                            .resize(250, 250)
                            .onlyScaleDown()
                            .noFade()
                            .into(mBinding?.providerprivacyPrivatePicture)
                    }
                    if (mPublicImage != null && mPublicImage?.url != null) {
                        Picasso.get().load(Uri.parse(mPublicImage?.url))
                            .placeholder(SharedUiR.drawable.avatar_placeholder)
                            .resize(250, 250).onlyScaleDown().noFade()
                            .into(mBinding?.providerprivacyPublicPicture)
                    }

                    // The add button's label changes once a private picture exists.
                    if (mPrivateImage != null) {
                        mBinding?.providerprivacyPrivateAdd?.text =
                            requireActivity().getString(R.string.provider_privacy_profile_image_private_change)
                    }
                    ViewUtils.dismissProgressDialog()

                    // Picker observers start only here, after a successful fetch.
                    setupObservers()
                }
                // On failure the picker list stays empty and an alert is shown.
                FAILURE -> {
                    ViewUtils.dismissProgressDialog()
                    if (!FlavorConfig.isProduction()) {
                        Log.d(TAG, "Failure when fetching avatars collection")
                    }

                    CustomAlertDialog.Builder(
                        requireActivity(),
                        requireActivity().getString(R.string.title_sorry),
                        requireActivity().getString(
                            R.string.provider_privacy_avatars_error
                        )
                    )
                        .button1Text(getString(R.string.button_ok)).build()
                        .show()
                }
            }
            // Runs for both outcomes. A successful profile reply is stored for the status check in
            // checkPictureStatusAndNavigate, and other replies leave mTherapistInfo unchanged.
            mProfileSharedViewModel?.fetchTherapistProfileInfo()
            mProfileSharedViewModel?.observeTherapistProfileResponse()
                ?.observe(viewLifecycleOwner) { responseService ->
                    when (responseService.status) {
                        SUCCESS -> {
                            mTherapistInfo = responseService.data as TherapistProfile?
                        }
                        else -> {}
                    }
                }
        }

        // On success, the public picture URI from the shared view model becomes a file named
        // public_profile_picture plus the extension and is uploaded with the new form data. On
        // failure the public chain ends with an error banner, and the flags are reset only if
        // nothing else is pending.
        uploadS3PublicFirstStep = Observer { jsonObjectServiceResponse: ServiceResponse<Any> ->
            ViewUtils.dismissProgressDialog()
            when (jsonObjectServiceResponse.status) {
                SUCCESS -> {
                    CLog.out.println("Success: Public picture First step")
                    val contentUri =
                        mProfileSharedViewModel?.mPublicCustomAvatar
                            ?.url
                    val data = jsonObjectServiceResponse.data as JsonObject?
                    submitS3PictureSecondStepPublic(
                        handleS3FirstStepData(
                            contentUri,
                            data,
                            "public_profile_picture",
                            AvatarType.PUBLIC.name.lowercase(Locale.US)
                        )
                    )
                }
                FAILURE -> {
                    CLog.out.println("Failed: Public picture First step")
                    handleLoadingDialogStatus()
                    createBannerMessage(
                        getString(R.string.pro_profile_message_unabletoupdateimage),
                        getString(R.string.title_sorry),
                        CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
                    )
                }
            }
        }

        // A successful upload leads to the public final request built from the stored URL and key.
        uploadS3PublicSecondStep =
            Observer { s3Tuple: CustomTripleTuple<Any> ->
                ViewUtils.dismissProgressDialog()
                when (s3Tuple.status) {
                    SUCCESS -> {
                        CLog.out.println("Success: Public picture Second step")
                        prepareAndSubmitFinalStep(
                            AvatarType.PUBLIC
                                .name.lowercase(Locale.US), null
                        )
                    }
                    FAILURE -> {
                        CLog.out.println("Failed: Public picture Second step")
                        handleLoadingDialogStatus()
                        createBannerMessage(
                            getString(R.string.pro_profile_message_unabletoupdateimage),
                            getString(R.string.title_sorry),
                            CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
                        )
                    }
                }
            }

        // The finished flag is set before the status is checked, so a failed final step also
        // counts as done. On success the public avatar is cleared from the shared view model, and
        // the saved user takes therapist.avatar_url from the reply, null if absent. Navigation is
        // then attempted and a success banner shown.
        uploadS3PublicFinalStep = Observer { finalStepPictureResponse: ServiceResponse<Any> ->
            ViewUtils.dismissProgressDialog()
            mPublicPictureFinished = true
            when (finalStepPictureResponse.status) {
                SUCCESS -> {
                    CLog.out.println("Success: Public picture Final step")
                    mChangesDetected = false
                    mProfileSharedViewModel?.mPublicCustomAvatar = null
                    User.getUser()?.let { user ->
                        user.avatarUrl =
                            (finalStepPictureResponse.data as JsonObject?)
                                ?.get("therapist")
                                ?.asJsonObject?.get("avatar_url")
                                ?.asString
                        User.saveCurrentUser(user)
                    }
                    checkPictureStatusAndNavigate()
                    createBannerMessage(
                        getString(R.string.pro_profile_avatar_submitted),
                        getString(R.string.title_success),
                        CustomBannerCreator.Companion.BannerType.POSITIVE_HIGH
                    )
                }
                FAILURE -> {
                    CLog.out.println("Failed: Public picture Final step")
                    handleLoadingDialogStatus()
                    createBannerMessage(
                        getString(R.string.pro_profile_message_unabletoupdateimage),
                        getString(R.string.title_sorry),
                        CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
                    )
                }
            }
        }

        // Same flow as the public first step, using the file name private_profile_picture and the
        // private S3 fields.
        uploadS3PrivateFirstStep = Observer { jsonObjectServiceResponse->
            ViewUtils.dismissProgressDialog()
            when (jsonObjectServiceResponse.status) {
                SUCCESS -> {
                    CLog.out.println("Success: Private picture First step")
                    val contentUri = mProfileSharedViewModel?.mPrivateCustomAvatar?.url
                    val data = jsonObjectServiceResponse.data as JsonObject?

                    val value: Pair<File, String> = handleS3FirstStepData(
                        contentUri,
                        data,
                        "private_profile_picture",
                        AvatarType.PRIVATE.name.lowercase(Locale.US)
                    )
                    submitS3PictureSecondStepPrivate(value)
                }
                FAILURE -> {
                    CLog.out.println("Failed: Private picture First step")
                    handleLoadingDialogStatus()
                    createBannerMessage(
                        getString(R.string.pro_profile_message_unabletoupdateimage),
                        getString(R.string.title_sorry),
                        CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
                    )
                }
            }
        }

        // A successful private upload leads to the private final request.
        uploadS3PrivateSecondStep =
            Observer { s3Tuple ->
                ViewUtils.dismissProgressDialog()
                when (s3Tuple.status) {
                    SUCCESS -> {
                        CLog.out.println("Success: Private picture Second step")
                        prepareAndSubmitFinalStep(
                            AvatarType.PRIVATE
                                .name.lowercase(Locale.US), null
                        )
                    }
                    FAILURE -> {
                        CLog.out.println("Failed: Private picture second step")
                        handleLoadingDialogStatus()
                        createBannerMessage(
                            getString(R.string.pro_profile_message_unabletoupdateimage),
                            getString(R.string.title_sorry),
                            CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
                        )
                    }
                }
            }

        // Like the public final step, except that the reply's avatar URL is stored as an app value
        // and the activity refreshes its avatar instead of updating the saved user.
        uploadS3PrivateFinalStep = Observer { finalStepPictureResponse ->
            ViewUtils.dismissProgressDialog()
            mPrivatePictureFinished = true
            when (finalStepPictureResponse.status) {
                SUCCESS -> {
                    CLog.out.println("Success: Private picture final step")
                    mChangesDetected = false
                    mProfileSharedViewModel?.mPrivateCustomAvatar = null
                    SootheApplication.putValue("SootheTherapistAvatarUrl", (finalStepPictureResponse.data as JsonObject?)
                        ?.get("therapist")
                        ?.asJsonObject?.get("avatar_url")?.asString)
                    (requireActivity() as NavigationActivity).updateAvatarPicture()
                    checkPictureStatusAndNavigate()
                    createBannerMessage(
                        getString(R.string.pro_profile_avatar_submitted),
                        getString(R.string.title_success),
                        CustomBannerCreator.Companion.BannerType.POSITIVE_HIGH
                    )
                }
                FAILURE -> {
                    CLog.out.println("Failed: Private picture final step")
                    handleLoadingDialogStatus()
                    createBannerMessage(
                        getString(R.string.pro_profile_message_unabletoupdateimage),
                        getString(R.string.title_sorry),
                        CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
                    )
                }
            }
        }
    }

    /**
     * The reset happens when the fragment is destroyed, not when its view is, so the flags outlive
     * a view recreation while this instance lives.
     */
    override fun onDestroy() {
        super.onDestroy()

        resetPictureSelectionValues()
    }

    /**
     * Clears the four submission flags and the current avatars, then resets the shared view model.
     * That view model belongs to the container, so the reset also reaches other fragments under
     * it.
     */
    private fun resetPictureSelectionValues() {
        mPublicPictureNeedsSubmission = false
        mPublicPictureFinished = false
        mPrivatePictureNeedsSubmission = false
        mPrivatePictureFinished = false
        mPublicImage = null
        mPrivateImage = null

        mProfileSharedViewModel?.resetValues()
    }
}
