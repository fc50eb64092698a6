/*
 * When the touch on its icon lifts, asks the sticker view to drop the selected sticker and clear
 * the selection.
 */
package bralenix.onphoto.textonphoto;

import android.view.MotionEvent;

import bralenix.onphoto.textonphoto.sticker.ImageStickerView;

/** Removes the selected sticker. */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(ImageStickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
