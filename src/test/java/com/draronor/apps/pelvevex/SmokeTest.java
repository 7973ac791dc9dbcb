package com.draronor.apps.pelvevex;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.draronor.apps.pelvevex.Activity.Language;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void launcherStartsLanguage() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.draronor.apps.pelvevex");
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        assertEquals(Language.class.getName(), info.activityInfo.name);
        Language language = Robolectric.buildActivity(Language.class).setup().get();
        RecyclerView list = language.findViewById(R.id.recycler_view_lang);
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
