// Stand-in for the HTTP client under its short name: it hands each call on to okhttp3.
// a0 is a request body.
package d.a.a;

import java.io.File;

import okhttp3.RequestBody;

public class a0 {

    final RequestBody body;

    a0(RequestBody body) {
        this.body = body;
    }

    public static a0 a(u mediaType, File file) {
        return new a0(RequestBody.create(mediaType.mediaType, file));
    }
}
