package bralenix.onphoto.textonphoto;

import android.app.Activity;

/**
 * Stand-in for the support library's shrunk base activity, which no registry serves under this
 * name. The editor and the quotes screen only use what the framework's Activity already has.
 */
public class w9 extends Activity {
}
