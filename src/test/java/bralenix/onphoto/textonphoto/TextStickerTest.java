/*
 * Robolectric tests of the editor's sticker tools. Most tests start from Editors.withText, which
 * returns an editor whose selected sticker is a text sticker reading "Hello!". A test clicks a
 * tool, taps an item in a list or moves a slider, then checks the sticker's text and stroke
 * paints, its layout and its size. current() reads the selected sticker as a TextSticker. The last
 * tests add shapes, listed stickers and a snapshot of the text preview, all of which are picture
 * stickers.
 */
package bralenix.onphoto.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.text.Layout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Text stickers, their colours, outline, shadow, layout and font; shapes and stickers. */
@RunWith(RobolectricTestRunner.class)
public class TextStickerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The cast throws if a picture sticker is selected, so tests that add shapes read
     * getCurrentSticker directly.
     */
    public static TextSticker current(ActivityTextOnImageEditor editor) {
        return (TextSticker) editor.stickerView.getCurrentSticker();
    }

    @Test
    public void addsASelectedTextStickerThatFollowsTyping() throws Exception {
        // A new text sticker is white at size 20 and centred horizontally in the sticker view
        // within 1 px.
        ActivityTextOnImageEditor editor = Editors.withText(folder.getRoot());
        TextSticker sticker = current(editor);
        assertEquals("Hello!", sticker.text);
        assertEquals("Hello!", editor.edttext.getText().toString());
        assertEquals(Color.WHITE, sticker.textPaint.getColor());
        assertEquals(20f, sticker.textPaint.getTextSize(), 0.01f);
        float[] center = sticker.getCenter();
        assertEquals(editor.stickerView.getWidth() / 2f, center[0], 1f);
        int width = sticker.getWidth();

        // Typing into the edit box lays the sticker out again, so its text follows and its width
        // grows.
        editor.edttext.setText("Hello, world!");
        assertEquals("Hello, world!", sticker.text);
        assertTrue(sticker.getWidth() > width);
    }

    @Test
    public void typingOrSlidingWithNothingSelectedAsksForAnObject() throws Exception {
        // With no text added, nothing is selected, so typing and moving the size slider each show
        // a toast.
        ActivityTextOnImageEditor editor = Editors.open(
                Editors.writePhoto(folder.getRoot(), 300, 400, ExifInterface.ORIENTATION_NORMAL)).get();
        editor.edttext.setText("words");
        assertEquals("Please select object", ShadowToast.getTextOfLatestToast());
        // Resetting the toasts means the next check sees only the slider's own toast.
        ShadowToast.reset();
        editor.seekbartextsize.setProgress(50);
        assertEquals("Please select object", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void coloursTheTextAtTheSlidersAlpha() throws Exception {
        ActivityTextOnImageEditor editor = Editors.withText(folder.getRoot());
        editor.llTextColor.performClick();
        // Colour item 2 is red at alpha 128. Setting the slider's progress to 0 makes it fully
        // opaque.
        Editors.tapItem(editor, editor.Rvcolorlist, 2);
        assertEquals(Color.argb(128, 255, 0, 0), current(editor).textPaint.getColor());
        editor.seekBarColorPicker.setProgress(0);
        assertEquals(Color.RED, current(editor).textPaint.getColor());
    }

    @Test
    public void drawsABackgroundOfThePickedColourBehindTheText() throws Exception {
        ActivityTextOnImageEditor editor = Editors.withText(folder.getRoot());
        editor.llTextbackground.performClick();
        Editors.tapItem(editor, editor.Rvcolorlist, 4);
        TextSticker sticker = current(editor);
        // Drawing into a bitmap of the sticker's own size lets a corner pixel show the blue
        // background at alpha 128, compared as numbers within 0x01010101.
        Bitmap drawn = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.drawContent(new Canvas(drawn));
        assertEquals(Color.argb(128, 0, 0, 255), drawn.getPixel(1, 1), 0x01010101);
    }

    @Test
    public void castsAShadowAtTheSlidersOffsetsOnADottedTrack() throws Exception {
        ActivityTextOnImageEditor editor = Editors.withText(folder.getRoot());
        editor.llTextshadow.performClick();
        Editors.tapItem(editor, editor.Rvcolorlist, 4);
        // A shadow progress of 25 gives offsets of +5 and −5 in the picked blue. The stroke paint
        // gets the same offsets, so the outline casts a matching shadow.
        editor.seekBarshadowcolor.setProgress(25);
        TextSticker sticker = current(editor);
        assertEquals(5f, sticker.textPaint.getShadowLayerDx(), 0f);
        assertEquals(-5f, sticker.textPaint.getShadowLayerDy(), 0f);
        assertEquals(Color.BLUE, sticker.textPaint.getShadowLayerColor());
        assertEquals(-5f, sticker.strokePaint.getShadowLayerDy(), 0f);

        DottedSeekbar slider = editor.seekBarshadowcolor;
        // The slider needs a nonzero size, because createBitmap throws for a width or height of 0.
        Editors.idle(editor, 100);
        Bitmap track = Bitmap.createBitmap(slider.getWidth(), slider.getHeight(), Bitmap.Config.ARGB_8888);
        slider.draw(new Canvas(track));
        // The dot checked lies 9/40 of the way along the padded track, 6 px above the centre line.
        int dotX = slider.getPaddingLeft() + (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight()) * 9 / 40;
        assertEquals(Color.WHITE, track.getPixel(dotX, slider.getHeight() / 2 - 6));
    }

    @Test
    public void outlinesTheTextInThePickedColourAtTheSlidersWidth() throws Exception {
        ActivityTextOnImageEditor editor = Editors.withText(folder.getRoot());
        editor.llborder.performClick();
        // Colour item 3 turns on the outline at width 1.5. A slider progress of 60 gives a width
        // of 6, and the wider outline widens the sticker.
        Editors.tapItem(editor, editor.Rvcolorlist, 3);
        TextSticker sticker = current(editor);
        assertTrue(sticker.drawStroke);
        assertEquals(1.5f, sticker.strokePaint.getStrokeWidth(), 0f);
        int width = sticker.getWidth();
        editor.borderSeekbar.setProgress(60);
        assertEquals(6f, sticker.strokePaint.getStrokeWidth(), 0f);
        // Forcing the alpha to FF compares only the outline colour's RGB.
        assertEquals(Color.GREEN, sticker.strokePaint.getColor() | 0xFF000000);
        assertTrue(sticker.getWidth() > width);
    }

    @Test
    public void alignmentCyclesLeftRightCentre() throws Exception {
        ActivityTextOnImageEditor editor = Editors.withText(folder.getRoot());
        // Two lines of different lengths make the alignment matter. Clicks move through left,
        // right and centre in that order.
        editor.edttext.setText("one\nthree");
        Layout.Alignment[] expected = {Layout.Alignment.ALIGN_LEFT, Layout.Alignment.ALIGN_RIGHT, Layout.Alignment.ALIGN_CENTER};
        for (Layout.Alignment alignment : expected) {
            editor.llTextalign.performClick();
            assertEquals(alignment, current(editor).textLayout.getAlignment());
        }
    }

    @Test
    public void sizeAndLetterSpacingChangeTheTextAndTheSticker() throws Exception {
        ActivityTextOnImageEditor editor = Editors.withText(folder.getRoot());
        TextSticker sticker = current(editor);
        int width = sticker.getWidth();
        // A size progress of 40 gives a text size of 40 and a taller, wider sticker. A spacing
        // progress of 25 gives 0.25 in both paints and widens it again.
        editor.seekbartextsize.setProgress(40);
        assertEquals(40f, sticker.textPaint.getTextSize(), 0.01f);
        assertTrue(sticker.getHeight() > 40);
        int sized = sticker.getWidth();
        assertTrue(sized > width);
        editor.seekbartextspace.setProgress(25);
        assertEquals(0.25f, sticker.textPaint.getLetterSpacing(), 0f);
        assertEquals(0.25f, sticker.strokePaint.getLetterSpacing(), 0f);
        assertTrue(sticker.getWidth() > sized);
    }

    @Test
    public void listsTheFontsAndSetsTheTappedOne() throws Exception {
        ActivityTextOnImageEditor editor = Editors.withText(folder.getRoot());
        editor.llTextstyle.performClick();
        // The font list has one item per file in assets/fonts. Tapping DejaVuSansMono gives both
        // paints the same Typeface object and changes the sticker's width.
        assertEquals(editor.getAssets().list("fonts").length, editor.RvFontlist.getAdapter().getItemCount());
        TextSticker sticker = current(editor);
        int width = sticker.getWidth();
        int mono = java.util.Arrays.asList(editor.fontNames).indexOf("DejaVuSansMono.ttf");
        Editors.tapItem(editor, editor.RvFontlist, mono);
        assertNotNull(sticker.textPaint.getTypeface());
        assertSame(sticker.textPaint.getTypeface(), sticker.strokePaint.getTypeface());
        assertNotEquals(width, sticker.getWidth());
    }

    @Test
    public void shapesAndListedStickersBecomePictureStickers() throws Exception {
        ActivityTextOnImageEditor editor = Editors.withText(folder.getRoot());
        editor.llTextshape.performClick();
        // There are seven shapes, and shape 3 becomes a 64 px wide DrawableSticker.
        assertEquals(7, editor.Rvshapelist.getAdapter().getItemCount());
        Editors.tapItem(editor, editor.Rvshapelist, 3);
        DrawableSticker shape = (DrawableSticker) editor.stickerView.getCurrentSticker();
        assertEquals(64, shape.getWidth());

        editor.llemoji.performClick();
        assertEquals(3, editor.Rvsticker_list.getAdapter().getItemCount());
        Editors.tapItem(editor, editor.Rvsticker_list, 0);
        // Three stickers are now present: the text, the shape and the listed sticker. The last one
        // draws the very object stored in EditorHelper.stickers[0].
        assertEquals(3, editor.stickerView.stickers.size());
        assertSame(EditorHelper.getInstance().stickers[0], editor.stickerView.getCurrentSticker().drawable);
    }

    @Test
    public void turnsTheTextViewsLookIntoASticker() throws Exception {
        ActivityTextOnImageEditor editor = Editors.withText(folder.getRoot());
        editor.tvText.setText("A quote");
        // Idling lays out the preview after its text changes, so the done button captures it at
        // its real size as a picture sticker.
        Editors.idle(editor, 100);
        editor.imgtextdone.performClick();
        Sticker sticker = editor.stickerView.getCurrentSticker();
        assertTrue(sticker instanceof DrawableSticker);
        assertEquals(editor.tvText.getWidth(), sticker.getWidth());
        assertEquals(editor.tvText.getHeight(), sticker.getHeight());
    }
}
