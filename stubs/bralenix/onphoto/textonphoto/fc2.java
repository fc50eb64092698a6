/*
 * Stand-in for the photo-filter library's shrunk vignette step: darkens towards the corners by
 * strength / 255. The library drew it from a picture of its own; here it is computed.
 */
package bralenix.onphoto.textonphoto;

import android.content.Context;

public class fc2 extends zb2 {
    public final int strength;

    public fc2(Context context, int strength) {
        this.strength = strength;
    }

    @Override
    public void a(int[] pixels, int width, int height) {
        NativeImageProcessor.applyVignette(pixels, width, height, strength);
    }
}
