/*
 * Small stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector), not the library itself. It has no
 * gallery or camera screens of its own: PictureSelectionModel.forResult hands the choice on to the system picker
 * (Intent.ACTION_GET_CONTENT for openGallery, MediaStore.ACTION_IMAGE_CAPTURE / ACTION_VIDEO_CAPTURE for
 * openCamera) with activity.startActivityForResult(intent, requestCode), and obtainMultipleResult reads the picked
 * files back from the result Intent:
 * - every uri in data.getClipData(), else data.getData(): a file:// uri is used in place; a content:// uri is
 *   copied into <cache dir>/picture_selector/ (the ContentResolver gives its mime type and name);
 * - with neither (ACTION_IMAGE_CAPTURE without EXTRA_OUTPUT), the "data" Bitmap extra (the camera's picture) is
 *   saved there as a JPEG.
 * As in the library, the list also holds, first, the items passed to selectionMedia() (still selected), up to
 * maxSelectNum. The stand-in neither cuts nor compresses. Runs on the calling (main) thread.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static Context appContext;
    /** What the last forResult asked for; read back (once) by obtainMultipleResult. */
    private static List<LocalMedia> pendingSelection = new ArrayList<>();
    private static int pendingMax;
    private static int pendingMimeType = PictureMimeType.ofImage();
    private static int copyCount;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** Picks existing pictures (PictureMimeType.ofImage()) or videos (ofVideo()) with the system picker. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    /** Takes a picture (PictureMimeType.ofImage()) or records a video (ofVideo()) with the system camera. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    static void remember(List<LocalMedia> selection, int maxSelectNum, int mimeType) {
        pendingSelection = selection == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selection);
        pendingMax = maxSelectNum;
        pendingMimeType = mimeType;
    }

    /** The files of a picker/camera result (see the top of this file); empty when nothing was picked. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>(pendingSelection);
        int max = pendingMax;
        pendingSelection = new ArrayList<>();
        if (data != null && appContext != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            }
            if (uris.isEmpty() && data.getData() != null) {
                uris.add(data.getData());
            }
            for (Uri uri : uris) {
                LocalMedia media = read(uri);
                if (media != null) {
                    result.add(media);
                }
            }
            Bundle extras = data.getExtras();
            Object picture = extras == null ? null : extras.get("data");
            if (uris.isEmpty() && picture instanceof Bitmap) {
                LocalMedia media = save((Bitmap) picture);
                if (media != null) {
                    result.add(media);
                }
            }
        }
        while (max > 0 && result.size() > max) {
            result.remove(result.size() - 1);
        }
        return result;
    }

    private static LocalMedia read(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            String path = uri.getPath();
            return path == null ? null : media(new File(path), null);
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        ContentResolver resolver = appContext.getContentResolver();
        String mimeType = typeOf(resolver, uri);
        String name = displayName(resolver, uri);
        if (name == null || name.isEmpty()) {
            String extension = mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            name = "media" + (extension == null ? "" : "." + extension);
        }
        File file = new File(cacheDir(), System.currentTimeMillis() + "_" + (copyCount++) + "_"
                + name.replace('/', '_'));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
        return media(file, mimeType);
    }

    private static String typeOf(ContentResolver resolver, Uri uri) {
        try {
            return resolver.getType(uri);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String displayName(ContentResolver resolver, Uri uri) {
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // no name from this provider
        }
        return uri.getLastPathSegment();
    }

    private static LocalMedia save(Bitmap picture) {
        File file = new File(cacheDir(), System.currentTimeMillis() + "_" + (copyCount++) + "_camera.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            file.delete();
            return null;
        }
        return media(file, "image/jpeg");
    }

    private static LocalMedia media(File file, String mimeType) {
        if (mimeType == null || mimeType.isEmpty()) {
            mimeType = mimeTypeOf(file.getName());
        }
        long duration = 0;
        if (mimeType.startsWith("video")) {
            duration = duration(file);
        }
        return new LocalMedia(file.getAbsolutePath(), duration, mimeType);
    }

    private static String mimeTypeOf(String name) {
        int dot = name.lastIndexOf('.');
        String mimeType = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        if (mimeType == null) {
            mimeType = URLConnection.guessContentTypeFromName(name);
        }
        if (mimeType == null) {
            // Only the kind that was asked for is known.
            mimeType = pendingMimeType == PictureMimeType.ofVideo() ? "video/*" : "image/*";
        }
        return mimeType;
    }

    private static long duration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing to free
            }
        }
    }

    private static File cacheDir() {
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return dir;
    }
}
