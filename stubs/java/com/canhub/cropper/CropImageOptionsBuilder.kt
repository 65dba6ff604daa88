// Stand-in for the com.canhub.cropper options builder of the cropper library's JitPack original,
// which the served fork (com.vanniktech:android-image-cropper 4.6.0) lacks. Written from the app's
// callers (ProviderPrivacyLandingFragment, ProviderPrivacyTipFragment): `options(uri) { ... }`
// builds the served CropImageContractOptions; each setter writes the served CropImageOptions field
// that CropImageContract hands to the crop screen.
@file:JvmName("CropImageOptionsBuilderKt")

package com.canhub.cropper

import android.graphics.Bitmap
import android.net.Uri

fun options(
    uri: Uri? = null,
    builder: CropImageOptionsBuilder.() -> Unit = {},
): CropImageContractOptions {
    val cropImageOptions = CropImageOptions()
    CropImageOptionsBuilder(cropImageOptions).builder()
    return CropImageContractOptions(uri, cropImageOptions)
}

/** The receiver of the `options` block. */
class CropImageOptionsBuilder(private val cropImageOptions: CropImageOptions) {
    fun setGuidelines(guidelines: CropImageView.Guidelines): CropImageOptionsBuilder {
        cropImageOptions.guidelines = guidelines
        return this
    }

    fun setCropShape(cropShape: CropImageView.CropShape): CropImageOptionsBuilder {
        cropImageOptions.cropShape = cropShape
        return this
    }

    fun setOutputCompressFormat(format: Bitmap.CompressFormat): CropImageOptionsBuilder {
        cropImageOptions.outputCompressFormat = format
        return this
    }
}
