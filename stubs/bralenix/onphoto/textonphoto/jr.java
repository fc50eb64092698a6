/*
 * Stand-in for Fresco's shrunk entry point. Fresco cannot start under Robolectric (its SoLoader, its
 * native pipeline and its decoder need Android's own libraries), so {@code a(Context)} keeps the
 * application context and the controllers that {@code a()} builds load their picture through Glide.
 */
package bralenix.onphoto.textonphoto;

import android.content.Context;

public class jr {
    public static Context context;

    public static void a(Context start) {
        context = start.getApplicationContext();
    }

    public static lr a() {
        return new lr(context);
    }
}
