/*
 * Stand-in for the photo-filter library's shrunk filter: its steps {@code a}, applied in order by
 * {@code a(Bitmap)} to a copy of the picture.
 */
package bralenix.onphoto.textonphoto;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class yb2 {
    public final List<zb2> a = new ArrayList<>();
    public String name;

    public yb2() {
    }

    public yb2(String name) {
        this.name = name;
    }

    public Bitmap a(Bitmap picture) {
        Bitmap result = picture.copy(Bitmap.Config.ARGB_8888, true);
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        for (zb2 step : a) {
            step.a(pixels, width, height);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
