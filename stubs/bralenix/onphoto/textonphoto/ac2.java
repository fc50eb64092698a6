/* Stand-in for the photo-filter library's shrunk brightness step: adds its value to each channel. */
package bralenix.onphoto.textonphoto;

public class ac2 extends zb2 {
    public final int[] table;

    public ac2(int brightness) {
        table = NativeImageProcessor.table(value -> value + brightness);
    }

    @Override
    public void a(int[] pixels, int width, int height) {
        NativeImageProcessor.applyTables(pixels, table, table, table);
    }
}
