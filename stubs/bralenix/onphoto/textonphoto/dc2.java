/* Stand-in for the photo-filter library's shrunk saturation step: 0 (or less) gives grey. */
package bralenix.onphoto.textonphoto;

public class dc2 extends zb2 {
    public final float level;

    public dc2(float level) {
        this.level = level;
    }

    @Override
    public void a(int[] pixels, int width, int height) {
        NativeImageProcessor.applySaturation(pixels, level);
    }
}
