/*
 * Covers the photo scan started from the home screen and the Scanning_list grid that shows its
 * finds. It tests which files are kept, the size labels, selection by tap and select all, delete,
 * and repeated scans. The static helpers are shared with PhotoRestoreTest, so changing them
 * changes both. They chain: scan starts at Slider and waits until the load view is GONE,
 * scanToList then taps show, and grid lays out the list's recyclerview so cells can be read by
 * position. Tests that open a list end with onBackPressed, which clears the selection before the
 * next list.
 */
package com.draronor.apps.pelvevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draronor.apps.pelvevex.Activity.Scanning_list;
import com.draronor.apps.pelvevex.Activity.Searching;
import com.draronor.apps.pelvevex.Activity.Slider;
import com.draronor.apps.pelvevex.Class.Scanners;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Jobs 3 and 4: the photo scan and the photo list. */
public class PhotoScanTest extends AppTestBase {

    /** From the home screen: scan photos and wait for the scan to end. */
    public static Searching scan() throws Exception {
        // A fresh Slider is built on each call, so scan can run more than once in a test.
        Slider home = Robolectric.buildActivity(Slider.class).setup().get();
        home.findViewById(R.id.scan_photos_btn).performClick();
        final Searching searching = next(home, Searching.class);
        // The scan counts as finished once load is GONE. Reading number_text or show earlier would
        // catch it mid-scan.
        waitFor(() -> searching.findViewById(R.id.load).getVisibility() == View.GONE);
        return searching;
    }

    /** Scans and opens the list with "Show pictures". */
    public static Scanning_list scanToList() throws Exception {
        Searching searching = scan();
        // show is the "Show pictures" button, visible only when something was found.
        searching.findViewById(R.id.show).performClick();
        return next(searching, Scanning_list.class);
    }

    public static RecyclerView grid(Scanning_list list) {
        return layout((RecyclerView) list.findViewById(R.id.recyclerview));
    }

    /**
     * Reads folder_counts of every cell, which in this grid holds a size label such as "2.00 KB".
     * The order follows the adapter, so callers sort it when the order is not fixed.
     */
    public static List<String> shownLabels(RecyclerView grid) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            String label = ((TextView) cell(grid, i).findViewById(R.id.folder_counts)).getText().toString();
            labels.add(label);
        }
        return labels;
    }

    /**
     * Of four files only a.jpg and b.jpeg are kept: small.jpg has 500 bytes, under one kilobyte,
     * and c.png is not JPEG. The total of 2048 + 5120 = 7168 bytes shows as "7.0 KB", while each
     * cell shows two decimals.
     */
    @Test
    public void scanFindsJpegsFromOneKilobyteAndListsThem() throws Exception {
        photo("DCIM/a.jpg", 2048);
        photo("Pictures/x/b.jpeg", 5120);
        photo("Pictures/x/small.jpg", 500);
        photo("Pictures/x/c.png", 3072);
        Searching searching = scan();
        String number = ((TextView) searching.findViewById(R.id.number_text)).getText().toString();
        assertEquals("Detect 2 pictures (7.0 KB)", number);
        Button show = searching.findViewById(R.id.show);
        assertEquals(View.VISIBLE, show.getVisibility());
        assertEquals("Show pictures", show.getText().toString());

        show.performClick();
        Scanning_list list = next(searching, Scanning_list.class);
        RecyclerView grid = grid(list);
        assertEquals(2, grid.getAdapter().getItemCount());
        List<String> labels = shownLabels(grid);
        // Sorted because the order between DCIM and Pictures/x is not asserted.
        Collections.sort(labels);
        assertEquals("[2.00 KB, 5.00 KB]", labels.toString());
        assertEquals(2, list.images.size());
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            paths.add(list.images.get(i).getPath());
        }
        // List items hold absolute paths under the test storage.
        assertTrue(paths.contains(storage("DCIM/a.jpg").getAbsolutePath()));
        assertTrue(paths.contains(storage("Pictures/x/b.jpeg").getAbsolutePath()));
    }

    /**
     * With no photos the count reads "No image found" and show stays GONE, so no list can be
     * opened.
     */
    @Test
    public void emptyStorageShowsNoImageFound() throws Exception {
        Searching searching = scan();
        assertEquals("No image found", ((TextView) searching.findViewById(R.id.number_text)).getText().toString());
        assertEquals(View.GONE, searching.findViewById(R.id.show).getVisibility());
    }

    /**
     * Walks the selection states. One tap checks item 0, swaps check_img to checkc and shows
     * restore and delete; a second tap undoes all of that. select_all_btn checks every item and
     * relabels check_txt "Deselect all", and a second press unchecks all and hides delete.
     */
    @Test
    public void tapSelectsAndDeselectsAndSelectAllToggles() throws Exception {
        photo("DCIM/a.jpg", 2048);
        photo("DCIM/b.jpg", 2048);
        Scanning_list list = scanToList();
        RecyclerView grid = grid(list);
        View restore = list.findViewById(R.id.restore_btn);
        View delete = list.findViewById(R.id.delete_btns);
        assertEquals(View.GONE, restore.getVisibility());

        tapPicture(grid, 0);
        // getCreatedFromResId tells which drawable resource the check image was set from.
        assertEquals(R.drawable.checkc, shadowOf(((ImageView) cell(grid, 0).findViewById(R.id.check_img)).getDrawable()).getCreatedFromResId());
        assertTrue(list.images.get(0).isCheck());
        assertEquals(View.VISIBLE, restore.getVisibility());
        assertEquals(View.VISIBLE, delete.getVisibility());
        tapPicture(grid, 0);
        assertEquals(R.drawable.uncheckc, shadowOf(((ImageView) cell(grid, 0).findViewById(R.id.check_img)).getDrawable()).getCreatedFromResId());
        assertFalse(list.images.get(0).isCheck());
        assertEquals(View.GONE, restore.getVisibility());

        list.findViewById(R.id.select_all_btn).performClick();
        assertTrue(list.images.get(0).isCheck() && list.images.get(1).isCheck());
        assertEquals("Deselect all", ((TextView) list.findViewById(R.id.check_txt)).getText().toString());
        list.findViewById(R.id.select_all_btn).performClick();
        assertFalse(list.images.get(0).isCheck() || list.images.get(1).isCheck());
        assertEquals(View.GONE, delete.getVisibility());
        list.onBackPressed();
    }

    /**
     * Delete with no selection only toasts "Please select picture". The last and first of three
     * items are then tapped, and delete removes both files and rows, leaving the middle one at
     * index 0 with a toast counting 2.
     */
    @Test
    public void deleteRemovesSelectedFilesFromDiskAndGrid() throws Exception {
        photo("DCIM/a.jpg", 2048);
        photo("DCIM/b.jpg", 3072);
        photo("DCIM/c.jpg", 4096);
        Scanning_list list = scanToList();
        RecyclerView grid = grid(list);
        list.findViewById(R.id.delete_btns).performClick();
        assertEquals("Please select picture", ShadowToast.getTextOfLatestToast());

        // Paths are read before deleting, since list.images shrinks afterwards.
        String first = list.images.get(0).getPath();
        String middle = list.images.get(1).getPath();
        String last = list.images.get(2).getPath();
        tapPicture(grid, 2);
        tapPicture(grid, 0);
        list.findViewById(R.id.delete_btns).performClick();
        assertEquals("2 photo(s) deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(first).exists());
        assertFalse(new File(last).exists());
        assertTrue(new File(middle).exists());
        assertEquals(1, grid(list).getAdapter().getItemCount());
        assertEquals(middle, list.images.get(0).getPath());
        list.onBackPressed();
    }

    /**
     * The first list has item 0 selected and is left with back. The second list, over the same
     * three files, must delete only the tapped item 2. If the old selection survived, item 0 would
     * go too and kept would no longer be first.
     */
    @Test
    public void backClearsTheSelectionSoTheNextListDeletesTheTappedRow() throws Exception {
        photo("DCIM/a.jpg", 2048);
        photo("DCIM/b.jpg", 3072);
        photo("DCIM/c.jpg", 4096);
        Scanning_list first = scanToList();
        tapPicture(grid(first), 0);
        first.onBackPressed();

        Scanning_list list = scanToList();
        String kept = list.images.get(0).getPath();
        String chosen = list.images.get(2).getPath();
        tapPicture(grid(list), 2);
        list.findViewById(R.id.delete_btns).performClick();
        assertFalse(new File(chosen).exists());
        assertEquals(2, grid(list).getAdapter().getItemCount());
        assertEquals(kept, list.images.get(0).getPath());
        // The former third path is gone, so index 1 holds the other survivor.
        assertFalse(chosen.equals(list.images.get(1).getPath()));
        list.onBackPressed();
    }

    /**
     * Formatter examples: 1023 bytes stays in B with no decimals, and 1024 gives "1.00 KB".
     * 1048000 bytes, about 1023.4 KB, reads "1023 KB" without decimals. convertStoragefloat turns
     * 3 MiB into 3.0, and convertStorage prints 150 MiB as "150 MB".
     */
    @Test
    public void sizeLabelsDecideWhichFilesTheScanKeeps() {
        assertEquals("1023 B", Scanners.convertStoragefor(1023));
        assertEquals("1.00 KB", Scanners.convertStoragefor(1024));
        assertEquals("1023 KB", Scanners.convertStoragefor(1048000));
        assertEquals("5.00 MB", Scanners.convertStoragefor(5 * 1024 * 1024));
        assertEquals("1.00 GB", Scanners.convertStoragefor(1024L * 1024 * 1024));
        assertEquals(3.0f, Scanners.convertStoragefloat(3 * 1024 * 1024), 0f);
        assertEquals("150 MB", Scanners.convertStorage(150L * 1024 * 1024));
    }

    /**
     * A scan run before the one that opens the list must not add its finds twice: one photo and
     * two scans still give one cell.
     */
    @Test
    public void aRepeatedScanListsEachPhotoOnce() throws Exception {
        photo("DCIM/a.jpg", 2048);
        scan();
        Scanning_list list = scanToList();
        assertEquals(1, grid(list).getAdapter().getItemCount());
        list.onBackPressed();
    }
}
