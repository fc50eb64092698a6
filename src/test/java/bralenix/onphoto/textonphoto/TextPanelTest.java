/*
 * Robolectric tests that drive the photo editor opened on a 300×400 photo written to a temporary
 * folder: tags, the quotes screen, the text panel's buttons and sliders, texts saved when the
 * editor closes, and stickers downloaded from a URL. Each test gets a fresh editor from the
 * @Before method, and the kept controller lets a test run the activity's lifecycle itself. The
 * helpers latestDialog and press read the newest dialog and click one of its buttons. The download
 * test serves a PNG from a local HTTP server and waits for the background work with Editors.until.
 */
package bralenix.onphoto.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;

/** Tags, quotes, the text panel, saved texts and downloaded stickers. */
@RunWith(RobolectricTestRunner.class)
public class TextPanelTest {
    /**
     * Each test gets a new directory for its photo, deleted after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    public ActivityController<ActivityTextOnImageEditor> controller;
    public ActivityTextOnImageEditor editor;

    /**
     * Runs before every test, so no state carries over between tests except what the editor
     * persists, such as the text database.
     */
    @Before
    public void open() throws Exception {
        controller = Editors.open(Editors.writePhoto(folder.getRoot(), 300, 400, ExifInterface.ORIENTATION_NORMAL));
        editor = controller.get();
    }

    /**
     * The cast throws if the newest dialog is not an AppCompat AlertDialog.
     */
    public static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idling the main looper after the click runs the work the click posted, such as dismissing
     * the dialog, before the caller asserts.
     */
    public static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTagHoldsTheTypedTextDragsUpAndDownAndIsRemovedAtItsRightEnd() {
        // The tag button opens a dialog whose custom view holds the EditText as its first child.
        editor.llTag.performClick();
        AlertDialog dialog = latestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0)).setText("Summer");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        EditText tag = (EditText) editor.tagframe.getChildAt(0);
        assertEquals("Summer", tag.getText().toString());
        Editors.idle(editor, 100);

        // A press at y 5 followed by a move to y 45 shifts the tag by the 40 px difference.
        Editors.touch(tag, MotionEvent.ACTION_DOWN, 10, 5);
        Editors.touch(tag, MotionEvent.ACTION_MOVE, 10, 45);
        assertEquals(40, tag.getY(), 0.01f);
        // A move far below the frame leaves Y at 40 instead of following the finger.
        Editors.touch(tag, MotionEvent.ACTION_MOVE, 10, 5000);
        assertEquals(40, tag.getY(), 0.01f);

        // Robolectric's activity tracks no window focus of its own; on a device the focused tag is it.
        shadowOf(editor).setCurrentFocus(tag);
        // Done on the keyboard clears the tag's focus.
        tag.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(tag.isFocused());

        // Lifting the finger 10 px from the tag's right end counts as a tap on its remove spot and
        // opens a confirmation dialog.
        Editors.touch(tag, MotionEvent.ACTION_UP, tag.getRight() - 10, 5);
        AlertDialog remove = latestDialog();
        assertEquals("Are You want to Remove the text?", ((TextView) remove.findViewById(android.R.id.message)).getText().toString());
        press(remove, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, editor.tagframe.getChildCount());
    }

    @Test
    public void aQuoteChosenOnTheQuotesScreenBecomesTheText() {
        // The change-text button starts the quotes screen for a result, and the same intent is
        // used to build that screen.
        editor.llCahngeText.performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity quotes = Robolectric.buildActivity(ActivityShayariCategory.class, request).setup().get();
        ListView list = (ListView) ((ViewGroup) quotes.findViewById(android.R.id.content)).getChildAt(0);
        // Clicking row 1 returns entry 1 of R.array.quotes under the extra "quotes" and finishes
        // the quotes screen.
        list.performItemClick(list.getChildAt(1), 1, 1);
        String quote = quotes.getResources().getStringArray(R.array.quotes)[1];
        assertTrue(quotes.isFinishing());
        assertEquals(quote, shadowOf(quotes).getResultIntent().getStringExtra("quotes"));

        // Handing the result back sets the preview, the edit box and defaultText to the quote.
        shadowOf(editor).receiveResult(request, shadowOf(quotes).getResultCode(), shadowOf(quotes).getResultIntent());
        assertEquals(quote, editor.tvText.getText().toString());
        assertEquals(quote, editor.edttext.getText().toString());
        assertEquals(quote, editor.defaultText);

        editor.llCahngeText.performClick();
        // A cancelled result with null data leaves the earlier quote in place.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(quote, editor.tvText.getText().toString());
    }

    @Test
    public void theTextPanelRemovesResizesPadsAndListsQuotes() {
        editor.tvText.setText("Something");
        // Removing the text hides the preview and resets it to its placeholder.
        editor.llremovetext.performClick();
        assertEquals(View.GONE, editor.tvText.getVisibility());
        assertEquals("Type here", editor.tvText.getText().toString());

        // The fullscreen button toggles: the first click stretches the width to MATCH_PARENT, and
        // the second puts the height back to WRAP_CONTENT.
        editor.textfullscreen.performClick();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, editor.tvText.getLayoutParams().width);
        editor.textfullscreen.performClick();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, editor.tvText.getLayoutParams().height);

        // A padding progress of 12 becomes 12 px of padding on the sides that are checked.
        editor.seekbartextpadding.setProgress(12);
        assertEquals(12, editor.tvText.getPaddingLeft());
        assertEquals(12, editor.tvText.getPaddingBottom());

        // The list is made visible by hand. Tapping item 2 sets quotes[2] as the text and hides
        // the list again.
        editor.Rvtext_list.setVisibility(View.VISIBLE);
        Editors.tapItem(editor, editor.Rvtext_list, 2);
        assertEquals(editor.quotes[2], editor.tvText.getText().toString());
        assertEquals(View.GONE, editor.Rvtext_list.getVisibility());
    }

    @Test
    public void closingTheEditorKeepsTheEditBoxsTextAfterFourBlankEntries() throws Exception {
        // A fresh database holds four entries, and the last one is blank.
        ArrayList<SavedText> texts = editor.textDatabase.getTexts(editor);
        assertEquals(4, texts.size());
        assertEquals("", texts.get(3).text);

        editor.edttext.setText("Keep me");
        // Destroying the editor stores the edit box's text as a fifth entry. Reading it through a
        // new TextDatabase shows that it was persisted.
        controller.pause().stop().destroy();
        texts = new TextDatabase().getTexts(editor);
        assertEquals(5, texts.size());
        assertEquals("Keep me", texts.get(4).text);

        ActivityController<ActivityTextOnImageEditor> again = Editors.open(
                Editors.writePhoto(folder.getRoot(), 300, 400, ExifInterface.ORIENTATION_NORMAL));
        // Closing with a blank edit box adds nothing, so the count stays at 5.
        again.get().edttext.setText("");
        again.pause().stop().destroy();
        assertEquals(5, new TextDatabase().getTexts(editor).size());
    }

    @Test
    public void aDownloadedImageBecomesASticker() throws Exception {
        // The 20×30 image served below later shows up as the sticker's height of 30.
        Bitmap image = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sticker.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            // Request code 99 with a "stickerurl" extra starts a download off the test thread. The
            // next line polls until a sticker appears.
            editor.onActivityResult(99, Activity.RESULT_OK, new Intent().putExtra("stickerurl",
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/sticker.png"));
            Editors.until(() -> !editor.stickerView.stickers.isEmpty());
            // A missing image adds nothing, not even the earlier download, and says so.
            editor.onActivityResult(99, Activity.RESULT_OK, new Intent().putExtra("stickerurl",
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/missing.png"));
            // HttpServer answers 404 for a path that has no context, so this download fails and a
            // toast is shown.
            Editors.until(() -> ShadowToast.getTextOfLatestToast() != null);
            Editors.idle(editor, 2000);
        } finally {
            // Stopping in finally frees the port even when a wait fails.
            server.stop(0);
        }
        // The downloaded bytes are written unchanged to tempImg.jpg, so its length equals the
        // PNG's size.
        File file = new File(Environment.getExternalStorageDirectory(), "Share Images/sent/tempImg.jpg");
        assertEquals(png.size(), file.length());
        assertEquals(1, editor.stickerView.stickers.size());
        assertEquals(30, editor.stickerView.getCurrentSticker().getHeight());
        // The progress indicator is cleared once the download has ended.
        assertNull(EditorHelper.getInstance().progress);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
    }
}
