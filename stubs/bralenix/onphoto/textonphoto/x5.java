/*
 * Stand-in for the support library's shrunk ContextCompat: a drawable by its resource id, handed on
 * to the framework.
 */
package bralenix.onphoto.textonphoto;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class x5 {
    public static Drawable c(Context context, int id) {
        return context.getDrawable(id);
    }
}
