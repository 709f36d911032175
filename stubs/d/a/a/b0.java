// Stand-in for the HTTP client under its short name: it hands each call on to okhttp3.
// b0 is a response; g() gives its body c0, close() releases it.
package d.a.a;

import java.io.Closeable;

import okhttp3.Response;

public class b0 implements Closeable {

    private final Response response;

    b0(Response response) {
        this.response = response;
    }

    public boolean o() {
        return response.isSuccessful();
    }

    public c0 g() {
        return new c0(response.body());
    }

    @Override
    public void close() {
        response.close();
    }

    @Override
    public String toString() {
        return response.toString();
    }
}
