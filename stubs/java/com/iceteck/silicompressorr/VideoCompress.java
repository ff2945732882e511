/*
 * Small stand-in for SiliCompressor's VideoCompress (com.iceteck.silicompressorr), not the library
 * itself and not a video compressor: compressVideoLow copies the source file to the destination
 * unchanged (java.io streams, on a background thread). The listener is called on the main thread:
 * onStart, onProgress (0..100, per whole percent), then onSuccess or onFail.
 */
package com.iceteck.silicompressorr;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class VideoCompress {

    private static final String TAG = "VideoCompress";
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "VideoCompress");
            t.setDaemon(true);
            return t;
        }
    });

    private VideoCompress() {
    }

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    /** Copies srcPath to destPath in the background (this stand-in does not re-encode). */
    public static void compressVideoLow(final String srcPath, final String destPath,
                                        final CompressListener listener) {
        main().post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = copy(srcPath, destPath, listener);
                main().post(ok ? new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess();
                    }
                } : new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail();
                    }
                });
            }
        });
    }

    private static boolean copy(String srcPath, String destPath, final CompressListener listener) {
        if (srcPath == null || destPath == null) {
            return false;
        }
        File src = new File(srcPath);
        File dest = new File(destPath);
        if (!src.isFile() || src.getAbsoluteFile().equals(dest.getAbsoluteFile())) {
            return false;
        }
        File parent = dest.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        long total = src.length();
        long done = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                final int percent = total > 0 ? (int) (done * 100 / total) : 100;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    main().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(percent);
                        }
                    });
                }
            }
            return true;
        } catch (IOException e) {
            Log.w(TAG, "copy failed", e);
            dest.delete();
            return false;
        }
    }

    /** A Handler on the main Looper, made per use (test runners may replace the main Looper). */
    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }
}
