/*
 * Stand-in for the support library's shrunk alert dialog: its builder {@code a} collects the
 * parameters in {@code a.a} and hands them on to the framework's AlertDialog.Builder.
 */
package bralenix.onphoto.textonphoto;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class v9 {
    public static class a {
        public final Params a;

        public a(Context context) {
            this(context, 0);
        }

        public a(Context context, int theme) {
            a = new Params(context, theme);
        }

        public AlertDialog a() {
            AlertDialog.Builder builder = new AlertDialog.Builder(a.context, a.theme)
                    .setTitle(a.f)
                    .setMessage(a.h)
                    .setPositiveButton(a.i, a.k)
                    .setNegativeButton(a.l, a.n);
            if (a.z != null) {
                builder.setView(a.z);
            } else if (a.y != 0) {
                builder.setView(a.y);
            }
            return builder.create();
        }
    }

    /** f title, h message, i/k positive text and listener, l/n negative, z view, y view layout. */
    public static class Params {
        public final Context context;
        public final int theme;
        public CharSequence f;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        public CharSequence l;
        public DialogInterface.OnClickListener n;
        public View z;
        public int y;
        /** Whether the view is given its own spacing; the framework's builder keeps its default. */
        public boolean E;

        Params(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }
    }
}
