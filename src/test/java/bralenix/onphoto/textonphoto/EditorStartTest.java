/*
 * Opens the editor the way the app does, through Editors.open, and checks the photo it shows on
 * each of the two loading routes chosen by AppState's loadWithGlide flag, plus a picked content
 * URI whose provider gives no file path. AppState is a shared singleton, so the @After step puts
 * the flag back to false; otherwise a test that turns it on would change the route for every later
 * test in the run. Colours are compared through nearest, because JPEG compression moves pixel
 * values slightly off the pure colours that were drawn.
 */
package bralenix.onphoto.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;

/** The launcher opens the editor on a photo, by either loading route. */
@RunWith(RobolectricTestRunner.class)
public class EditorStartTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void firstRoute() {
        // Runs after every test, whatever the order, so each test starts on the first route unless
        // it switches itself.
        AppState.getInstance().loadWithGlide = false;
    }

    @Test
    public void opensThePhotoTurnedAndCappedToTheScreenThenBuildsTheThumbnails() throws Exception {
        ActivityTextOnImageEditor editor = Editors.open(
                Editors.writePhoto(folder.getRoot(), 600, 800, ExifInterface.ORIENTATION_ROTATE_90)).get();

        // Turned a quarter clockwise, the red left half is on top; 800x600 capped to 320x470 is 320x240.
        Bitmap shown = ((BitmapDrawable) editor.imgBg.getDrawable()).getBitmap();
        assertEquals(320, shown.getWidth());
        assertEquals(240, shown.getHeight());
        // In the 240-row result, row 40 lies in the top half (rows 0 to 119) and row 200 in the
        // bottom half, so these two checks tell which side of the photo ended up on top after the
        // turn.
        assertEquals(Color.RED, nearest(shown.getPixel(160, 40)));
        assertEquals(Color.BLUE, nearest(shown.getPixel(160, 200)));

        // Passes 2000 ms in 100 ms steps, each followed by a pre-draw dispatch, so that timed work
        // and pre-draw listeners get to run before the thumbnails and layout sizes are read.
        Editors.idle(editor, 2000);
        assertEquals(16, editor.Rvthumbnails.getAdapter().getItemCount());
        // The card and the sticker view are expected to take the photo view's measured size, so
        // that stickers line up with the shown photo.
        assertEquals(editor.imgBg.getMeasuredWidth(), editor.cardScreen.getLayoutParams().width);
        assertEquals(editor.imgBg.getMeasuredHeight(), editor.stickerView.getLayoutParams().height);
    }

    @Test
    public void opensThePhotoThroughTheImageLoader() throws Exception {
        // Selects the second route; the @After method turns it off again.
        AppState.getInstance().loadWithGlide = true;
        ActivityTextOnImageEditor editor = Editors.open(
                Editors.writePhoto(folder.getRoot(), 200, 100, ExifInterface.ORIENTATION_NORMAL)).get();

        // This route loads in the background, so the test polls: until gives up after 200 rounds
        // of 50 ms, and the assertNotNull below then reports a load that never arrived.
        Editors.until(() -> editor.imgBg.getDrawable() != null);
        Drawable shown = editor.imgBg.getDrawable();
        assertNotNull(shown);
        // Glide fits the 200x100 photo to the view, keeping its shape.
        assertEquals(2.0, shown.getIntrinsicWidth() / (double) shown.getIntrinsicHeight(), 0.05);
    }

    @Test
    public void opensAPickedPhotoWhoseProviderGivesNoFilePath() throws Exception {
        // Registers a provider under the authority "picker" whose query returns only a display
        // name, so the photo's bytes behind this URI come only from the stream registered below.
        Robolectric.setupContentProvider(NoPathProvider.class, "picker");
        Uri picked = Uri.parse("content://picker/photo/1");
        File photo = Editors.writePhoto(folder.getRoot(), 200, 100, ExifInterface.ORIENTATION_NORMAL);
        // Robolectric's shadow resolver hands back this stream when the URI is opened for reading.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new FileInputStream(photo));

        Bitmap shown = ((BitmapDrawable) Editors.open(picked).get().imgBg.getDrawable()).getBitmap();
        // At 200 px the photo is already narrower than the 320 px cap, so its width is kept; x =
        // 150 lies in the blue right half, columns 100 to 199.
        assertEquals(200, shown.getWidth());
        assertEquals(Color.BLUE, nearest(shown.getPixel(150, 50)));
    }

    /** A picker that names its photos but has no "_data" column. */
    public static class NoPathProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has only the _display_name column, so a lookup of the _data column finds
            // nothing to read.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name"});
            cursor.addRow(new Object[]{"photo.jpg"});
            return cursor;
        }
        public String getType(Uri uri) { return "image/jpeg"; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The pure colour a JPEG pixel stands for. */
    public static int nearest(int pixel) {
        // Snaps each channel to 0 or 255 at the 127 boundary; for example, a decoded (250, 6, 3)
        // becomes pure red, so small compression errors don't break exact equality checks.
        return Color.rgb(Color.red(pixel) > 127 ? 255 : 0, Color.green(pixel) > 127 ? 255 : 0, Color.blue(pixel) > 127 ? 255 : 0);
    }
}
