/*
 * Drives the folder scan end to end under Robolectric, starting from the home screen. Searching in
 * folder mode fills Scannerfolder's static map, Super_Folder turns the map into tiles, and a tile
 * opens Super_List, whose listing task fills Asynctask_superlist.images. The helpers chain these
 * screens by building each activity from the intent the previous one started. The tests cover
 * grouping and filtering, selection and deletion, the broadcast sent when leaving Super_List, and
 * restore with and without the paid state. Restore checks reuse helpers from PhotoRestoreTest, and
 * the base class resets the static lists before each test.
 */
package com.draronor.apps.pelvevex;

import static com.draronor.apps.pelvevex.PhotoRestoreTest.buyInDialogCopiesNothing;
import static com.draronor.apps.pelvevex.PhotoRestoreTest.markPaid;
import static com.draronor.apps.pelvevex.PhotoRestoreTest.restoredToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draronor.apps.pelvevex.Activity.Restore_Pictures;
import com.draronor.apps.pelvevex.Activity.Searching;
import com.draronor.apps.pelvevex.Activity.Slider;
import com.draronor.apps.pelvevex.Activity.Super_Folder;
import com.draronor.apps.pelvevex.Activity.Super_List;
import com.draronor.apps.pelvevex.Class.Asynctask_superlist;
import com.draronor.apps.pelvevex.Class.Scannerfolder;
import com.draronor.apps.pelvevex.Fragment.MainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Jobs 8 to 11: the folder scan, Super_Folder and Super_List. */
public class FolderScanTest extends AppTestBase {

    /** From the home screen: scan folders and wait for the scan to end. */
    public static Searching scanFolders() throws Exception {
        // Built with setup so the home fragment's buttons exist and can be clicked.
        Slider home = Robolectric.buildActivity(Slider.class).setup().get();
        home.findViewById(R.id.scan_folders_btn).performClick();
        final Searching searching = next(home, Searching.class);
        // The load view going away marks the end of the scan. waitFor keeps idling the main looper
        // so the background task's completion can be delivered.
        waitFor(() -> searching.findViewById(R.id.load).getVisibility() == View.GONE);
        return searching;
    }

    /** Scans folders, opens Super_Folder and taps the tile of the folder given. */
    public static Super_List openFolder(String folder) throws Exception {
        Searching searching = scanFolders();
        searching.findViewById(R.id.show).performClick();
        Super_Folder folders = next(searching, Super_Folder.class);
        // Tile order follows folderl, which is built from a map, so the tile is found by absolute
        // path rather than assumed from its position.
        int tile = Super_Folder.folderl.indexOf(storage(folder).getAbsolutePath());
        cell((RecyclerView) folders.findViewById(R.id.recyclerview), tile).findViewById(R.id.image).performClick();
        final Super_List list = next(folders, Super_List.class);
        // Super_List's grid layout becoming visible is taken to mean the listing task has finished
        // loading.
        waitFor(() -> list.rec_layoutx.getVisibility() == View.VISIBLE);
        return list;
    }

    public static List<String> paths() {
        List<String> paths = new ArrayList<>();
        // Keeps only file names, in the order the listing task loaded them, so tests can compare
        // that order without absolute paths.
        for (int i = 0; i < Asynctask_superlist.images.size(); i++) {
            paths.add(new File(Asynctask_superlist.images.get(i).getPath()).getName());
        }
        return paths;
    }

    @Test
    public void folderScanGroupsPicturesAndShowsAFolderTileEach() throws Exception {
        photo("Pictures/x/a.jpg", 2048);
        photo("Pictures/x/b.jpg", 2048);
        photo("DCIM/y/c.jpeg", 4096);
        // 500 bytes is below the 1024-byte cutoff probed in the last test, so three pictures
        // remain: 2048 + 2048 + 4096 = 8192 bytes, which the scan shows as 8.0 KB.
        photo("DCIM/y/small.jpg", 500);
        Searching searching = scanFolders();
        assertEquals("Detect 3 pictures (8.0 KB)", ((TextView) searching.findViewById(R.id.number_text)).getText().toString());
        assertEquals(2, Scannerfolder.folderImage.size());
        assertEquals(2, Scannerfolder.folderImage.get(storage("Pictures/x").getAbsolutePath()).size());
        assertEquals(1, Scannerfolder.folderImage.get(storage("DCIM/y").getAbsolutePath()).size());

        searching.findViewById(R.id.show).performClick();
        Super_Folder folders = next(searching, Super_Folder.class);
        final RecyclerView tiles = layout((RecyclerView) folders.findViewById(R.id.recyclerview));
        assertEquals(2, tiles.getAdapter().getItemCount());
        // The tile index is looked up by path because the map gives no fixed order. It is
        // effectively final, so the wait lambda below can capture it.
        int x = Super_Folder.folderl.indexOf(storage("Pictures/x").getAbsolutePath());
        assertEquals(2, Super_Folder.picture_pathz.get(x).size());
        assertEquals("2 Picture", ((TextView) cell(tiles, x).findViewById(R.id.folder_counts)).getText().toString());
        // Waits until Glide has put a real image in the tile instead of the black placeholder.
        waitFor(() -> loaded(cell(tiles, x).findViewById(R.id.image)));

        cell(tiles, x).findViewById(R.id.image).performClick();
        Intent open = shadowOf(folders).getNextStartedActivity();
        assertEquals(Super_List.class.getName(), open.getComponent().getClassName());
        assertEquals(x, open.getIntExtra("positionv", -1));
        // 3 matches the number of pictures found and NotZero is the s extra Super_Folder was
        // started with; both reach Super_List as sizex and sx.
        assertEquals(3, open.getIntExtra("sizex", 0));
        assertEquals("NotZero", open.getStringExtra("sx"));
    }

    @Test
    public void superListSelectsDeletesAndGoesBackToTheUpdatedFolders() throws Exception {
        photo("Pictures/x/a.jpg", 2048);
        photo("Pictures/x/b.jpg", 3072);
        photo("Pictures/x/c.jpg", 4096);
        Super_List list = openFolder("Pictures/x");
        final RecyclerView grid = layout(list.recyclerview);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertTrue(((TextView) cell(grid, 0).findViewById(R.id.folder_counts)).getText().toString().endsWith("KB"));
        waitFor(() -> loaded(cell(grid, 0).findViewById(R.id.image)));

        // With nothing selected, delete only shows a warning toast.
        list.findViewById(R.id.delete_btn).performClick();
        assertEquals("Please select picture", ShadowToast.getTextOfLatestToast());
        tapPicture(grid, 1);
        assertEquals(View.VISIBLE, cell(grid, 1).findViewById(R.id.check_img).getVisibility());
        // A second tap on the same picture clears its mark.
        tapPicture(grid, 1);
        assertEquals(View.GONE, cell(grid, 1).findViewById(R.id.check_img).getVisibility());
        // Select all puts every loaded picture into selected_pathn, and deselect all empties the
        // list and hides the marks again.
        list.findViewById(R.id.select_all_btn).performClick();
        assertEquals(3, Super_List.selected_pathn.size());
        list.findViewById(R.id.deselect_all_btn).performClick();
        assertEquals(0, Super_List.selected_pathn.size());
        assertEquals(View.GONE, cell(grid, 0).findViewById(R.id.check_img).getVisibility());

        // Snapshot of the loaded order. Rows 2 and 0 are deleted, so only the middle name should
        // remain, whatever order the task used.
        List<String> before = paths();
        tapPicture(grid, 2);
        tapPicture(grid, 0);
        list.findViewById(R.id.delete_btn).performClick();
        assertEquals("2 file(s) deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(storage("Pictures/x/" + before.get(0)).exists());
        assertFalse(storage("Pictures/x/" + before.get(2)).exists());
        assertEquals(1, layout(grid).getAdapter().getItemCount());
        assertEquals(before.get(1), paths().get(0));

        // The receiver is registered before going back so it catches the broadcast Super_List
        // sends on leaving. Its list holds the two deleted paths.
        final List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(list).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                received.add(intent);
            }
        }, new android.content.IntentFilter("Deleted Paths"));
        list.onBackPressed();
        idle();
        assertEquals(2, received.get(0).getStringArrayListExtra("Deleted List").size());
        // Going back starts Super_Folder, whose onResume rebuilds the tile from the map, which now
        // holds only the surviving picture.
        Super_Folder folders = next(list, Super_Folder.class);
        RecyclerView tiles = layout((RecyclerView) folders.findViewById(R.id.recyclerview));
        assertEquals("1 Picture", ((TextView) cell(tiles, 0).findViewById(R.id.folder_counts)).getText().toString());
    }

    @Test
    public void deleteWithAVanishedSelectedFileRemovesOnlyTheDeletedRow() throws Exception {
        photo("Pictures/x/a.jpg", 2048);
        photo("Pictures/x/b.jpg", 3072);
        photo("Pictures/x/c.jpg", 4096);
        Super_List list = openFolder("Pictures/x");
        RecyclerView grid = layout(list.recyclerview);
        List<String> before = paths();
        tapPicture(grid, 0);
        tapPicture(grid, 2);
        // Row 0's file is removed outside the app after it was selected. Only row 2's file is
        // actually deleted, so the toast counts 1 and the grid drops only that row, leaving rows 0
        // and 1 in their first order.
        assertTrue(storage("Pictures/x/" + before.get(0)).delete());
        list.findViewById(R.id.delete_btn).performClick();
        assertEquals("1 file(s) deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(storage("Pictures/x/" + before.get(2)).exists());
        assertEquals(before.subList(0, 2), paths());
    }

    @Test
    public void unpaidFolderRestoreRunsThePurchaseAndCopiesNothing() throws Exception {
        photo("Pictures/x/a.jpg", 2048);
        Super_List list = openFolder("Pictures/x");
        tapPicture(layout(list.recyclerview), 0);
        list.findViewById(R.id.restore_btn).performClick();
        // Without markPaid, the selected picture's name is handed to PhotoRestoreTest's shared
        // helper for the unpaid restore path.
        buyInDialogCopiesNothing("a.jpg");
    }

    @Test
    public void paidFolderRestoreCopiesAndShowsRestoredPictures() throws Exception {
        File a = photo("Pictures/x/a.jpg", 2048);
        photo("Pictures/x/b.jpg", 2048);
        // markPaid runs before openFolder, so every screen opened afterwards starts with that
        // state in place.
        markPaid();
        Super_List list = openFolder("Pictures/x");
        tapPicture(layout(list.recyclerview), 0);
        // The selected path is read back rather than assumed, since the grid's order is not known
        // to the test.
        String chosen = Super_List.selected_pathn.get(0);
        list.findViewById(R.id.restore_btn).performClick();
        assertEquals("1 Images Restored to " + MainFragment.RESTORE_DIR, restoredToast());
        File copy = new File(MainFragment.RESTORE_DIR, new File(chosen).getName());
        assertArrayEquals(Files.readAllBytes(new File(chosen).toPath()), Files.readAllBytes(copy.toPath()));
        // A single file in the restore folder shows that only the selected picture was copied.
        assertEquals(1, new File(MainFragment.RESTORE_DIR).list().length);

        Button show = list.findViewById(R.id.show);
        assertEquals("Show pictures", show.getText().toString());
        show.performClick();
        Restore_Pictures pictures = next(list, Restore_Pictures.class);
        assertEquals(1, ((RecyclerView) pictures.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // The original is still in place, so restoring copies the file rather than moving it.
        assertTrue(a.exists());
    }

    @Test
    public void restoreKeepsTheNameOfAFileWithoutExtension() throws Exception {
        File plain = photo("Pictures/x/plain", 2048);
        // Building Slider runs MainFragment.onCreate, which sets the static RESTORE_DIR this test
        // reads.
        Robolectric.buildActivity(Slider.class).setup();
        Super_List list = Robolectric.buildActivity(Super_List.class).setup().get();
        Super_List.selected_pathn.add(plain.getAbsolutePath());
        // Runs the restore task directly on a hand-filled selection instead of going through the
        // restore button.
        new Asynctask_superlist.RestoreBackground(list, Asynctask_superlist.images, null, list.lottieAnimationView,
                (android.widget.LinearLayout) list.findViewById(R.id.loading_layout),
                (android.widget.LinearLayout) list.findViewById(R.id.after_loading_layout),
                (android.widget.LinearLayout) list.findViewById(R.id.btn_layout),
                (android.widget.LinearLayout) list.findViewById(R.id.restore_btn), list.show).execute();
        restoredToast();
        // The copy keeps the exact name plain, with no extension added.
        assertArrayEquals(Files.readAllBytes(plain.toPath()), Files.readAllBytes(new File(MainFragment.RESTORE_DIR, "plain").toPath()));
    }

    @Test
    public void folderScanSkipsFilesInStorageRootAndOtherSuffixes() throws Exception {
        // A file directly in the storage root is not grouped into any folder, .png is skipped, and
        // the .JPG match shows the suffix check ignores case.
        photo("root.jpg", 2048);
        photo("Pictures/x/a.JPG", 2048);
        photo("Pictures/x/b.png", 2048);
        // 1023 bytes is rejected while 1024 is kept, so the size cutoff sits exactly at 1024
        // bytes.
        photo("Pictures/x/tiny.jpeg", 1023);
        photo("Pictures/x/ok.jpeg", 1024);
        scanFolders();
        assertEquals(1, Scannerfolder.folderImage.size());
        ArrayList<String> found = Scannerfolder.folderImage.get(storage("Pictures/x").getAbsolutePath());
        assertEquals(2, found.size());
        assertTrue(found.contains(storage("Pictures/x/a.JPG").getAbsolutePath()));
        assertTrue(found.contains(storage("Pictures/x/ok.jpeg").getAbsolutePath()));
    }
}
