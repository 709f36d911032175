/*
 * Runs the photo path end to end: NativeBridge.takePhoto starts the camera or a picker, the test
 * writes a 400x300 JPEG where the result points, and the app resizes it and posts it as multipart
 * to a MockWebServer with the access token, reporting success or failure to the JS.
 */
package org.cocos2dx.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class PhotoTest extends AppTest {

    private final MockWebServer server = new MockWebServer();

    private String upload(int type, int resultCode, String reply) throws Exception {
        String before = js();
        // A JSON reply is served with 200 and anything else with 500, so one helper covers
        // success, refusal and server error.
        server.enqueue(new MockResponse().setResponseCode(reply.startsWith("{") ? 200 : 500).setBody(reply));
        NativeBridge.saveNativeConfig("{\"uploadFileUrl\":\"" + server.url("/img/upload") + "\"}");
        NativeBridge.updateAccessToken("tok");
        NativeBridge.takePhoto(type, 200, 100, 80, 80, 70);
        ShadowActivity.IntentForResult started = nextForResult();
        Uri out = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Type 0 is the camera, which writes to the EXTRA_OUTPUT URI it was given; any other type
        // picks a file, whose URI comes back as the result data.
        File picture = type == 0 ? new File(out.getPath()) : new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream stream = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        answer(started, resultCode, type == 0 ? null : new Intent().setData(Uri.fromFile(picture)));
        // The upload runs on another thread, so this waits up to 500 rounds of 10 ms for a new JS
        // line, draining the main looper each round for work posted to it.
        for (int i = 0; i < 500 && js().equals(before); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return js();
    }

    @Test
    public void cameraPhotoIsCroppedCompressedAndUploaded() throws Exception {
        assertEquals("cc.ni.onJavaCallback('take_photo_success','/p/1.jpg')\n",
                upload(0, Activity.RESULT_OK, "{\"succ\":true,\"data\":{\"img\":\"/p/1.jpg\"}}"));
        RecordedRequest request = server.takeRequest();
        assertEquals("/img/upload", request.getPath());
        assertEquals("tok", request.getHeader("x-access-token"));
        byte[] body = request.getBody().readByteArray();
        String text = new String(body, "ISO-8859-1");
        assertTrue(text.contains("name=\"file\"; filename=\"img\""));
        int jpeg = text.indexOf("\u00ff\u00d8");
        // The JPEG is decoded from its start-of-image marker onward; the 400x300 picture must
        // arrive as 80x40.
        Bitmap sent = BitmapFactory.decodeByteArray(body, jpeg, body.length - jpeg);
        assertEquals(80, sent.getWidth());
        assertEquals(40, sent.getHeight());
    }

    @Test
    public void refusedUploadOrCancelledCameraFails() throws Exception {
        // The refusal message arrives with its quote escaped and the 500 reply fails with the HTTP
        // status; the cancelled camera fails without uploading, so the server sees two requests.
        assertTrue(upload(1, Activity.RESULT_OK, "{\"succ\":false,\"msg\":\"it's too big\"}")
                .endsWith("cc.ni.onJavaCallback('take_photo_fail','it\\'s too big')\n"));
        assertTrue(upload(1, Activity.RESULT_OK, "oops").contains("'take_photo_fail','Unexpected code Response{protocol=http/1.1, code=500"));
        assertTrue(upload(0, Activity.RESULT_CANCELED, "{}").endsWith("'take_photo_fail','take photo cancelled')\n"));
        assertEquals(2, server.getRequestCount());
    }
}
