/*
 * Stand-in for the photo-filter library's shrunk colour overlay step: adds depth times each
 * colour's share to its channel.
 */
package bralenix.onphoto.textonphoto;

public class bc2 extends zb2 {
    public final int[] red;
    public final int[] green;
    public final int[] blue;

    public bc2(int depth, float red, float green, float blue) {
        this.red = NativeImageProcessor.table(value -> value + Math.round(depth * red));
        this.green = NativeImageProcessor.table(value -> value + Math.round(depth * green));
        this.blue = NativeImageProcessor.table(value -> value + Math.round(depth * blue));
    }

    @Override
    public void a(int[] pixels, int width, int height) {
        NativeImageProcessor.applyTables(pixels, red, green, blue);
    }
}
