package bralenix.onphoto.textonphoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Opens the editor as the program does (launcher, photo request, editor) and drives it. */
public class Editors {
    /** A JPEG of width x height, left half red and right half blue, with the given EXIF orientation. */
    public static File writePhoto(File dir, int width, int height, int orientation) throws Exception {
        return writePhoto(dir, width, height, orientation, Color.RED, Color.BLUE);
    }

    public static File writePhoto(File dir, int width, int height, int orientation, int left, int right) throws Exception {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint();
        paint.setColor(left);
        canvas.drawRect(0, 0, width / 2f, height, paint);
        paint.setColor(right);
        canvas.drawRect(width / 2f, 0, width, height, paint);
        File file = new File(dir, "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file;
    }

    /** Starts the launcher, answers its photo request with the file and opens the editor it starts. */
    public static ActivityController<ActivityTextOnImageEditor> open(File photo) {
        return open(Uri.fromFile(photo));
    }

    public static ActivityController<ActivityTextOnImageEditor> open(Uri photo) {
        Activity main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().setData(photo));
        Intent editor = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityTextOnImageEditor.class, editor).setup();
    }

    /** Lets the time pass, drawing the window so that pre-draw listeners run. */
    public static void idle(Activity activity, long millis) {
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work (Glide, downloads) and the main looper's time run until the condition holds, 10 s at most. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** What the window shows. */
    public static Bitmap screen(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        return shot;
    }

    /** Lays the list out, then taps its item as a finger does. */
    public static void tapItem(Activity activity, RecyclerView list, int position) {
        idle(activity, 100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The editor open on a small photo, with a new text sticker selected. */
    public static ActivityTextOnImageEditor withText(File dir) throws Exception {
        ActivityTextOnImageEditor editor = open(writePhoto(dir, 300, 400, ExifInterface.ORIENTATION_NORMAL)).get();
        editor.lltexteditor.performClick();
        return editor;
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
