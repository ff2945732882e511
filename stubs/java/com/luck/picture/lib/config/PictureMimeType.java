/*
 * Small stand-in for PictureSelector 2.x's PictureMimeType (not the library itself): the kinds of media that the
 * stand-in PictureSelector asks the system picker / camera for.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** Pictures: the gallery asks for image/*, the camera takes a photo. */
    public static int ofImage() {
        return 1;
    }

    /** Videos: the gallery asks for video/*, the camera records a video. */
    public static int ofVideo() {
        return 2;
    }
}
