/*
 * Stand-in for the photo-filter library's native bridge: the methods of libNativeImageProcessor
 * (stubs/NativeImageProcessor.c), which the editor loads in its static block. Pixels are ARGB ints.
 */
package bralenix.onphoto.textonphoto;

import java.util.function.IntUnaryOperator;

public class NativeImageProcessor {
    public static native void applyTables(int[] pixels, int[] red, int[] green, int[] blue);

    public static native void applySaturation(int[] pixels, float level);

    public static native void applyVignette(int[] pixels, int width, int height, int strength);

    /** A 256-entry channel table from a rule, clamped to 0..255. */
    public static int[] table(IntUnaryOperator rule) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = Math.max(0, Math.min(255, rule.applyAsInt(i)));
        }
        return table;
    }
}
