/*
 * Tests the screens for photos already restored. Hidden_photos lists the media in the Restored
 * Photos folder and saves their paths as JSON in the default preferences. Restore_views pages
 * through saved paths from a given position. It also checks BaseActivity.copyDirectory on a nested
 * tree, and that the native ad containers stay empty and hidden. openRestored reaches
 * Hidden_photos from the home screen, savedPaths reads back what was saved, and page finds a pager
 * page's image view.
 */
package com.draronor.apps.pelvevex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draronor.apps.pelvevex.Activity.BaseActivity;
import com.draronor.apps.pelvevex.Activity.Hidden_photos;
import com.draronor.apps.pelvevex.Activity.Language;
import com.draronor.apps.pelvevex.Activity.Restore_views;
import com.draronor.apps.pelvevex.Activity.Slider;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Jobs 12, 13, 15 and 16: restored photos, the full-screen viewer, copyDirectory and the ads. */
public class RestoredPhotosTest extends AppTestBase {

    /**
     * Goes through the home screen's restored_btn, so Slider's setting of the restore folder runs
     * first.
     */
    public static Hidden_photos openRestored() {
        Slider home = Robolectric.buildActivity(Slider.class).setup().get();
        home.findViewById(R.id.restored_btn).performClick();
        return next(home, Hidden_photos.class);
    }

    /**
     * Parses "Arraylist_imagespath" with Gson into a raw ArrayList, whose items are Strings for a
     * JSON array of strings. A missing key gives null json, for which Gson returns null.
     */
    @SuppressWarnings("deprecation")
    public static ArrayList<String> savedPaths() {
        String json = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("Arraylist_imagespath", null);
        return new Gson().fromJson(json, ArrayList.class);
    }

    /**
     * The folder holds five files and a directory named album.jpg, and the grid shows four: jpg,
     * png, mp4 and upper-case JPG. notes.txt and the directory are left out. The same four paths
     * are saved, the grid has two columns, and tapping cell 1 opens Restore_views on page 1 of 4.
     */
    @Test
    public void restoredPhotosListsMediaFilesAndOpensTheViewer() throws Exception {
        photo("Restored Photos/r1.jpg", 2048);
        photo("Restored Photos/r2.png", 2048);
        photo("Restored Photos/r3.mp4", 2048);
        photo("Restored Photos/notes.txt", 2048);
        photo("Restored Photos/R4.JPG", 2048);
        // A directory with an image suffix, so the name alone does not decide what is listed.
        storage("Restored Photos/album.jpg").mkdirs();
        Hidden_photos restored = openRestored();
        RecyclerView grid = layout(restored.recyclerView);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.VISIBLE, restored.img_found_layout.getVisibility());
        ArrayList<String> saved = savedPaths();
        assertEquals(4, saved.size());
        assertTrue(saved.contains(storage("Restored Photos/r3.mp4").getPath()));
        assertTrue(saved.contains(storage("Restored Photos/R4.JPG").getPath()));

        cell(grid, 1).performClick();
        Restore_views viewer = next(restored, Restore_views.class);
        assertEquals(1, viewer.getIntent().getIntExtra("position", 0));
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals(4, viewer.adapter.getCount());
    }

    /**
     * An existing but empty folder shows img_notfound_layout, hides img_found_layout, and back_btn
     * finishes the activity.
     */
    @Test
    public void emptyRestoreFolderShowsNotFoundWithBackButton() {
        storage("Restored Photos").mkdirs();
        Hidden_photos restored = openRestored();
        assertEquals(View.VISIBLE, restored.img_notfound_layout.getVisibility());
        assertEquals(View.GONE, restored.img_found_layout.getVisibility());
        assertEquals(View.VISIBLE, restored.back_btn.getVisibility());
        restored.back_btn.performClick();
        assertTrue(restored.isFinishing());
    }

    /**
     * The viewer gets its paths straight from the preference, without Hidden_photos. It opens at
     * position 1, and both pages must be built and loaded before btnClose finishes it.
     */
    @Test
    public void viewerPagesFromThePositionAndCloses() throws Exception {
        File a = photo("Restored Photos/a.jpg", 2048);
        File b = photo("Restored Photos/b.jpg", 2048);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Arraylist_imagespath", new Gson().toJson(Arrays.asList(a.getPath(), b.getPath()))).commit();
        final Restore_views viewer = Robolectric.buildActivity(Restore_views.class,
                new android.content.Intent().putExtra("position", 1)).setup().get();
        final ViewPager pager = viewer.viewPager;
        assertEquals(1, pager.getCurrentItem());
        // A child count of 2 means the pager has created both pages.
        waitFor(() -> pager.getChildCount() == 2 && loaded(page(pager, 0)) && loaded(page(pager, 1)));
        ((ViewGroup) page(pager, 1).getParent()).findViewById(R.id.btnClose).performClick();
        assertTrue(viewer.isFinishing());
    }

    /**
     * imgDisplay is the image inside a page's root view.
     */
    public static View page(ViewPager pager, int index) {
        return pager.getChildAt(index).findViewById(R.id.imgDisplay);
    }

    /**
     * copyDirectory must create new/parent/copy though no part of it exists, copy the nested
     * sub/deeper file byte for byte, and leave the source tree in place.
     */
    @Test
    public void copyDirectoryCopiesATreeIntoAMissingParent() throws Exception {
        File tree = storage("tree");
        File a = photo("tree/a.jpg", 1500);
        File b = photo("tree/sub/deeper/b.jpg", 2500);
        File target = storage("new/parent/copy");
        // Called on a BaseActivity made with new, outside any activity lifecycle.
        new BaseActivity().copyDirectory(tree, target);
        assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(new File(target, "a.jpg").toPath()));
        assertArrayEquals(Files.readAllBytes(b.toPath()), Files.readAllBytes(new File(target, "sub/deeper/b.jpg").toPath()));
        assertTrue(tree.exists());
    }

    /**
     * Both the language screen's and Hidden_photos' native ad containers end with no child views
     * and GONE.
     */
    @Test
    public void nativeAdContainersStayEmpty() {
        Language language = StartAndHomeTest.launch();
        ViewGroup languageAd = language.native_ad_container_lang;
        assertEquals(0, languageAd.getChildCount());
        assertEquals(View.GONE, languageAd.getVisibility());
        Hidden_photos restored = openRestored();
        assertEquals(0, restored.native_ad_container_hid.getChildCount());
        assertEquals(View.GONE, restored.native_ad_container_hid.getVisibility());
    }
}
