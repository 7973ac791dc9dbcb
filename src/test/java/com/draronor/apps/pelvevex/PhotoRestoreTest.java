/*
 * Drives the restore flow under Robolectric. It scans test storage into the photo list and taps
 * restore, with and without the paid flag in the "sp" preferences. It then checks the copies in
 * MainFragment.RESTORE_DIR byte for byte, the toast, and the Restore_Pictures and
 * FolderActivityView screens reached afterwards. The public static helpers markPaid,
 * buyInDialogCopiesNothing and restoredToast are reusable by other tests, and they build on
 * PhotoScanTest's scan helpers. Each paid test writes the flag before it scans, and tests that
 * open a Scanning_list end with onBackPressed.
 */
package com.draronor.apps.pelvevex;

import static com.draronor.apps.pelvevex.PhotoScanTest.grid;
import static com.draronor.apps.pelvevex.PhotoScanTest.scan;
import static com.draronor.apps.pelvevex.PhotoScanTest.scanToList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draronor.apps.pelvevex.Activity.FolderActivityView;
import com.draronor.apps.pelvevex.Activity.Restore_Pictures;
import com.draronor.apps.pelvevex.Activity.Scanning_list;
import com.draronor.apps.pelvevex.Activity.Searching;
import com.draronor.apps.pelvevex.Fragment.MainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Jobs 5 to 7: restore behind the purchase, the restored pictures and the folder view. */
public class PhotoRestoreTest extends AppTestBase {

    /** The paid flag, as the purchase stores it; only tests set it. */
    public static void markPaid() {
        // Uses commit rather than apply, so the value is written before the method returns and
        // before the scan screens start.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp", Context.MODE_PRIVATE).edit()
                .putString("buy_bar", "rest_purchase").commit();
    }

    /**
     * Taps the buy button of the restore dialog: the purchase flow runs, ends unpaid, and the
     * picture is not copied.
     */
    public static void buyInDialogCopiesNothing(String name) throws Exception {
        // Takes the most recent dialog in the app, so the caller must have just tapped restore
        // with no other dialog opened since.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // dbtn1 must close the dialog. The idle calls around it let queued main-thread work run
        // before the dialog state and the file are checked.
        dialog.findViewById(R.id.dbtn1).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // The 200 ms pause gives any background copy time to write, so the missing file below
        // means nothing was copied rather than not copied yet.
        Thread.sleep(200);
        idle();
        // Looks for the name a lowercase a.jpg source keeps, as the paid test shows.
        assertFalse(new File(MainFragment.RESTORE_DIR, name).exists());
    }

    /** Waits for the restore's toast. */
    public static String restoredToast() throws Exception {
        // Waits on the latest toast only, so a later toast without "Restored" keeps it waiting.
        // The null check covers the time before any toast appears.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("Restored"));
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Without markPaid, one selected picture plus restore brings up the purchase dialog, and its
     * buy path must leave RESTORE_DIR without a.jpg.
     */
    @Test
    public void unpaidRestoreShowsDialogWhosePurchaseCopiesNothing() throws Exception {
        photo("DCIM/a.jpg", 2048);
        Scanning_list list = scanToList();
        // A selection is needed first: restore_btn stays GONE while nothing is checked, as
        // PhotoScanTest shows.
        PhotoScanTest.tapPicture(grid(list), 0);
        list.findViewById(R.id.restore_btn).performClick();
        buyInDialogCopiesNothing("a.jpg");
        // Back clears the selection, so later lists start with nothing checked.
        list.onBackPressed();
    }

    /**
     * With the flag set, select all plus restore copies both files. RESTORE_DIR ends in a slash,
     * so the toast reads "2 Images Restored to .../Restored Photos/".
     */
    @Test
    public void paidRestoreCopiesSelectionAndShowsRestoredPictures() throws Exception {
        File a = photo("DCIM/a.jpg", 2048);
        File b = photo("Pictures/x/b.jpeg", 3000);
        markPaid();
        Scanning_list list = scanToList();
        list.findViewById(R.id.select_all_btn).performClick();
        list.findViewById(R.id.restore_btn).performClick();
        assertEquals("2 Images Restored to " + MainFragment.RESTORE_DIR, restoredToast());
        // These lowercase names come out unchanged, unlike the upper-case camera names below.
        assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(new File(MainFragment.RESTORE_DIR, "a.jpg").toPath()));
        assertArrayEquals(Files.readAllBytes(b.toPath()), Files.readAllBytes(new File(MainFragment.RESTORE_DIR, "b.jpeg").toPath()));

        // scan_icon opens Restore_Pictures with the restored source paths under "allrest".
        // contains is used because the extra is a single string, which a later test builds as a
        // JSON array.
        list.findViewById(R.id.scan_icon).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(Restore_Pictures.class.getName(), open.getComponent().getClassName());
        String restored = open.getStringExtra("allrest");
        assertTrue(restored.contains(a.getAbsolutePath()) && restored.contains(b.getAbsolutePath()));
        list.onBackPressed();
    }

    /**
     * Upper-case .JPG files pass the scan, and each copy gets .jpg added after its full name:
     * IMG_1.JPG becomes IMG_1.JPG.jpg. The two copies stay separate files with their own bytes.
     */
    @Test
    public void cameraPhotosWithUpperCaseSuffixAreFoundAndEachRestoredUnderItsOwnName() throws Exception {
        File one = photo("DCIM/Camera/IMG_1.JPG", 2048);
        File two = photo("DCIM/Camera/IMG_2.JPG", 3072);
        markPaid();
        Scanning_list list = scanToList();
        assertEquals(2, grid(list).getAdapter().getItemCount());
        list.findViewById(R.id.select_all_btn).performClick();
        list.findViewById(R.id.restore_btn).performClick();
        assertEquals("2 Images Restored to " + MainFragment.RESTORE_DIR, restoredToast());
        assertArrayEquals(Files.readAllBytes(one.toPath()), Files.readAllBytes(new File(MainFragment.RESTORE_DIR, "IMG_1.JPG.jpg").toPath()));
        assertArrayEquals(Files.readAllBytes(two.toPath()), Files.readAllBytes(new File(MainFragment.RESTORE_DIR, "IMG_2.JPG.jpg").toPath()));
        list.onBackPressed();
    }

    /**
     * Starts Restore_Pictures directly with an "allrest" JSON array naming one path twice. The
     * duplicate is kept as its own cell, and the second cell's image must still load.
     */
    @Test
    public void restorePicturesShowsACellPerGivenPath() throws Exception {
        File a = photo("DCIM/a.jpg", 2048);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Restore_Pictures.class)
                .putExtra("allrest", "[\"" + a.getAbsolutePath() + "\",\"" + a.getAbsolutePath() + "\"]");
        Restore_Pictures pictures = Robolectric.buildActivity(Restore_Pictures.class, intent).setup().get();
        final RecyclerView cells = layout((RecyclerView) pictures.findViewById(R.id.recycler_view));
        assertEquals(2, cells.getAdapter().getItemCount());
        waitFor(() -> loaded(cell(cells, 1).findViewById(R.id.Imagex)));
    }

    /**
     * Photos in DCIM and in Pictures/x come out as a single folder tile labelled "2 Picture".
     */
    @Test
    public void folderViewAfterScanOpensItsPhotos() throws Exception {
        photo("DCIM/a.jpg", 2048);
        photo("Pictures/x/b.jpg", 2048);
        Searching searching = scan();
        searching.findViewById(R.id.folders_btn).performClick();
        FolderActivityView folders = next(searching, FolderActivityView.class);
        final RecyclerView tiles = layout((RecyclerView) folders.findViewById(R.id.recyclerview));
        assertEquals(1, tiles.getAdapter().getItemCount());
        assertEquals("2 Picture", ((TextView) cell(tiles, 0).findViewById(R.id.folder_counts)).getText().toString());
        waitFor(() -> loaded(cell(tiles, 0).findViewById(R.id.image)));

        // Tapping the tile's image opens Scanning_list with "act" set to "folder", showing both
        // photos.
        cell(tiles, 0).findViewById(R.id.image).performClick();
        Scanning_list list = next(folders, Scanning_list.class);
        assertEquals("folder", list.getIntent().getStringExtra("act"));
        assertEquals(2, grid(list).getAdapter().getItemCount());

        // Back from the folder view must start Searching.
        folders.onBackPressed();
        next(folders, Searching.class);
    }

    /**
     * Builds the adapter by hand over image_paths whose first list is empty. Tile 0 then reports
     * the second list's 2 pictures and opens with position 1.
     */
    @Test
    public void folderTileOverAnEmptyListShowsAndOpensTheNextList() throws Exception {
        FolderActivityView folders = Robolectric.buildActivity(FolderActivityView.class).setup().get();
        ArrayList<String> second = new ArrayList<>();
        second.add("/x/1.jpg");
        second.add("/x/2.jpg");
        // image_paths is static, so anything left by earlier tests is cleared first.
        FolderActivityView.image_paths.clear();
        FolderActivityView.image_paths.add(new ArrayList<String>());
        FolderActivityView.image_paths.add(second);
        ArrayList<String> thumbnails = new ArrayList<>();
        // One thumbnail path, for the one tile read below.
        thumbnails.add("/x/1.jpg");
        RecyclerView tiles = folders.findViewById(R.id.recyclerview);
        tiles.setAdapter(folders.new SimpleStringRecyclerViewAdapter(folders, thumbnails));
        assertEquals("2 Picture", ((TextView) cell(tiles, 0).findViewById(R.id.folder_counts)).getText().toString());
        cell(tiles, 0).findViewById(R.id.image).performClick();
        assertEquals(1, shadowOf(folders).getNextStartedActivity().getIntExtra("position", 0));
    }
}
