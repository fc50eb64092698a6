/*
 * A sticker whose box is the drawable's intrinsic size. The drawable is drawn into that box at the
 * origin, and Sticker's matrix places it on the view.
 */
package bralenix.onphoto.textonphoto;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A sticker showing a drawable at its own size. */
public class DrawableSticker extends Sticker {
    public DrawableSticker(Drawable drawable) {
        setDrawable(drawable);
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        // A drawable with no intrinsic size reports -1 here, and -1 would then be used as the
        // sticker's size.
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void drawContent(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }
}
