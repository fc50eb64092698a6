/*
 * A process-wide holder, created lazily and without locking on the first getInstance call. It
 * keeps a fixed twelve-colour palette, the lookups for font and sticker files bundled in assets,
 * and one progress dialog. stickers stays an empty array until loadStickers runs.
 */
package bralenix.onphoto.textonphoto;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/** The editor's fonts, stickers, palette and progress dialog. */
public class EditorHelper {
    public static final int[] colors = {
            Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW,
            Color.CYAN, Color.MAGENTA, Color.GRAY, 0xFFFF9800, 0xFF795548, 0xFF9C27B0
    };
    public static EditorHelper instance;

    public Drawable[] stickers = new Drawable[0];
    public LoadingDialog progress;

    public static EditorHelper getInstance() {
        if (instance == null) {
            instance = new EditorHelper();
        }
        return instance;
    }

    /** The file names in assets/fonts. */
    public String[] getFonts(Context context) {
        try {
            // Returns bare file names, not paths, so callers prepend "fonts/" the way FontAdapter
            // does. A failed listing gives an empty array instead of an exception.
            return context.getAssets().list("fonts");
        } catch (IOException e) {
            return new String[0];
        }
    }

    /** Reads the pictures in assets/stickers into stickers. */
    public void loadStickers(Context context) throws IOException {
        String[] names = context.getAssets().list("stickers");
        // The array is replaced, not appended to, so each load drops the earlier drawables and
        // matches the names index for index.
        stickers = new Drawable[names.length];
        for (int i = 0; i < names.length; i++) {
            // The try closes each stream. An IOException from any file ends the whole load and
            // leaves the later slots null.
            try (InputStream in = context.getAssets().open("stickers/" + names[i])) {
                stickers[i] = Drawable.createFromResourceStream(context.getResources(), null, in, names[i]);
            }
        }
    }

    public void showProgress(Activity activity) {
        // hideProgress closes only the dialog stored here, so each show should be paired with a
        // hide before the next show.
        progress = new LoadingDialog(activity, "Downloading...");
        progress.show();
    }

    public void hideProgress() {
        if (progress != null) {
            progress.dismiss();
            // Clearing the field makes a second hide do nothing.
            progress = null;
        }
    }
}
