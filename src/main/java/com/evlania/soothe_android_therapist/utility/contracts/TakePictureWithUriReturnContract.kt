package com.evlania.soothe_android_therapist.utility.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import com.evlania.soothe_android_therapist.SootheApplication

/**
 * Takes a picture into the given content Uri, like ActivityResultContracts.TakePicture, and hands
 * back that Uri with the result: (true, uri) when the camera saved the picture, else (false, uri).
 */
class TakePictureWithUriReturnContract : ActivityResultContract<Uri, Pair<Boolean, Uri>>() {

    // The Uri of the launch in progress, returned with its result. It is kept in the app's
    // preferences, as the system may kill the app while the camera is open and hand the result to
    // a new instance.
    override fun createIntent(context: Context, input: Uri): Intent {
        SootheApplication.putValue(IMAGE_URI_KEY, input.toString())
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, input)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, Uri> =
        Pair(resultCode == Activity.RESULT_OK, Uri.parse(SootheApplication.getString(IMAGE_URI_KEY)))

    private companion object {
        const val IMAGE_URI_KEY = "take_picture_image_uri"
    }
}
