package bralenix.onphoto.textonphoto;

import android.app.ProgressDialog;
import android.content.Context;

/** A spinning progress dialog with a message. */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context, String message) {
        super(context);
        setMessage(message);
    }
}
