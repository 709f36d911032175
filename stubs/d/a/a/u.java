// Stand-in for the HTTP client under its short name: it hands each call on to okhttp3.
// u is a media type.
package d.a.a;

import okhttp3.MediaType;

public class u {

    final MediaType mediaType;

    private u(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public static u b(String type) {
        return new u(MediaType.get(type));
    }
}
