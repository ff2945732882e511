/*
 * Small stand-in for BGA QRCode 1.x's QRCodeView (cn.bingoogolapple.qrcode.core), not the library itself.
 *
 * The camera is a device, so this stand-in's camera reads its frame from a picture file: the system property
 * `qrcode.frame` holds the file's path (e.g. -Dqrcode.frame=/tmp/frame.png, or
 * System.setProperty("qrcode.frame", path) before startCamera()).
 * - startCamera(): when the property is unset or the file does not exist, calls
 *   Delegate.onScanQRCodeOpenCameraError() (at once, on the calling thread); otherwise the camera is open and the
 *   frame is shown as the preview.
 * - showScanRect(): shows the scan box over the preview.
 * - startSpot(): with the camera open, reads the frame again and decodes it on a background thread (see
 *   processBitmapData, done by ZXingView with zxing); a code found is delivered once per startSpot() to
 *   Delegate.onScanQRCodeSuccess(text) on the main thread. A frame with no code delivers nothing, like a camera
 *   that sees no code. Nothing is delivered after the view leaves its window.
 * - stopCamera(): closes the camera; nothing is delivered until startCamera() and startSpot() again.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;

public abstract class QRCodeView extends FrameLayout {

    /** The system property naming the picture file that the stand-in camera sees. */
    public static final String FRAME_PROPERTY = "qrcode.frame";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ImageView preview;
    private final View scanBox;
    private Delegate delegate;
    private File cameraFrame;
    /** Counts startSpot() calls; a decode only delivers while its number is still the current one. */
    private int spotGeneration;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int side = (int) (200 * context.getResources().getDisplayMetrics().density);
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.TRANSPARENT);
        box.setStroke((int) (2 * context.getResources().getDisplayMetrics().density), Color.WHITE);
        scanBox = new View(context);
        scanBox.setBackground(box);
        scanBox.setVisibility(GONE);
        addView(scanBox, new LayoutParams(side, side, Gravity.CENTER));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Opens the stand-in camera: the picture file named by the system property qrcode.frame. */
    public void startCamera() {
        if (cameraFrame != null) {
            return;
        }
        String path = System.getProperty(FRAME_PROPERTY);
        File frame = path == null || path.isEmpty() ? null : new File(path);
        if (frame == null || !frame.isFile()) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        cameraFrame = frame;
        preview.setImageBitmap(decode(frame));
    }

    /** Closes the stand-in camera. */
    public void stopCamera() {
        spotting = false;
        cameraFrame = null;
        scanBox.setVisibility(GONE);
        preview.setImageDrawable(null);
    }

    public void showScanRect() {
        scanBox.setVisibility(VISIBLE);
    }

    /** Looks for a code in the camera's frame once; needs an open camera. */
    public void startSpot() {
        if (cameraFrame == null) {
            return;
        }
        spotting = true;
        final int generation = ++spotGeneration;
        final File frame = cameraFrame;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text = null;
                Bitmap bitmap = decode(frame);
                if (bitmap != null) {
                    text = processBitmapData(bitmap);
                }
                if (text == null || text.isEmpty()) {
                    return;
                }
                final String result = text;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (spotting && generation == spotGeneration) {
                            spotting = false;
                            if (delegate != null) {
                                delegate.onScanQRCodeSuccess(result);
                            }
                        }
                    }
                });
            }
        }, "qrcode-spot").start();
    }

    @Override
    protected void onDetachedFromWindow() {
        spotting = false;
        super.onDetachedFromWindow();
    }

    /** The frame's picture, read as bytes (BitmapFactory.decodeFile's stream close fails on JDK 17 under Robolectric). */
    private static Bitmap decode(File frame) {
        try (java.io.RandomAccessFile in = new java.io.RandomAccessFile(frame, "r")) {
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** Decodes a code in the picture; returns its text, or null when the picture holds none. Background thread. */
    protected abstract String processBitmapData(Bitmap bitmap);

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();

        void onCameraAmbientBrightnessChanged(boolean isDark);
    }
}
