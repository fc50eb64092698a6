/*
 * Stand-in for the ads library's shrunk banner view. No ad network is reached here: the banner
 * stays empty, and each load reports a failed load (no fill) to its listener on the main thread.
 */
package bralenix.onphoto.textonphoto;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class v10 extends FrameLayout {
    public static final int ERROR_CODE_NO_FILL = 3;

    public u10 adSize;
    public String adUnitId;
    public r10 listener;

    public v10(Context context) {
        super(context);
    }

    public void setAdSize(u10 size) {
        adSize = size;
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setAdListener(r10 adListener) {
        listener = adListener;
    }

    /** Loads an ad: none is ever served, so the listener hears of a failure. */
    public void a(t10 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(ERROR_CODE_NO_FILL);
            }
        });
    }

    /** Destroys the banner. */
    public void a() {
        listener = null;
    }

    /** Pauses the banner: it is hidden until resumed. */
    public void b() {
        setVisibility(INVISIBLE);
    }

    /** Resumes the banner: it shows again. */
    public void c() {
        setVisibility(VISIBLE);
    }
}
