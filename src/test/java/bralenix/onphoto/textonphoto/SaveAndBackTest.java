/*
 * Covers the save flow and the back key. The @Before step clears AppState's editedBitmap, the
 * shared slot that the captured card lands in, so a bitmap left by an earlier test can't affect
 * the null check in answeringNoSavesNothing. answer takes the latest dialog through
 * TextPanelTest's helpers, checks its message and presses the given button, so each dialog step
 * also checks that the right question was asked. The save test then compares the captured bitmap
 * with the file written to external storage.
 */
package bralenix.onphoto.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;


/** Saving the card to a file, and the back key's branches. */
@RunWith(RobolectricTestRunner.class)
public class SaveAndBackTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    public ActivityTextOnImageEditor editor;

    @Before
    public void open() throws Exception {
        AppState.getInstance().editedBitmap = null;
        editor = Editors.open(Editors.writePhoto(folder.getRoot(), 300, 400, ExifInterface.ORIENTATION_NORMAL,
                Color.GREEN, Color.GREEN)).get();
        Editors.idle(editor, 2000);
    }

    public static AlertDialog answer(String message, int button) {
        AlertDialog dialog = TextPanelTest.latestDialog();
        // Reads the standard android.R.id.message view, so a dialog asking a different question
        // fails here.
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        TextPanelTest.press(dialog, button);
        return dialog;
    }

    @Test
    public void savingWritesTheCardWithItsStickersToAFileTheUserIsToldOf() throws Exception {
        editor.llTextshape.performClick();
        // Item 1 of the shape list adds a sticker at the card's centre, which the capture has to
        // include.
        Editors.tapItem(editor, editor.Rvshapelist, 1);
        editor.imgdone.performClick();
        answer("Are you sure want to save this image ?", DialogInterface.BUTTON_POSITIVE);
        // Lets the work that follows the positive answer run before the checks.
        Editors.idle(editor, 100);

        Bitmap captured = AppState.getInstance().editedBitmap;
        // The capture is as wide as the card, not the window.
        assertEquals(editor.cardScreen.getWidth(), captured.getWidth());
        // The red round sticker in the middle of the green photo; the red delete icon is not captured.
        assertEquals(Color.RED, EditorStartTest.nearest(captured.getPixel(captured.getWidth() / 2, captured.getHeight() / 2)));
        float[] corner = editor.stickerView.getCurrentSticker().getCorners();
        // Corner 0 is where the delete icon is drawn on screen; 3 px up and left of it the capture
        // is still expected to show the photo.
        assertEquals(Color.GREEN, EditorStartTest.nearest(captured.getPixel((int) corner[0] - 3, (int) corner[1] - 3)));

        File[] saved = new File(Environment.getExternalStorageDirectory(), "Share Images").listFiles();
        // Exactly one file is expected in the Share Images folder, and the toast names its path.
        assertEquals(1, saved.length);
        assertEquals("Saved to " + saved[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        Bitmap file = BitmapFactory.decodeFile(saved[0].getAbsolutePath());
        for (int[] at : new int[][]{{5, 5}, {captured.getWidth() / 2, captured.getHeight() / 2}, {captured.getWidth() - 5, 40}}) {
            // Three sample points: near the top-left, on the central sticker, and near the right
            // edge; the delta of 0x0A0A0A is applied to the packed colour ints as numbers.
            assertEquals(captured.getPixel(at[0], at[1]), file.getPixel(at[0], at[1]), 0x0A0A0A);
        }
        // The loading dialog shown during saving is expected to be closed once saving ends.
        assertFalse(editor.loadingDialog.isShowing());
    }

    @Test
    public void answeringNoSavesNothing() {
        editor.imgdone.performClick();
        answer("Are you sure want to save this image ?", DialogInterface.BUTTON_NEGATIVE);
        Editors.idle(editor, 100);
        assertNull(AppState.getInstance().editedBitmap);
        // After No, the folder isn't even created.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Share Images").exists());
    }

    @Test
    public void backClosesTheOpenPanelThenTheTextToolbarThenAsksToLeave() {
        editor.lltexteditor.performClick();
        editor.llTextstyle.performClick();
        // Lets the delayed panel changes run before the visibility is read.
        Editors.idle(editor, 500);
        assertEquals(View.VISIBLE, editor.RvFontlist.getVisibility());

        // imgdown closes only the open panel; the text toolbar stays visible.
        editor.imgdown.performClick();
        Editors.idle(editor, 500);
        assertEquals(View.GONE, editor.RvFontlist.getVisibility());
        assertEquals(View.VISIBLE, editor.txtscrollView.getVisibility());

        // llback then leaves the text toolbar, bringing back the main tool row and the save
        // button.
        editor.llback.performClick();
        Editors.idle(editor, 1000);
        assertEquals(View.GONE, editor.txtscrollView.getVisibility());
        assertEquals(View.VISIBLE, editor.scrollView.getVisibility());
        assertEquals(View.GONE, editor.Rltextview.getVisibility());
        assertEquals(View.VISIBLE, editor.imgdone.getVisibility());

        editor.onBackPressed();
        // The first back press asks; No closes the dialog and the activity stays open.
        assertFalse(answer("Leave this page ?", DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        // A second back press answered Yes finishes the activity.
        answer("Leave this page ?", DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
    }
}
