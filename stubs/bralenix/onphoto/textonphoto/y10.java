/*
 * Stand-in for the ads library's shrunk interstitial ad. No ad network is reached here: a load
 * never yields an ad and reports a failed load (no fill) to its listener on the main thread. The
 * library loads through its field {@code a}; here the ad is its own loader.
 */
package bralenix.onphoto.textonphoto;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class y10 {
    public final y10 a = this;
    public String adUnitId;
    public r10 listener;

    public y10(Context context) {
        // The library keeps the context for showing the ad; none is ever shown here.
    }

    public void a(String id) {
        adUnitId = id;
    }

    public void a(r10 adListener) {
        listener = adListener;
    }

    public void a(s10 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(v10.ERROR_CODE_NO_FILL);
            }
        });
    }
}
