/*
 * Small stand-in for PictureSelector 2.x's PictureConfig (not the library itself): the selection modes of the
 * stand-in PictureSelectionModel.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {

    private PictureConfig() {
    }

    /** One item may be picked. */
    public static final int SINGLE = 1;
    /** Several items may be picked (up to maxSelectNum). */
    public static final int MULTIPLE = 2;
}
