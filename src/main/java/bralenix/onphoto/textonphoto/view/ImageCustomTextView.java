package bralenix.onphoto.textonphoto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The text view over the photo whose look becomes a sticker. */
public class ImageCustomTextView extends TextView {
    public ImageCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
