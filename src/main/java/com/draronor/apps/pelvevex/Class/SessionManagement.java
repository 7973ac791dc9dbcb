package com.draronor.apps.pelvevex.Class;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the custom restore folder saved in the "session" preferences.
 */
public class SessionManagement {
    private final SharedPreferences pref;

    public SessionManagement(Context context) {
        pref = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    /**
     * True when a custom restore folder has been chosen.
     */
    public boolean isChecked() {
        return pref.getBoolean("checked", false);
    }

    public String getPath() {
        return pref.getString("path", null);
    }
}
