package bralenix.onphoto.textonphoto;

import android.view.MotionEvent;

import bralenix.onphoto.textonphoto.sticker.ImageStickerView;

/** What a sticker icon does with the touches that start on it. */
public interface StickerIconEvent {
    default void onActionDown(ImageStickerView view, MotionEvent event) {
    }

    default void onActionMove(ImageStickerView view, MotionEvent event) {
    }

    default void onActionUp(ImageStickerView view, MotionEvent event) {
    }
}
