// Stand-in for the photo library's compress config under its short name.
package d.b.a.b;

import d.b.a.c.c_2;

public class a_2 {

    public final c_2 limits;
    // True keeps the raw picture beside the compressed one; false replaces it.
    public boolean keepRaw = true;

    private a_2(c_2 limits) {
        this.limits = limits;
    }

    public static a_2 a(c_2 limits) {
        return new a_2(limits);
    }

    public void a(boolean keepRaw) {
        this.keepRaw = keepRaw;
    }
}
