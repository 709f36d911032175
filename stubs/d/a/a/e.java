// Stand-in for the HTTP client under its short name: it hands each call on to okhttp3.
// e is a call.
package d.a.a;

import java.io.IOException;

import okhttp3.Call;

public class e {

    private final Call call;

    e(Call call) {
        this.call = call;
    }

    public b0 k() throws IOException {
        return new b0(call.execute());
    }
}
