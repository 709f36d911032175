// Stand-in for the HTTP client under its short name: it hands each call on to okhttp3.
// z is a request, built by z.a_2.
package d.a.a;

import okhttp3.Request;

public class z {

    final Request request;

    z(Request request) {
        this.request = request;
    }

    public static class a_2 {

        private final Request.Builder builder = new Request.Builder();

        public a_2 b(String name, String value) {
            builder.header(name, value);
            return this;
        }

        public a_2 b(String url) {
            builder.url(url);
            return this;
        }

        public a_2 a(a0 body) {
            builder.post(body.body);
            return this;
        }

        public z a() {
            return new z(builder.build());
        }
    }
}
