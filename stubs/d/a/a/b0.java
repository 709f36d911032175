// Stand-in for the HTTP client under its short name: it hands each call on to okhttp3.
// b0 is a response; g() gives its body c0.
package d.a.a;

import okhttp3.Response;

public class b0 {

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
    public String toString() {
        return response.toString();
    }
}
