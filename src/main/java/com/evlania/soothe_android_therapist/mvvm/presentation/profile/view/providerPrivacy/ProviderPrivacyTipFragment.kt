/*
 * Lets the provider set a profile picture by taking a photo or choosing one from the photo picker,
 * cropping it to an oval PNG and passing the cropped Uri back to the parent container fragment.
 * The camera path checks the CAMERA permission first, either through RequestPermissionHelper
 * (whose answers come back through providerTipLauncher or settingsActivityResultLauncher) or
 * directly. It then creates a temp file, shares it through FileProvider and launches capture. Both
 * the camera and picker paths end in cropImage, whose callback posts the result and pops the
 * container. mRequestCode is shared state between the camera click and the settings callback. The
 * code assumes the parent is a ProviderPrivacyContainerFragment and the activity is both a
 * BaseActivity and a NavigationActivity.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.providerPrivacy

import android.Manifest
import android.graphics.Bitmap
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.databinding.FragmentProviderPrivacyTipsBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.viewmodel.ProfileSharedViewModel
import com.evlania.soothe_android_therapist.utility.CustomBannerCreator
import com.evlania.soothe_android_therapist.utility.contracts.TakePictureWithUriReturnContract
import com.evlania.soothe_android_therapist.utility.permissionsHelper.RequestPermissionHelper
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ProviderPrivacyTipFragment : BaseFragment() {

    lateinit var binding: FragmentProviderPrivacyTipsBinding
    /**
     * Absolute path of the most recent temp capture file, written by createImageFile.
     */
    private var mCurrentPhotoPath: String? = null
    /**
     * Stays 0 until the camera option is tapped without permission, then becomes 100; the settings
     * callback acts only on 100 and never resets it.
     */
    private var mRequestCode = 0
    /**
     * Built at the end of onViewCreated, so it exists before any click listener can run.
     */
    private lateinit var mRequestPermissionsHelper: RequestPermissionHelper
    private var profileSharedViewModel: ProfileSharedViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to the parent container, so sibling fragments under the same container share one
        // ProfileSharedViewModel; the cast throws ClassCastException under any other parent.
        profileSharedViewModel = ViewModelProvider(
            requireParentFragment() as ProviderPrivacyContainerFragment,
            ViewModelsFactory(requireActivity())
        ).get(ProfileSharedViewModel::class.java)
        return inflater.inflate(R.layout.fragment_provider_privacy_tips, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view already inflated in onCreateView instead of inflating a second time.
        binding = FragmentProviderPrivacyTipsBinding.bind(view)
        binding.providertipsActionbtn.setOnClickListener {
            handleActionSheetStatus(true)
        }
        binding.textviewProvidertipsCancel.setOnClickListener { cancelSelection() }
        binding.providertipsBackArrow.setOnClickListener { (parentFragment as ProviderPrivacyContainerFragment).popBackStack() }
        binding.textviewProvidertipsUsecamera.setOnClickListener {
            handleActionSheetStatus(false)
            // When permission is missing, the picture is taken later from a permission callback
            // rather than here.
            if (requireActivity().checkSelfPermission(Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
                // Remembered so the settings screen result can retry the camera
                mRequestCode = 100
                mRequestPermissionsHelper.checkCameraNativePermission()
            } else {
                takePicture()
            }
        }

        binding.textviewProvidertipsChoose.setOnClickListener { chooseFromGallery() }

        //Request Permissions
        mRequestPermissionsHelper = RequestPermissionHelper(
            requireActivity() as BaseActivity,
            "R.layout.fragment_provider_privacy_tip",
            providerTipLauncher,
            settingsActivityResultLauncher
        )
    }

    /**
     * true shows the choice sheet and recolours the camera option with the base class colour;
     * false only hides the sheet.
     */
    private fun handleActionSheetStatus(displaySheet: Boolean) {
        if (displaySheet) {
            binding.textviewProvidertipsUsecamera.setTextColor(ContextCompat.getColor(mContext, mSootheTextColor))
            binding.constraintlayoutProvidertipsCamerachoices.visibility = View.VISIBLE
        } else {
            binding.constraintlayoutProvidertipsCamerachoices.visibility = View.GONE
        }
    }

    /**
     * The sheet may already be hidden; setting GONE again has no further effect, so permission
     * callbacks can call this directly.
     */
    private fun takePicture() {
        handleActionSheetStatus(false)
        openCamera()
    }

    private fun chooseFromGallery() {
        // Restricts the system photo picker to images; the answer arrives in pickMediaLauncher.
        pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.SingleMimeType("image/*")))
        handleActionSheetStatus(false)
    }

    private fun cancelSelection() {
        handleActionSheetStatus(false)
    }

    private fun openCamera() {
        cancelSelection()//first lets get rid of popup to choose the selection
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // With no activity able to capture images, the tap does nothing and shows no message.
        if (takePictureIntent.resolveActivity(mContext.packageManager) != null) {
            // A failure to create the file is reported to Crashlytics and becomes null, which
            // skips the launch.
            val photoFile: Uri? = try {
                createImageFile()
            } catch (ex: IOException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(ex)
                ex.printStackTrace()
                null
            }
            photoFile?.let {
                takePictureResult.launch(it)
            }
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): Uri {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        // This can be null; File.createTempFile then falls back to the JVM default temp directory.
        val storageDir: File? = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val imageFile = File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            mCurrentPhotoPath = absolutePath
        }
        // The camera app receives a content Uri instead of a raw path; the authority must match a
        // provider declared in the manifest, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(
            mContext,
            "com.evlania.soothe_android_therapist.provider",
            imageFile
        )
    }

    private fun cropImage(uri: Uri) {
        // Turns on crop guidelines, writes PNG output and uses an oval crop shape; the result
        // arrives in the cropImage launcher.
        cropImage.launch(options(uri) {
            setGuidelines(CropImageView.Guidelines.ON)
            setOutputCompressFormat(Bitmap.CompressFormat.PNG)
            setCropShape(CropImageView.CropShape.OVAL)
        })
    }

    companion object {
        const val MY_CAMERA_PERMISSION_CODE = 150
    }

    /**
     * All launchers are property initializers, so they are registered before the fragment is
     * created, as registerForActivityResult requires.
     */
    private val pickMediaLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (uri != null) {
                // A null uri means the picker was closed without a choice, which shows the
                // negative banner.
                cropImage(uri)
            } else {
                (requireActivity() as NavigationActivity).customBannerCreatorInstance
                    ?.createAndShowSimpleBanner(
                        "Picture invalid. Please try again later",
                        mContext.getString(R.string.button_close),
                        CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH,
                        null
                    )
            }
        }

    /**
     * On success, publishes the cropped Uri on the parent's FragmentManager under request key
     * "camera_picture_uri" and bundle key "uri", then pops the container; uriContent may be null
     * and is stored as is.
     */
    private val cropImage = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            val uriContent = result.uriContent

            parentFragmentManager.setFragmentResult(
                "camera_picture_uri",
                bundleOf("uri" to uriContent)
            )
            (parentFragment as ProviderPrivacyContainerFragment)
                .popBackStack()
        } else {
            // An error occurred.
            val exception = result.error
            // On failure, logs the error message or a fallback text and records the exception if
            // there is one; the user sees nothing.
            FirebaseCrashlytics.getInstance()
                .log(exception?.message ?: "Exception while cropping image")
            exception?.let { SootheApplication.sootheAppInstance?.recordFirebaseException(it) }
        }
    }

    /**
     * Clears the helper's pending list first. A map such as {CAMERA=false} asks again through the
     * helper, {CAMERA=true} takes the picture, and a map without CAMERA does nothing.
     */
    private val providerTipLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions: Map<String, Boolean> ->
        mRequestPermissionsHelper.clearNeededPermissionsArray()
        if (permissions[Manifest.permission.CAMERA] != null && permissions[Manifest.permission.CAMERA] == false
        ) {
            mRequestPermissionsHelper.checkCameraNativePermission()
        } else if (permissions[Manifest.permission.CAMERA] != null) {
            takePicture()
        }
    }


    /**
     * Same handling as pickMediaLauncher, but for a GetContent result.
     */
    private val chooseFromGalleryResult =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) {
                cropImage(uri)
            } else {
                (requireActivity() as NavigationActivity).customBannerCreatorInstance
                    ?.createAndShowSimpleBanner(
                        "Picture invalid. Please try again later",
                        mContext.getString(R.string.button_close),
                        CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH,
                        null
                    )
            }
        }

    /**
     * The contract returns a success flag and the file Uri; a cancelled or failed capture is
     * dropped silently.
     */
    private val takePictureResult = registerForActivityResult(
        TakePictureWithUriReturnContract()
    ) { (isSuccess, uri) ->
        // Crop the captured picture if it was taken successfully.
        if (isSuccess) {
            cropImage(uri)
        }
    }

    private val settingsActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The settings screen's result code is ignored; the camera permission is checked again
            // directly, and the picture is taken only when the camera click started the flow and
            // access is now granted.
            when (mRequestCode) {
                100 -> {
                    if (ActivityCompat.checkSelfPermission(
                            requireActivity() as BaseActivity,
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        takePicture()
                    }
                }
            }
        }
}
