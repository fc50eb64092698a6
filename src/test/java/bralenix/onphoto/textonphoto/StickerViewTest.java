/*
 * Works the sticker view of an editor opened on a 300x400 photo, where @Before adds one shape
 * sticker by tapping item 1 of the shape list. drag sends down, move and up at view coordinates,
 * so a drag with equal ends acts as a tap. getCorners returns four x, y pairs; taps on pair 0
 * delete, pair 1 flips, and pair 3 zooms and turns, as the second test shows. drawn paints the
 * view over black so the colour just outside a corner can be read.
 */
package bralenix.onphoto.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bralenix.onphoto.textonphoto.sticker.ImageStickerView;

/** Handling the stickers on the canvas, and the touch rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    public ActivityTextOnImageEditor editor;
    public ImageStickerView view;

    @Before
    public void addShape() throws Exception {
        editor = Editors.open(Editors.writePhoto(folder.getRoot(), 300, 400, ExifInterface.ORIENTATION_NORMAL)).get();
        view = editor.stickerView;
        editor.llTextshape.performClick();
        Editors.tapItem(editor, editor.Rvshapelist, 1);
    }

    public void drag(float fromX, float fromY, float toX, float toY) {
        Editors.touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        Editors.touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        Editors.touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void aTapSelectsTheTopmostStickerUnderTheFingerAndADragMovesIt() {
        Sticker first = view.getCurrentSticker();
        editor.llTextshape.performClick();
        Editors.tapItem(editor, editor.Rvshapelist, 2);
        // The second shape is added last, so it is the current sticker and lies above the first.
        Sticker top = view.getCurrentSticker();
        float[] center = first.getCenter();

        // A tap at (5, 5), away from both stickers, clears the selection.
        drag(5, 5, 5, 5);
        assertNull(view.getCurrentSticker());
        drag(center[0], center[1], center[0], center[1]);
        // Both stickers cover the first one's centre, and the tap picks the one added last.
        assertSame(top, view.getCurrentSticker());

        drag(center[0], center[1], center[0] + 30, center[1] + 20);
        assertEquals(center[0] + 30, top.getCenter()[0], 0.01f);
        assertEquals(center[1] + 20, top.getCenter()[1], 0.01f);
        // Only the selected sticker moves by (30, 20); the first one stays where it was.
        assertEquals(center[0], first.getCenter()[0], 0.01f);
    }

    @Test
    public void theIconsFlipZoomAndTurnAndDeleteTheSelectedSticker() {
        Sticker sticker = view.getCurrentSticker();
        float[] c = sticker.getCorners();
        drag(c[2], c[3], c[2], c[3]);
        float[] flipped = sticker.getCorners();
        // Tapping pair 1 flips the sticker: corner 0's x is now to the right of corner 1's, and a
        // second tap restores it.
        assertTrue(flipped[0] > flipped[2]);
        drag(flipped[2], flipped[3], flipped[2], flipped[3]);
        assertEquals(c[0], sticker.getCorners()[0], 0.01f);

        // From the right-bottom corner, (32, 32) off the centre, to (-64, 64) off it: twice the size, turned 90 degrees.
        float[] center = sticker.getCenter();
        // The distance from the centre grows from 32√2 to 64√2, a factor of 2, and its angle goes
        // from 45 to 135 degrees, a quarter turn.
        drag(c[6], c[7], center[0] - 64, center[1] + 64);
        float[] turned = sticker.getCorners();
        assertEquals(0, turned[2] - turned[0], 0.01f);
        // Corners 0 and 1 now share an x and lie 128 apart in y: the 64-wide sticker has doubled
        // and turned onto its side.
        assertEquals(128, turned[3] - turned[1], 0.01f);
        // Zooming and turning keep the centre where it was.
        assertEquals(center[0], sticker.getCenter()[0], 0.01f);

        // A tap on pair 0 removes the sticker from stickers and clears the selection.
        drag(turned[0], turned[1], turned[0], turned[1]);
        assertNull(view.getCurrentSticker());
        assertFalse(view.stickers.contains(sticker));
    }

    @Test
    public void lockedTheViewIgnoresTouchesAndShowsNoBorderOrIcons() {
        Sticker sticker = view.getCurrentSticker();
        float[] c = sticker.getCorners();
        // While the view is unlocked, the pixel 4 px outside corner 0 shows the selection's drawn
        // colour.
        assertEquals(0xFFD32F2F, drawn().getPixel((int) c[0] - 4, (int) c[1] - 4));

        view.setLocked(true);
        // Once locked, that pixel no longer shows it.
        assertNotEquals(0xFFD32F2F, drawn().getPixel((int) c[0] - 4, (int) c[1] - 4));
        float[] center = sticker.getCenter();
        drag(center[0], center[1], center[0] + 30, center[1]);
        // A drag on the locked view leaves the centre unmoved.
        assertEquals(center[0], sticker.getCenter()[0], 0.01f);
        drag(c[0], c[1], c[0], c[1]);
        // A tap where the delete icon was drawn removes nothing.
        assertTrue(view.stickers.contains(sticker));
    }

    @Test
    public void constrainedTheStickersCentreStaysInsideTheView() {
        Sticker sticker = view.getCurrentSticker();
        float[] center = sticker.getCenter();
        drag(center[0], center[1], center[0] + 1000, center[1] - 1000);
        // A drag far up and to the right is expected to stop the centre at the view's right edge
        // (x = width) and its top edge (y = 0).
        assertEquals(view.getWidth(), sticker.getCenter()[0], 0.01f);
        assertEquals(0, sticker.getCenter()[1], 0.01f);
    }

    public Bitmap drawn() {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The black fill means any other colour read comes from the view's own drawing.
        bitmap.eraseColor(Color.BLACK);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
