/*
 * Has no screen of its own. On creation it opens the system picker for any image. When a pick
 * comes back with a content URI, it starts the editor with that URI as the "imageUri" string
 * extra.
 */
package bralenix.onphoto.textonphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** The launcher: asks for a photo and opens the editor on it. */
public class ActivityMain extends Activity {
    public static final int PICK_PHOTO = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            startActivity(new Intent(this, ActivityTextOnImageEditor.class)
                    .putExtra("imageUri", data.getData().toString()));
        }
        // This runs for every result, including a cancel or a missing URI, so the launcher always
        // leaves the back stack.
        finish();
    }
}
