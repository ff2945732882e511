/*
 * Covers the signature pad screen and the full-screen picture and video viewer. Native graphics
 * mode gives bitmaps real pixels, so the saved signature JPEG can be decoded and measured and the
 * shown picture's pixel can be read. stroke feeds the pad a four-point touch gesture, and upload
 * posts a multipart file to the server and returns the path it serves, which the viewer then
 * loads.
 */
package com.miratix.www.activity;

import static com.miratix.www.TestSupport.click;
import static com.miratix.www.TestSupport.signInMainAccount;
import static com.miratix.www.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.JsonParser;
import com.miratix.www.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetMediaTest {

    @Test
    public void anEmptySignatureIsRefusedAndADrawnOneIsSavedAndItsPathReturned() throws Exception {
        AutographActivity sign = Robolectric.setupActivity(AutographActivity.class);
        // Saving with a blank pad must show a toast and leave the screen open.
        click(sign, R.id.mSaveAutograph);
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        assertFalse(sign.isFinishing());

        SignaturePad pad = sign.findViewById(R.id.mSurfaceView);
        stroke(pad);
        // Clearing after a stroke must empty the pad again, so the save below works on a fresh
        // stroke.
        click(sign, R.id.mClearScreen);
        assertTrue(pad.isEmpty());
        stroke(pad);
        click(sign, R.id.mSaveAutograph);
        // With a stroke on the pad, saving finishes the screen with result code 101.
        assertTrue(sign.isFinishing());
        assertEquals(101, shadowOf(sign).getResultCode());
        File saved = new File(shadowOf(sign).getResultIntent().getStringExtra("url"));
        // The "url" extra is the saved file's path; its name is qm_, then digit groups of 4, 2, 2,
        // 2, 2 and 2 joined by dashes, then .jpg.
        assertTrue(saved.getName().matches("qm_\\d{4}-\\d\\d-\\d\\d-\\d\\d-\\d\\d-\\d\\d\\.jpg"));
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Decoding the bytes proves the file is a readable image as wide as the pad.
        assertEquals(pad.getWidth(), picture.getWidth());
    }

    @Test
    public void aPictureOpensFullScreenAndABlankAddressShowsTheDefaultIcon() throws Exception {
        String me = signInMainAccount("13900006501", "林一", "总公司", "行政部");
        // The file comes from AssetAddTest.picture(); its served path is what the viewer is given.
        String url = upload(me, AssetAddTest.picture());
        FullScreenVideoActivity full = Robolectric.buildActivity(FullScreenVideoActivity.class,
                new Intent().putExtra("type", 1).putExtra("url", url)).setup().get();
        ImageView shown = full.findViewById(R.id.mImageView);
        // The picture loads asynchronously, so the test waits until the drawable is a bitmap whose
        // pixel at (1, 1) has the expected opaque colour.
        waitFor(() -> shown.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(1, 1) == 0xFF3366CC);

        FullScreenVideoActivity blank = Robolectric.buildActivity(FullScreenVideoActivity.class,
                new Intent().putExtra("type", 1).putExtra("url", " ")).setup().get();
        ImageView image = blank.findViewById(R.id.mImageView);
        assertEquals(View.VISIBLE, image.getVisibility());
        // getCreatedFromResId ties the shown drawable to the default_icon resource.
        assertEquals(R.mipmap.default_icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aVideoPlaysFullScreenAndTheScreenClosesAtItsEnd() {
        FullScreenVideoActivity video = Robolectric.buildActivity(FullScreenVideoActivity.class,
                new Intent().putExtra("type", 2).putExtra("url", "http://203.0.113.10:8080/epandian/files/v.mp4"))
                .setup().get();
        VideoView view = video.findViewById(R.id.mVideoView);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("http://203.0.113.10:8080/epandian/files/v.mp4", shadowOf(view).getVideoPath());
        // The completion listener is fired directly with a null player; the screen must finish at
        // the end of the video.
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        assertTrue(video.isFinishing());
    }

    /** Uploads a file to the stand-in as the app's /uploadfile calls do; its served URL. */
    private static String upload(String userId, File file) throws Exception {
        // The same fixed boundary goes in the Content-Type header and in the body, and it must not
        // occur inside the file's bytes.
        String boundary = "----asset6501";
        HttpURLConnection c = (HttpURLConnection) new URL("http://203.0.113.10:8080/epandian/uploadfile").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            // First comes the userId form field, then the header of the file part, which carries
            // the file name and an image/png type.
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"userId\"\r\n\r\n" + userId
                    + "\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(Files.readAllBytes(file.toPath()));
            // The closing delimiter is the boundary followed by a trailing "--".
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream sends the request and reads the reply; HttpURLConnection throws an
        // IOException here on an error status.
        try (InputStream in = c.getInputStream()) {
            // The served path is read from data.filePath in the JSON reply.
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("data").get("filePath").getAsString();
        }
    }

    private static void stroke(View pad) {
        long t = SystemClock.uptimeMillis();
        // Four points become one gesture: DOWN at the first, MOVE at the two middle points, UP at
        // the last.
        float[][] points = {{20, 20}, {60, 40}, {100, 30}, {140, 60}};
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE;
            // All events share down time t, and event time advances 20 ms per point, so the UP
            // comes at t + 60.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, points[i][0], points[i][1], 0);
            pad.dispatchTouchEvent(e);
            e.recycle();
        }
    }
}
