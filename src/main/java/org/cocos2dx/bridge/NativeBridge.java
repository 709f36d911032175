/*
 * Gives native code one route back into the game's script layer and wraps several device features.
 * evalJsString is the single path back to script: callers build a cc.ni.onJavaCallback(...)
 * string, and escapeJs is applied to values that may contain quotes or line breaks. Static state
 * is filled by separate calls, each of which must come before the methods that read it: init
 * stores the activity used by allShare, initTakePhoto stores the photo helper, and
 * updateAccessToken stores the token sent by uploadFile. onTakePhotoSuccess uploads the file at
 * the given path and reports to script either the image value from the reply or a failure.
 */
package org.cocos2dx.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;

import d.a.a.a0;
import d.a.a.b0;
import d.a.a.u;
import d.a.a.v;
import d.a.a.w;
import d.a.a.z;
import d.b.a.c.c_2;
import d.b.a.c.k;

import java.io.File;
import java.io.IOException;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppContextHolder;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.devio.takephoto.app.a_2;
import org.json.JSONException;
import org.json.JSONObject;
import org.jalnetor.config.FreshchatConfig;

public class NativeBridge {

    private static final String TAG = NativeBridge.class.getName();
    private static a_2 takePhotoHelper;
    /**
     * Set only by init and read only by allShare; every other method casts AppContextHolder's
     * context instead.
     */
    private static AppActivity activity;
    /**
     * Used as the 'x-access-token' value in uploadFile; stays null until updateAccessToken is
     * called.
     */
    private static String accessToken;

    public static void evalJsString(final String script) {
        Context context = AppContextHolder.getInstance().getContext();
        AppActivity activity = (AppActivity) context;

        // runOnGLThread posts the work, so evalString runs on the engine's GL thread whichever
        // thread called evalJsString, including SDK callbacks.
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    // Escapes a value for use inside a single-quoted JS string literal
    private static String escapeJs(String value) {
        // Null is returned as null, which String.format then writes as the text null inside the
        // quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added later for quotes and line breaks
        // are not doubled again. For example, a'b becomes a\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    public static void init(AppActivity activity) {
        NativeBridge.activity = activity;
    }

    public static void updateAccessToken(String token) {
        NativeBridge.accessToken = token;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public static void setOrientation(int orientation) {
        Context context = AppContextHolder.getInstance().getContext();
        AppActivity activity = (AppActivity) context;

        // A value of 1 selects sensor landscape; any other value, including 0, selects sensor
        // portrait.
        activity.setRequestedOrientation(
                orientation == 1
                        ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        );
    }

    public static void triggerVibration(int duration) {
        Context context = AppContextHolder.getInstance().getContext();
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // getSystemService can return null, in which case no vibration happens; otherwise duration
        // is passed to vibrate as milliseconds.
        if (vibrator != null) {
            vibrator.vibrate(duration);
        }
    }


    public static void allShare(String subject, String text) {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, subject);
        // Uses the static activity set by init rather than AppContextHolder, so init must have run
        // first. The subject is also used as the chooser's title.
        activity.startActivity(chooser);
    }

    public static void exitApplication() {
        Context context = AppContextHolder.getInstance().getContext();
        AppActivity activity = (AppActivity) context;
        activity.finish();
    }

    public static void onBackPressed() {
        // No escaping is applied here because the only value is a fixed key.
        evalJsString(
                String.format(
                        "cc.ni.onJavaCallback('%s')",
                        "back_btn_pressed"
                )
        );
    }

    public static String getDeviceId() {
        Context context = AppContextHolder.getInstance().getContext();
        String deviceId = "";
        try {
            // An IOException is logged and the empty default is returned instead of being thrown.
            deviceId = d.c.a.a_2.a(context).a();
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
        Log.e(TAG, "getDeviceId >>>>>: " + deviceId);
        return deviceId;
    }

    public static int getNativeVersion() {
        return 12;
    }

    public static String getPackageChannel() {
        Log.i(TAG, "package channel: " + "buzzf");
        return "buzzf";
    }

    public static void saveNativeConfig(String config) {
        Context context = AppContextHolder.getInstance().getContext();
        try {
            // A JSONException from FreshchatConfig.saveConfig is logged and not rethrown, so the
            // caller does not see the failure.
            FreshchatConfig.saveConfig(context, config);
        } catch (JSONException e) {
            Log.e(TAG, "save native config failed: " + e.getMessage());
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code of the payment flow
        if (requestCode == 201) {
            // A null data intent sends nothing to script. The 'response' extra is escaped because
            // it is placed inside single quotes in the script call.
            if (data != null) {
                Log.i(TAG, "Payment Message:" + data.getStringExtra("nativeSdkForMerchantMessage"));
                Log.i(TAG, "Payment Result:" + data.getStringExtra("response"));
                evalJsString(
                        String.format(
                                "cc.ni.onJavaCallback('%s','%s')",
                                "recharge_response",
                                escapeJs(data.getStringExtra("response"))
                        )
                );
            }
        }
    }

    public static void initTakePhoto(a_2 takePhotoHelper) {
        NativeBridge.takePhotoHelper = takePhotoHelper;
    }

    /**
     * Requires initTakePhoto to have stored a helper, because every step below calls into it. The
     * helper first receives compression and take-photo options, then one pick call starts with
     * crop options built from width and height.
     */
    public static void takePhoto(
            int type,
            int width,
            int height,
            int compressedWidth,
            int compressedHeight,
            int quality
    ) {
        Context context = AppContextHolder.getInstance().getContext();

        // Each call uses a new file named from the current time in milliseconds, <millis>.jpg,
        // under temp in the app's external "image" files directory.
        File file = new File(
                context.getExternalFilesDir("image"),
                "/temp/" + System.currentTimeMillis() + ".jpg"
        );
        // The temp directory may not exist yet, so it is created before the file's URI is handed
        // to the helper.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        Uri uri = Uri.fromFile(file);

        // compressedHeight, compressedWidth and quality are passed to the builder's a, c and b in
        // that order. The built value becomes the compression options given to onEnableCompress.
        final c_2.b_2 compressBuilder = new c_2.b_2();
        compressBuilder.a(compressedHeight);
        compressBuilder.c(compressedWidth);
        compressBuilder.b(quality);

        d.b.a.b.a_2 compressOptions = d.b.a.b.a_2.a(compressBuilder.a());
        compressOptions.a(false);
        takePhotoHelper.onEnableCompress(compressOptions, true);

        final k.b_2 takePhotoBuilder = new k.b_2();
        takePhotoBuilder.b(true);
        takePhotoBuilder.a(true);
        takePhotoHelper.setTakePhotoOptions(takePhotoBuilder.a());

        d.b.a.c.a_2.b_2 cropOptionsBuilder = new d.b.a.c.a_2.b_2();
        cropOptionsBuilder.a(width);
        cropOptionsBuilder.b(height);
        cropOptionsBuilder.a(false);

        // A type of 0 selects onPickFromCaptureWithCrop; any other value selects
        // onPickFromDocumentsWithCrop. Both receive the same target URI and crop settings.
        if (type == 0) {
            takePhotoHelper.onPickFromCaptureWithCrop(uri, cropOptionsBuilder.a());
        } else {
            takePhotoHelper.onPickFromDocumentsWithCrop(uri, cropOptionsBuilder.a());
        }
    }

    public static void onTakePhotoFail(String msg) {
        evalJsString(
                String.format(
                        "cc.ni.onJavaCallback('%s','%s')",
                        "take_photo_fail",
                        escapeJs(msg)
                )
        );
    }

    /**
     * img is the path of the file to upload, sent with the filename "img" to
     * FreshchatConfig.uploadFileUrl. The reply must be JSON with "succ" true; the value sent to
     * script is data.img, so {"succ":true,"data":{"img":"x.jpg"}} reports x.jpg. An IOException,
     * bad JSON, or succ false (whose "msg" becomes the exception message) all land in the catch.
     */
    public static void onTakePhotoSuccess(String img) {
        try {
            String resp = uploadFile(FreshchatConfig.uploadFileUrl, img, "img");
            JSONObject jsonResp = new JSONObject(resp);
            if (!jsonResp.getBoolean("succ")) {
                throw new Exception(jsonResp.getString("msg"));
            }
            evalJsString(
                    String.format(
                            "cc.ni.onJavaCallback('%s','%s')",
                            "take_photo_success",
                            escapeJs(jsonResp.getJSONObject("data").getString("img"))
                    )
            );
        } catch (Exception e) {
            // getMessage may return null, which escapeJs passes through and String.format writes
            // as the text null.
            onTakePhotoFail(e.getMessage());
        }
    }

    /**
     * The string arguments show the request's shape: media type "multipart/form-data", a part
     * named "file" carrying filename and the file at filePath, the header "x-access-token" with
     * accessToken, and url. The returned string is what onTakePhotoSuccess parses as JSON.
     */
    public static String uploadFile(String url, String filePath, String filename) throws IOException {
        w client = new w();

        u mediaType = u.b("multipart/form-data");

        v requestBody = new v.a_2()
                .a(v.f_3)
                .a(
                        "file",
                        filename,
                        a0.a(mediaType, new File(filePath))
                )
                .a();

        z request = new z.a_2()
                .b("x-access-token", accessToken)
                .b(url)
                .a(requestBody)
                .a();

        b0 response = client.a(request).k();
        // When o() is false, the response is closed before the IOException is thrown, and the
        // exception text includes the response's string form.
        if (!response.o()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }

        return response.g().n();
    }

}
