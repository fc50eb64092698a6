package bralenix.onphoto.textonphoto;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Listens to the interstitial shown before saving: when it fails to load or is closed, the loading
 * dialog goes and AppState's edited picture is written as a JPEG into "Share Images".
 */
public class SaveAdListener extends r10 {
    public final ActivityTextOnImageEditor editor;

    public SaveAdListener(ActivityTextOnImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public void a() {
        save();
    }

    @Override
    public void a(int errorCode) {
        save();
    }

    public void save() {
        editor.loadingDialog.dismiss();
        File folder = new File(Environment.getExternalStorageDirectory(), "Share Images");
        folder.mkdirs();
        File file = new File(folder, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            AppState.getInstance().editedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Toast.makeText(editor, "Could not save the image", Toast.LENGTH_LONG).show();
            return;
        }
        MediaScannerConnection.scanFile(editor, new String[]{file.getAbsolutePath()}, null, null);
        Toast.makeText(editor, "Saved to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
    }
}
