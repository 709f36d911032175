// Stand-in for the photo library's pick, crop and compress helper under its short name. The camera
// and the picker are other apps: whoever plays them answers the started intent.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import d.b.a.c.c_2;
import d.b.a.c.k;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class a_2 {

    public interface ResultListener {
        void onSuccess(String path);

        void onFail(String msg);
    }

    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_DOCUMENTS = 1002;

    private final Activity activity;
    private final ResultListener listener;
    private d.b.a.b.a_2 compress;
    private k options;
    private d.b.a.c.a_2 crop;
    private Uri uri;

    public a_2(Activity activity, ResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The dialog flag is ignored here; the library shows a progress dialog while compressing when
     * it is set.
     */
    public void onEnableCompress(d.b.a.b.a_2 compress, boolean showDialog) {
        this.compress = compress;
    }

    /**
     * The options are kept but never read, so correctImage and withOwnGallery change nothing here,
     * unlike the library.
     */
    public void setTakePhotoOptions(k options) {
        this.options = options;
    }

    public void onPickFromCaptureWithCrop(Uri uri, d.b.a.c.a_2 crop) {
        pick(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri), REQUEST_CAMERA, uri, crop);
    }

    public void onPickFromDocumentsWithCrop(Uri uri, d.b.a.c.a_2 crop) {
        pick(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_DOCUMENTS, uri, crop);
    }

    private void pick(Intent intent, int requestCode, Uri uri, d.b.a.c.a_2 crop) {
        this.uri = uri;
        this.crop = crop;
        activity.startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_DOCUMENTS) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            // A cancel goes to onFail in this stub; the library's result listener has a separate
            // cancel callback.
            listener.onFail("take photo cancelled");
            return;
        }
        File raw = new File(uri.getPath());
        Bitmap picture = null;
        try (InputStream in = requestCode == REQUEST_CAMERA
                ? new FileInputStream(raw)
                : activity.getContentResolver().openInputStream(data.getData())) {
            picture = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            // An unreadable picture leaves it null.
        }
        if (picture == null) {
            listener.onFail("unreadable picture");
            return;
        }
        // The centre is cut to the crop's proportions, then scaled once: to width by height, shrunk to
        // fit within the compress limits.
        int w = picture.getWidth();
        int h = picture.getHeight();
        float scale = Math.max((float) crop.width / w, (float) crop.height / h);
        int cutWidth = Math.min(w, Math.round(crop.width / scale));
        int cutHeight = Math.min(h, Math.round(crop.height / scale));
        Bitmap cut = Bitmap.createBitmap(picture, (w - cutWidth) / 2, (h - cutHeight) / 2, cutWidth, cutHeight);
        c_2 limits = compress.limits;
        float fit = Math.min(1f, Math.min((float) limits.maxWidth / crop.width, (float) limits.maxHeight / crop.height));
        Bitmap result = Bitmap.createScaledBitmap(cut, Math.max(1, Math.round(crop.width * fit)),
                Math.max(1, Math.round(crop.height * fit)), true);
        File file = compress.keepRaw ? new File(raw.getParent(), "compressed_" + raw.getName()) : raw;
        try (OutputStream out = new FileOutputStream(file)) {
            result.compress(Bitmap.CompressFormat.JPEG, limits.quality, out);
        } catch (IOException e) {
            listener.onFail(e.getMessage());
            return;
        }
        listener.onSuccess(file.getPath());
    }
}
