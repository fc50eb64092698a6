package bralenix.onphoto.textonphoto.app;

import android.app.Application;

import bralenix.onphoto.textonphoto.y10;

/** The application: holds the interstitial ad shown before saving. */
public class MyApplication extends Application {
    public static y10 interstitialAd;
}
