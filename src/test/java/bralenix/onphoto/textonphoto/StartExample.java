package bralenix.onphoto.textonphoto;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app on a photo: the launcher, its photo request answered with -Dphoto, the editor it
 * opens, 2 s, then what the window shows written to -Dout (editor.png). Not in the default test
 * run; see README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        ActivityTextOnImageEditor editor = Editors.open(new File(System.getProperty("photo"))).get();
        Editors.idle(editor, 2500);
        File out = new File(System.getProperty("out", "editor.png")).getAbsoluteFile();
        try (FileOutputStream png = new FileOutputStream(out)) {
            Editors.screen(editor).compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("The editor's screen: " + out);
    }
}
