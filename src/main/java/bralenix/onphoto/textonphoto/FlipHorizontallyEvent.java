package bralenix.onphoto.textonphoto;

import android.view.MotionEvent;

import bralenix.onphoto.textonphoto.sticker.ImageStickerView;

/** Mirrors the selected sticker left to right. */
public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionUp(ImageStickerView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}
