// Stand-in for the photo library's crop options under their short name, built by a_2.b_2.
package d.b.a.c;

public class a_2 {

    public final int width;
    public final int height;
    /**
     * This stub's helper ignores this flag and always crops itself; the library chooses its
     * cropper by it.
     */
    public final boolean withOwnCrop;

    a_2(int width, int height, boolean withOwnCrop) {
        this.width = width;
        this.height = height;
        this.withOwnCrop = withOwnCrop;
    }

    public static class b_2 {

        private int width;
        private int height;
        private boolean withOwnCrop;

        public b_2 a(int width) {
            this.width = width;
            return this;
        }

        public b_2 b(int height) {
            this.height = height;
            return this;
        }

        public b_2 a(boolean withOwnCrop) {
            this.withOwnCrop = withOwnCrop;
            return this;
        }

        public a_2 a() {
            return new a_2(width, height, withOwnCrop);
        }
    }
}
