package bralenix.onphoto.textonphoto;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * An icon at a corner of the selected sticker (gravity 0 left-top, 1 right-top, 2 left-bottom,
 * 3 right-bottom); its iconEvent acts on the sticker when the icon is touched.
 */
public class StickerIcon {
    public final Drawable drawable;
    public final int gravity;
    public StickerIconEvent iconEvent;

    public StickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void draw(Canvas canvas, float x, float y, float radius) {
        drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
        drawable.draw(canvas);
    }
}
