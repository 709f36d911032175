// Stand-in for the photo library's take-photo options under their short name, built by k.b_2; taken and kept.
package d.b.a.c;

public class k {

    public final boolean correctImage;
    public final boolean withOwnGallery;

    k(boolean correctImage, boolean withOwnGallery) {
        this.correctImage = correctImage;
        this.withOwnGallery = withOwnGallery;
    }

    public static class b_2 {

        private boolean correctImage;
        private boolean withOwnGallery;

        public b_2 b(boolean correctImage) {
            this.correctImage = correctImage;
            return this;
        }

        public b_2 a(boolean withOwnGallery) {
            this.withOwnGallery = withOwnGallery;
            return this;
        }

        public k a() {
            return new k(correctImage, withOwnGallery);
        }
    }
}
