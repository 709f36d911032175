// Stand-in for the HTTP client under its short name: it hands each call on to okhttp3.
// v is a multipart body, built by v.a_2.
package d.a.a;

import okhttp3.MultipartBody;

public class v extends a0 {

    public static final u f_3 = u.b("multipart/form-data");

    v(MultipartBody body) {
        super(body);
    }

    public static class a_2 {

        private final MultipartBody.Builder builder = new MultipartBody.Builder();

        public a_2 a(u type) {
            builder.setType(type.mediaType);
            return this;
        }

        public a_2 a(String name, String filename, a0 body) {
            builder.addFormDataPart(name, filename, body.body);
            return this;
        }

        public v a() {
            return new v(builder.build());
        }
    }
}
