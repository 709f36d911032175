// Stand-in for the photo library's compress limits under their short name, built by c_2.b_2.
package d.b.a.c;

public class c_2 {

    public final int maxWidth;
    public final int maxHeight;
    public final int quality;

    c_2(int maxWidth, int maxHeight, int quality) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.quality = quality;
    }

    public static class b_2 {

        private int maxWidth;
        private int maxHeight;
        private int quality;

        public b_2 a(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public b_2 c(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public b_2 b(int quality) {
            this.quality = quality;
            return this;
        }

        public c_2 a() {
            return new c_2(maxWidth, maxHeight, quality);
        }
    }
}
