package com.draronor.apps.pelvevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.draronor.apps.pelvevex.Activity.FolderActivityView;
import com.draronor.apps.pelvevex.Activity.Super_Folder;
import com.draronor.apps.pelvevex.Activity.Super_List;
import com.draronor.apps.pelvevex.Class.Asynctask_superlist;
import com.draronor.apps.pelvevex.Class.Scannerfolder;
import com.draronor.apps.pelvevex.Class.Scanners;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/**
 * Helpers for driving the app under Robolectric: real JPEG files on the external storage, waiting
 * for background work, following started activities and tapping grid cells.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The app keeps scan results and selections in static lists, which outlive one test. */
    @Before
    public void clearStaticState() {
        Scanners.listImageB.clear();
        Scanners.folderImage.clear();
        Scannerfolder.folderImage.clear();
        FolderActivityView.folderlist.clear();
        FolderActivityView.image_paths.clear();
        Super_Folder.picture_pathz.clear();
        Super_Folder.folderl.clear();
        Super_List.selected_pathn.clear();
        Super_List.selected_positionn.clear();
        Super_List.saved_selected_pathn.clear();
        Super_List.clickedn = false;
        Asynctask_superlist.images.clear();
    }

    public static File storage(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /** A real JPEG of exactly the given size (trailing bytes after the image are ignored). */
    public static File photo(String path, int size) throws IOException {
        File file = storage(path);
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        byte[] bytes = java.util.Arrays.copyOf(jpeg.toByteArray(), Math.max(size, jpeg.size()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes, 0, size);
        }
        return file;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for background tasks and image loads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Starts the activity that from started last, checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static RecyclerView layout(RecyclerView list) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    public static View cell(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = layout(list).findViewHolderForAdapterPosition(position);
        assertNotNull("no cell " + position, holder);
        return holder.itemView;
    }

    /** Taps the picture of a grid cell. */
    public static void tapPicture(RecyclerView list, int position) {
        cell(list, position).findViewById(R.id.image).performClick();
        idle();
    }

    /** A finger tap on a list row, as a person does it. */
    public static void touch(RecyclerView list, int position) {
        View row = cell(list, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** True once an image, not a placeholder or error colour, is shown. */
    public static boolean loaded(View view) {
        Drawable drawable = ((ImageView) view).getDrawable();
        return drawable != null && !(drawable instanceof ColorDrawable);
    }
}
