/*
 * Shows a grid of avatar tiles (preset images, the Soothe logo, one private photo, and gallery and
 * camera action tiles) and tracks which of them is selected. onBindViewHolder rebuilds each tile's
 * look from its ProfilePictureSelector item. Tapping a pickable tile moves the isSelectedPhoto
 * flag, redraws the old and new tiles, and hands the tile's drawable and a CustomAvatar to the
 * shared view model. The gallery and camera tiles only report their action name to the view model.
 * The item list is held by reference and changed in place, and mContext is set when a holder is
 * created, so binding and file writing depend on onCreateViewHolder having run first.
 */
package com.evlania.soothe_android_therapist.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.EntryProfilePictureSelectorBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.CustomAvatar
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.ProfilePictureSelector
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.viewmodel.ProfileSharedViewModel
import com.evlania.soothe_android_therapist.utility.GlobalConstants.ProfilePictureSelectionType
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

/**
 * At most one item is meant to carry isSelectedPhoto at a time: the tap handler clears the first
 * flagged item before flagging the tapped one.
 */
class ProfilePictureSelectorAdapter(
    private var viewModel: ProfileSharedViewModel?,
    private var listOfItems: ArrayList<ProfilePictureSelector>
): RecyclerView.Adapter<ProfilePictureSelectorAdapter.ViewHolder>() {

    lateinit var mCurrentPhotoPath: String
    /**
     * Reading this before any holder has been created throws UninitializedPropertyAccessException,
     * because lateinit has no default.
     */
    lateinit var mContext: Context

    // ------------------------------------------------------------
    // ====================== CLASS METHODS =======================
    // ------------------------------------------------------------

    inner class ViewHolder(binding: EntryProfilePictureSelectorBinding):
        RecyclerView.ViewHolder(binding.root) {
        // IMAGES
        val mImageIcon = binding.imageviewPresetAvatars
        // SELECTED BORDER
        var mImageSelectedBorder = binding.imageviewSelector
    }

    //RECYCLER VIEW

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Every new holder overwrites the stored context with its parent's, so later binds and
        // convertBitmapIntoUri use the latest one.
        mContext = parent.context
        return ViewHolder(
            EntryProfilePictureSelectorBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Holders are recycled, so the border is hidden first and then shown again at the end only
        // for the selected item, and the gallery and camera tiles' tint, background and padding
        // are cleared.
        holder.mImageSelectedBorder.visibility = View.GONE
        holder.mImageIcon.imageTintList = null
        holder.mImageIcon.background = null
        holder.mImageIcon.setPadding(0, 0, 0, 0)

        // The branch picks both the image source and any decoration; only the gallery and camera
        // branches add a tint and 48-pixel padding, which the reset above undoes for other types.
        when(listOfItems[position].imageType) {

            ProfilePictureSelectionType.PRESET_PHOTO -> {

                // PRESET
                val imageUri = listOfItems[position].imageUri
                // A preset item with a null Uri loads nothing here.
                if (imageUri != null) {
                    // Each load is capped at 250x250; onlyScaleDown leaves smaller images at their
                    // own size, and noFade shows them without a fade-in.
                    Picasso.get()
                        .load(Uri.parse(imageUri))
                        .placeholder(net.evlania.shared_ui.R.drawable.avatar_placeholder)
                        .resize(250, 250)
                        .onlyScaleDown()
                        .noFade()
                        .into(holder.mImageIcon)
                }

            }
            ProfilePictureSelectionType.SOOTHE_PHOTO -> {

                // SOOTHE
                Picasso.get().load(R.drawable.soothe_app_logo_dark)
                    .placeholder(net.evlania.shared_ui.R.drawable.avatar_placeholder)
                    .resize(250, 250)
                    .onlyScaleDown()
                    .noFade()
                    .into(holder.mImageIcon)

                // The logo is drawn over a plain white background.
                holder.mImageIcon.background = ContextCompat.getDrawable(mContext, R.color.trueWhite)

            }
            ProfilePictureSelectionType.PRIVATE_PHOTO -> {

                // PRIVATE GALLERY SELECTOR
                holder.mImageIcon.background = ContextCompat.getDrawable(mContext, net.evlania.shared_ui.R.drawable.avatar_placeholder)

                // LOAD THE PRIVATE PHOTO
                if (listOfItems[position].imageUri != null) {
                    Picasso.get()
                        .load(listOfItems[position].imageUri?.let { Uri.parse(it) })
                        .placeholder(net.evlania.shared_ui.R.drawable.avatar_placeholder)
                        .resize(250, 250)
                        .onlyScaleDown()
                        .noFade()
                        .into(holder.mImageIcon, object : Callback.EmptyCallback() {
                            override fun onSuccess() {
                                // Until the picture has loaded, the preview below gets the
                                // placeholder, so it is given the picture once it is there.
                                if (listOfItems[position].isSelectedPhoto) {
                                    viewModel?.selectedContentImageTrigger(holder.mImageIcon.drawable)
                                }
                            }
                        })

                    // KEEP THE GALLERY IMAGE AS PRIVATE AVATAR
                    viewModel?.mPrivateGridCustomAvatar = CustomAvatar(
                        -1,
                        listOfItems[position].imageUri.toString(),
                        "PRIVATE".lowercase(Locale.US)
                    )
                    // Every bind of a private tile that has a Uri, whether or not it is selected,
                    // records that Uri in the view model as the private avatar and raises the
                    // private-grid flag.
                    viewModel?.mPrivateGridPictureSelection = true

                    // NOTIFY THE SELECT TYPE
                    if (listOfItems[position].isSelectedPhoto) {

                        // Picasso loads asynchronously, so right after into() the drawable may
                        // still be null; the placeholder background is sent in that case, and
                        // onSuccess sends the real picture later.
                        val drawable = if (holder.mImageIcon.drawable != null) {
                            holder.mImageIcon.drawable
                        } else {
                            holder.mImageIcon.background
                        }
                        viewModel?.selectedContentImageTrigger(drawable)

                        // This runs on every rebind of a selected private tile, for example after
                        // notifyItemChanged, so the same public avatar can be saved more than
                        // once.
                        viewModel?.savePublicPicture(
                            CustomAvatar(
                                -1,
                                listOfItems[position].imageUri.toString(),
                                "PUBLIC".lowercase(Locale.US)
                            )
                        )
                    }

                } else {
                    // NO PRIVATE PHOTO YET
                    Picasso.get().load(net.evlania.shared_ui.R.drawable.avatar_placeholder)
                        .placeholder(net.evlania.shared_ui.R.drawable.avatar_placeholder)
                        .resize(250, 250)
                        .onlyScaleDown()
                        .noFade()
                        .into(holder.mImageIcon)
                }

            }
            ProfilePictureSelectionType.GALLERY_PHOTO -> {

                // GALLERY SELECTOR
                holder.mImageIcon.background = ContextCompat.getDrawable(mContext, R.drawable._circle_teal)
                holder.mImageIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.add_icon))
                holder.mImageIcon.imageTintList = ContextCompat.getColorStateList(mContext, R.color.trueWhite)
                // Padding is given in raw pixels, so the icon shrinks inside the teal circle by a
                // different visual amount on screens of different density.
                holder.mImageIcon.setPadding(48, 48, 48, 48)

                // This listener is the gallery tile's only click action, because the selection
                // listener below skips this type.
                holder.mImageIcon.setOnClickListener {
                    viewModel?.selectionActionTrigger("GALLERY_PHOTO")
                }

            }
            ProfilePictureSelectionType.CAMERA_PHOTO -> {

                // CAMERA SELECTOR
                holder.mImageIcon.background = ContextCompat.getDrawable(mContext, R.drawable._circle_teal)
                holder.mImageIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.camera_icon))
                holder.mImageIcon.imageTintList = ContextCompat.getColorStateList(mContext, R.color.trueWhite)
                holder.mImageIcon.setPadding(48, 48, 48, 48)

                holder.mImageIcon.setOnClickListener {
                    viewModel?.selectionActionTrigger("CAMERA_PHOTO")
                }

            }
        }


        // Only the selected item shows the border.
        holder.mImageSelectedBorder.visibility = if (listOfItems[position].isSelectedPhoto) View.VISIBLE else View.GONE

        // Gallery and camera tiles are excluded so that their action listeners are not replaced by
        // the selection handler.
        if (listOfItems[position].imageType != ProfilePictureSelectionType.GALLERY_PHOTO &&
            listOfItems[position].imageType != ProfilePictureSelectionType.CAMERA_PHOTO ) {
            holder.mImageIcon.setOnClickListener {

                // UNSELECT LAST SELECTED IMAGE
                val lastSelected = listOfItems.firstOrNull { p -> p.isSelectedPhoto }
                // If no item was selected, nothing is cleared; if the tapped tile was already
                // selected, it is cleared here and set again below, and both notifications go to
                // the same index.
                lastSelected?.isSelectedPhoto = false
                notifyItemChanged(listOfItems.indexOf(lastSelected))

                // SET PICTURE AS SELECTED
                listOfItems[position].also {
                    it.isSelectedPhoto = true
                    notifyItemChanged(listOfItems.indexOf(it))
                }

                // The listener is attached to mImageIcon, so the clicked view is always that
                // ImageView.
                val imageView = it as ImageView
                val drawable = if (imageView.drawable != null) {
                    imageView.drawable
                } else {
                    imageView.background
                }

                // The flag is true only when the tapped tile sits at adapter position 2, whatever
                // its type; a tap on any other pickable tile clears it, and the position is the
                // one captured when the tile was bound.
                viewModel?.mPrivateGridPictureSelection = (position == 2)
                viewModel?.selectedContentImageTrigger(drawable)

                // Presets are saved with the type "preset", while the Soothe logo and the private
                // photo use "public"; lowercasing with Locale.US keeps these strings the same
                // under every device language.
                when(listOfItems[position].imageType) {
                    ProfilePictureSelectionType.PRESET_PHOTO -> {
                        viewModel?.savePublicPicture(
                            CustomAvatar(
                                -1,
                                listOfItems[position].imageUri.toString(),
                                "PRESET".lowercase(Locale.US)
                            )
                        )
                    }
                    ProfilePictureSelectionType.SOOTHE_PHOTO -> {
                        // The Soothe logo has no Uri of its own, so its bitmap, read from the
                        // resource as Picasso reads it (the tile may still show the placeholder),
                        // is written to a cache file to get one. This is the same Uri form the
                        // other avatars use.
                        val imageUri = convertBitmapIntoUri(BitmapFactory.decodeResource(mContext.resources, R.drawable.soothe_app_logo_dark))
                        viewModel?.savePublicPicture(
                            CustomAvatar(
                                -1,
                                imageUri.toString(),
                                "PUBLIC".lowercase(Locale.US)
                            )
                        )
                    }
                    else -> {
                        // Only private tiles reach this branch; a private tile with no Uri sends
                        // the text "null", since toString on a null String? gives "null".
                        viewModel?.savePublicPicture(
                            CustomAvatar(
                                -1,
                                listOfItems[position].imageUri.toString(),
                                "PUBLIC".lowercase(Locale.US)
                            )
                        )
                    }
                }
            }
        }

    }

    override fun getItemCount(): Int {
        // The count reflects the list as it is now, because the list is changed in place rather
        // than replaced.
        return listOfItems.size
    }

    // ============================================================
    // ====================== PUBLIC METHODS ======================
    // ============================================================

    @SuppressLint("NotifyDataSetChanged")
    fun updatePrivatePictureSelection(newPrivatePhoto: ProfilePictureSelector) {
        // Only the first PRIVATE_PHOTO item takes the new Uri, and every other field of
        // newPrivatePhoto is ignored; when there is no such item, nothing is changed.
        val privatePhoto = listOfItems.firstOrNull { p -> p.imageType == ProfilePictureSelectionType.PRIVATE_PHOTO }
        privatePhoto?.imageUri = newPrivatePhoto.imageUri
        // Rebinding the private tile reloads its picture and, if it is selected, sends it to the
        // view model again.
        notifyItemChanged(listOfItems.indexOf(privatePhoto))
    }

    // ===================================================================
    // =========================== CAMERA & FILE  ========================
    // ===================================================================

    private fun convertBitmapIntoUri(bitmap: Bitmap): Uri {
        // The name is fixed, so every call reuses the same cache file; createNewFile returns false
        // when the file already exists, and the write below still replaces its content.
        val soothePhotoFile = File(mContext.cacheDir, ".public_profile_picture.png")
        soothePhotoFile.createNewFile()
        val bos = ByteArrayOutputStream()
        // PNG is lossless, so Android ignores the quality value of 100 for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
        val bitmapData = bos.toByteArray()

        // Opening a FileOutputStream without append truncates the file, so no bytes from an
        // earlier, larger picture remain.
        val fos = FileOutputStream(soothePhotoFile)
        fos.write(bitmapData)
        fos.flush()
        fos.close()
        bos.flush()
        bos.close()

        return Uri.fromFile(soothePhotoFile)
    }
}
