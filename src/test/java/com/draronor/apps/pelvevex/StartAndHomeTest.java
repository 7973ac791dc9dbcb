/*
 * Checks app start and the home screen. The launcher intent must resolve to Language, whose list
 * of ten languages sets the locale and moves on to Slider. Slider must set
 * MainFragment.RESTORE_DIR and open each main screen. Choosing a language changes the JVM default
 * locale, so the locale captured when the test object is built is put back after each test. launch
 * is public static so other tests, such as the ad check, start from the same launcher intent.
 */
package com.draronor.apps.pelvevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draronor.apps.pelvevex.Activity.Hidden_photos;
import com.draronor.apps.pelvevex.Activity.Language;
import com.draronor.apps.pelvevex.Activity.Searching;
import com.draronor.apps.pelvevex.Activity.Slider;
import com.draronor.apps.pelvevex.Fragment.MainFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Locale;

/** Jobs 1 and 2: the launcher's language list and the home screen. */
public class StartAndHomeTest extends AppTestBase {
    /**
     * Captured at construction, before any test body changes it.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /** The activity that the launcher intent resolves to, started with that intent. */
    public static Language launch() {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's launcher activities, and the first found must
        // be Language.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(Language.class.getName(), found.get(0).activityInfo.name);
        return Robolectric.buildActivity(Language.class, main).setup().get();
    }

    /**
     * Ten rows, with Français second. Back on this screen neither finishes nor starts anything.
     * Touching row 1 sets both the activity's configuration and Locale.getDefault to "fr",
     * finishes Language and starts Slider.
     */
    @Test
    public void languageRowSetsLocaleAndOpensHome() {
        Language language = launch();
        RecyclerView rows = language.findViewById(R.id.recycler_view_lang);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("Français", ((TextView) cell(rows, 1).findViewById(R.id.lan_tvs)).getText().toString());

        language.onBackPressed();
        assertFalse(language.isFinishing());
        assertEquals(null, shadowOf(language).getNextStartedActivity());

        touch(rows, 1);
        assertEquals("fr", language.getResources().getConfiguration().locale.getLanguage());
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertTrue(language.isFinishing());
        next(language, Slider.class);
    }

    /**
     * With no saved settings, RESTORE_DIR is the storage folder "Restored Photos" plus a trailing
     * slash. scan_photos_btn starts Searching with FOLDER_MODE false and scan_folders_btn with
     * true. Each getBooleanExtra default is the opposite value, so a missing extra fails the
     * check.
     */
    @Test
    public void homeSetsRestoreFolderAndOpensEachScreen() {
        Slider home = Robolectric.buildActivity(Slider.class).setup().get();
        assertEquals(storage("Restored Photos").getPath() + "/", MainFragment.RESTORE_DIR);

        home.findViewById(R.id.scan_photos_btn).performClick();
        assertFalse(next(home, Searching.class).getIntent().getBooleanExtra(Searching.FOLDER_MODE, true));
        home.findViewById(R.id.scan_folders_btn).performClick();
        assertTrue(next(home, Searching.class).getIntent().getBooleanExtra(Searching.FOLDER_MODE, false));
        home.findViewById(R.id.restored_btn).performClick();
        next(home, Hidden_photos.class);
    }

    /**
     * A "session" preference with checked true makes the saved "path" the restore folder exactly
     * as written, trailing slash included.
     */
    @Test
    public void savedCustomFolderIsTheRestoreFolder() {
        RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE).edit()
                .putBoolean("checked", true).putString("path", "/sdcard/Mine/").commit();
        Robolectric.buildActivity(Slider.class).setup();
        assertEquals("/sdcard/Mine/", MainFragment.RESTORE_DIR);
    }
}
