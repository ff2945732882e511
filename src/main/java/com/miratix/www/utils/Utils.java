package com.miratix.www.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用工具
 */
public class Utils {

    /**
     * 是否有可用网络
     */
    public static boolean isNetworkAvalible(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Joins the items with commas, the form the server takes id lists and image lists in
     * ("a,b,c"). An empty or null list gives "".
     */
    public static String listToStr(List<String> list) {
        StringBuilder builder = new StringBuilder();
        if (list == null) {
            return "";
        }
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }

    /**
     * Splits a comma-joined text back into its items; null or empty text gives an empty list. The
     * "[a,b]" form (a list written by Gson with its quotes removed) is read the same way, and empty
     * items are left out.
     */
    public static ArrayList<String> strToList(String str) {
        ArrayList<String> list = new ArrayList<>();
        if (str == null) {
            return list;
        }
        String text = str.trim();
        if (text.startsWith("[") && text.endsWith("]")) {
            text = text.substring(1, text.length() - 1);
        }
        if (text.length() == 0) {
            return list;
        }
        for (String item : text.split(",")) {
            if (item.length() != 0) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * The local file behind a picked uri. A file:// uri gives its path; a content:// uri gives the
     * path of its data column when the provider has one, otherwise its content is copied into the
     * cache directory and that copy's path is returned. Null when the uri cannot be read.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        String name = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (dataIndex != -1) {
                    String path = cursor.getString(dataIndex);
                    if (path != null && new File(path).exists()) {
                        return path;
                    }
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex != -1) {
                    name = cursor.getString(nameIndex);
                }
            }
        } catch (RuntimeException e) {
            // The provider refused the query; the content is still copied below.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (name == null || name.trim().length() == 0) {
            name = uri.getLastPathSegment();
        }
        if (name == null || name.trim().length() == 0) {
            name = "file";
        }
        name = name.replace('/', '_');
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            file.delete();
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
