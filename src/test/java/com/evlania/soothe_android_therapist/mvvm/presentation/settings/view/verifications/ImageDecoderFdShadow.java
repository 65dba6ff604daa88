package com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.verifications;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

/**
 * Robolectric's legacy graphics decode an image from a stream, but not from the file descriptor that
 * ImageDecoder opens for a content Uri since Android 12 (that form answers null): this reads the
 * descriptor as a stream, as ImageDecoder itself does when the descriptor can't be seeked.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false)
public class ImageDecoderFdShadow extends ShadowImageDecoder {

    @Implementation(minSdk = 31)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
        return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, src);
    }
}
