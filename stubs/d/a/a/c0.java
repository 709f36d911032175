// Stand-in for the HTTP client under its short name: it hands each call on to okhttp3.
// c0 is a response body; n() reads it as text.
package d.a.a;

import java.io.IOException;

import okhttp3.ResponseBody;

public class c0 {

    private final ResponseBody body;

    c0(ResponseBody body) {
        this.body = body;
    }

    public String n() throws IOException {
        return body.string();
    }
}
