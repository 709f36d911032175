// Stand-in for the HTTP client under its short name: it hands each call on to okhttp3.
// w is the client; a(request) gives the call e, whose k() executes it.
package d.a.a;

import okhttp3.OkHttpClient;

public class w {

    private final OkHttpClient client = new OkHttpClient();

    public e a(z request) {
        return new e(client.newCall(request.request));
    }
}
