/*
 * Mutable holder for the settings one dialog is built from; Params is filled in field by field
 * after it is constructed.
 */
package app.pelvevex.dialog;

import android.app.Activity;

public class DialogConfig {

    public static class Params {

        public Activity activity;
        public String title;
        public String message;
        public int durationMillis;
        public boolean cancelable;
        public String positiveText;
        public int gravity;
        public DialogStyle config;
        public DialogAnimation animation;

        public int width;
        public int height;

        public Callback confirmCallback;
        public Callback cancelCallback;


        /**
         * Only the activity is set here; every other field keeps its Java default (null, 0 or
         * false) until assigned.
         */
        public Params(Activity activity) {
            this.activity = activity;
        }
    }
}
