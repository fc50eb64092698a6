package bralenix.onphoto.textonphoto;

import android.view.MotionEvent;

import bralenix.onphoto.textonphoto.sticker.ImageStickerView;

/** Scales and turns the selected sticker about its centre as the finger moves. */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(ImageStickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }
}
