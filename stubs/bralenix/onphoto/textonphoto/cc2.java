/* Stand-in for the photo-filter library's shrunk contrast step: scales each channel about 128. */
package bralenix.onphoto.textonphoto;

public class cc2 extends zb2 {
    public final int[] table;

    public cc2(float contrast) {
        table = NativeImageProcessor.table(value -> Math.round((value - 128) * contrast + 128));
    }

    @Override
    public void a(int[] pixels, int width, int height) {
        NativeImageProcessor.applyTables(pixels, table, table, table);
    }
}
