/*
 * Drives the picture choice of the profile area through the app's own screens, then checks the
 * result both in the app and in what the server answers afterwards. Most tests open the grid of
 * seven tiles through openPictureChoice, tap one tile with pick and save on the screen tagged
 * provider_container_fragment. Outside edit mode the save leads on to the screen tagged
 * profile_preview_bio_fragment, and the server is read only once that screen is up. Tests that
 * turn the device or rebuild the process start from signInTurnable, so after each recreate the
 * activity is read again through get(). Each tap is followed by a wait or a settle before its
 * result is read.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImage
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.ProfilePictureSelectorAdapter
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.ProfileHomeFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.providerPrivacy.ProviderPrivacyTipFragment
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.squareup.picasso.Picasso
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Setting the profile pictures, from the launcher, the login and the account menu against the stub
 * server: a preset picture, and a picture uploaded to the URL the server hands out.
 */
class ProfilePicturesTest : ProfileAreaTestBase() {

    @Test
    fun presetPictureBecomesThePublicPictureAndShowsInTheDrawer() {
        val main = signIn()
        val grid = openPictureChoice(main)
        // Gallery, camera, private, the app's logo, then the server's presets.
        pick(grid, 4)
        // Once the bio screen has come up, the save has been made, so the two reads below can see
        // the saved picture.
        fullScreen(main, "provider_container_fragment").find(R.id.providerprivacy_savebtn).performClick()
        // Outside edit mode the flow goes on to the bio.
        fullScreen(main, "profile_preview_bio_fragment")
        // The preset URL is checked in two places: the server's answer, read through serverGet
        // with a login of its own, and the app's stored user. The test passes only if both hold
        // the same value.
        val preset = "https://avatars.example.com/preset/leaf.png"
        assertEquals(preset, serverGet("api/therapists/101").get("avatar_url").asString)
        assertEquals(preset, User.getUser()!!.avatarUrl)
        // Refreshes the drawer's picture from the stored user; this check passes only if the call
        // returns without throwing.
        main.updateAvatarPicture()
    }

    @Test
    fun pictureIsUploadedToTheServersUrlThenSet() {
        val main = signIn()
        val grid = openPictureChoice(main)
        // Tile 3 is the app's logo. The wait holds until its image view has a bitmap drawable, so
        // that the tap below acts on the loaded picture and not on what showed before it.
        waitUntil { (rowAt(grid, 3).findViewById<ImageView>(R.id.imageview_preset_avatars).drawable) is BitmapDrawable }
        pick(grid, 3)
        fullScreen(main, "provider_container_fragment").find(R.id.providerprivacy_savebtn).performClick()
        fullScreen(main, "profile_preview_bio_fragment")
        val url = serverGet("api/therapists/101").get("avatar_url").asString
        // Only the prefix is fixed: the server's base URL, uploads/avatars/, and the user id 101
        // followed by a dash. The URL itself is passed as the message, so a failure shows what
        // came back.
        assertTrue(url, url.startsWith(server.baseUrl() + "uploads/avatars/101-"))
        // The test expects the first entry of the server's uploaded avatars to be typed public.
        val avatars = serverGet("api/users/v1/avatar").getAsJsonArray("uploaded_avatars")
        assertEquals("public", avatars[0].asJsonObject.get("avatar_type").asString)
        assertEquals(url, User.getUser()!!.avatarUrl)
    }

    @Test
    fun presetRowOnTheGalleryTilesHolderIsDrawnPlain() {
        val main = signIn()
        val grid = openPictureChoice(main)
        // The list hands the gallery tile's holder to a preset row, as it does while scrolling.
        val holder = grid.getChildViewHolder(rowAt(grid, 0)) as ProfilePictureSelectorAdapter.ViewHolder
        (grid.adapter as ProfilePictureSelectorAdapter).bindViewHolder(holder, 4)
        assertNull(holder.mImageIcon.imageTintList)
        assertNull(holder.mImageIcon.background)
        assertEquals(0, holder.mImageIcon.paddingLeft)
    }

    @Test
    fun newPrivatePictureIsThePublicPreviewWhileThePrivateTileIsChosen() {
        val main = signIn()
        val grid = openPictureChoice(main)
        // Tile 2 is the private tile. Its add button leads to the tips page, whose choose button
        // starts the first activity for a result.
        pick(grid, 2)
        fullScreen(main, "provider_container_fragment").find(R.id.providerprivacy_private_add).performClick()
        firstPage<ProviderPrivacyTipFragment>(main).find(R.id.textview_providertips_choose).performClick()
        // The PNG is 40 by 30 pixels and left black, and both results below point at it.
        val photo = Uri.fromFile(File(app.cacheDir, "me.png").apply {
            ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", this)
        })
        // Each nextStartedActivityForResult call takes the next started activity in order, so the
        // second call reaches the one started after the first result. The first result returns the
        // photo's Uri as data; the second returns a CropImage.ActivityResult with the photo given
        // for both Uris.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, CropImage.ActivityResult(photo, photo, null, floatArrayOf(), Rect(), 0, Rect(), 1)))
        val landing = fullScreen(main, "provider_container_fragment")
        val private = landing.find(R.id.providerprivacy_private_picture) as ImageView
        // The settle after the private picture appears gives the public preview time to take the
        // same image.
        waitUntil { private.drawable != null }
        settle()
        val preview = landing.find(R.id.providerprivacy_public_picture) as ImageView
        // assertSame requires the very same Bitmap object in both views, not an equal picture
        // decoded a second time.
        assertSame((private.drawable as BitmapDrawable).bitmap, (preview.drawable as BitmapDrawable).bitmap)
    }

    @Test
    fun pictureChoiceKeepsOneLandingWhenTheDeviceTurns() {
        // main is a handle whose get() gives the activity that exists now, so every read after
        // recreate goes through it.
        val main = signInTurnable()
        openPictureChoice(main.get())
        main.recreate()
        settle()
        // A count of one means the recreate did not stack the landing a second time in the
        // container's child manager.
        assertEquals(1, fullScreen(main.get(), "provider_container_fragment").childFragmentManager.backStackEntryCount)
    }

    @Test
    fun pictureEditFromTheProfileStaysInEditModeWhenTheDeviceTurns() {
        val main = signInTurnable()
        // The route through the drawer photo and then the profile's edit pencil opens the picture
        // screen in edit mode, unlike the account menu route.
        main.get().findViewById<View>(R.id.simpledraweeview_navigationactivity_therapistphoto).performClick()
        firstPage<ProfileHomeFragment>(main.get()).find(R.id.imageview_therapistprofile_edit_photo).performClick()
        fullScreen(main.get(), "provider_container_fragment")
        main.recreate()
        settle()
        val toolbar = fullScreen(main.get(), "provider_container_fragment").find(R.id.provider_privacy_collapsing_toolbar) as CollapsingToolbarLayout
        // Edit mode is read from the collapsing toolbar's title, which must still be the edit
        // header after the recreate.
        assertEquals(app.getString(R.string.provider_privacy_edit_profile_header), toolbar.title)
    }

    @Test
    fun cameraPictureTakenWhileTheAppWasKilledGoesOnToTheCropper() {
        val main = signInTurnable()
        val grid = openPictureChoice(main.get())
        // The camera tile needs both the camera permission and an activity registered for
        // ACTION_IMAGE_CAPTURE before tapping it starts the capture.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.camera"; name = "Camera" }
        })
        pick(grid, 1)
        val camera = shadowOf(main.get()).nextStartedActivityForResult
        // The Uri the camera was told to write to; the cropper must receive this same Uri after
        // the restart.
        val photo = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        // The system kills the app while the camera is open, then rebuilds the main screen from its saved state.
        val restored = restoredInNewProcess(main)
        settle()
        // The result comes back with no data Intent, so the cropper's source can only come from
        // the output Uri set on the camera intent before the process was rebuilt.
        shadowOf(restored).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null)
        settle()
        val crop = shadowOf(restored).nextStartedActivityForResult.intent
        assertEquals(photo, crop.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE)!!.getParcelable<Uri>(CropImage.CROP_IMAGE_EXTRA_SOURCE))
    }

    @Test
    fun logoChosenBeforeItHasLoadedIsTheLogoThatIsKept() {
        val main = signIn()
        val grid = openPictureChoice(main)
        val holder = grid.getChildViewHolder(rowAt(grid, 3)) as ProfilePictureSelectorAdapter.ViewHolder
        // The row is drawn anew with the logo out of Picasso's memory (kept under its resource id) and
        // tapped while the placeholder still shows.
        Picasso.get().invalidate(R.drawable.soothe_app_logo_dark.toString())
        (grid.adapter as ProfilePictureSelectorAdapter).bindViewHolder(holder, 3)
        // The tap comes straight after the bind with no settle in between, so Picasso has not yet
        // put the logo in place.
        holder.mImageIcon.performClick()
        // The chosen picture is written to .public_profile_picture.png in the cache. Comparing it
        // with sameAs against the decoded logo resource shows that the logo was kept, not the
        // placeholder.
        val kept = BitmapFactory.decodeFile(File(app.cacheDir, ".public_profile_picture.png").path)
        assertTrue(kept.sameAs(BitmapFactory.decodeResource(app.resources, R.drawable.soothe_app_logo_dark)))
    }

    /** Account menu, profile picture, "set up now" on the intro: the picture grid. */
    private fun openPictureChoice(main: NavigationActivity): RecyclerView {
        openAccountMenu(main).find(R.id.accountmenu_profileimage_container).performClick()
        fullScreen(main, "provider_intro_fragment").find(R.id.action_provider_privacy_setup_now).performClick()
        settle(600)
        val landing = fullScreen(main, "provider_container_fragment")
        val grid = landing.find(R.id.providerprivacy_picture_selections) as RecyclerView
        // Seven tiles: the four fixed ones named in the first test plus three presets. Waiting for
        // that exact count means the server's presets have arrived.
        waitUntil { (grid.adapter?.itemCount ?: 0) == 7 }
        return grid
    }

    private fun pick(grid: RecyclerView, position: Int) {
        // The tap goes to the tile's image view; the settle lets the choice apply before the
        // caller reads the screen.
        rowAt(grid, position).findViewById<View>(R.id.imageview_preset_avatars).performClick()
        settle()
    }
}
