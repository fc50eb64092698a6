/*
 * Stand-in for the support library's shrunk base activity, which no registry serves under this
 * name. The editor and the quotes screen only use what the framework's Activity already has.
 */
package bralenix.onphoto.textonphoto;

import android.app.Activity;

public class w9 extends Activity {
}
