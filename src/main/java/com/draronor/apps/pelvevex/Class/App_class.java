package com.draronor.apps.pelvevex.Class;

import android.app.Application;
import android.content.SharedPreferences;

import org.solovyev.android.checkout.Billing;

/**
 * The application: keeps itself for get(), one Billing for every screen, the ad unit ids and the
 * restore purchase state that the restore buttons read.
 */
public class App_class extends Application {
    public static String scan_inst = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String scan_ins_fb = "YOUR_PLACEMENT_ID";
    public static String Scanner_folder_ins = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String Scanner_fb_folder_ins = "YOUR_PLACEMENT_ID";
    public static String lang_native_fb = "YOUR_PLACEMENT_ID";
    public static String hidden_native_fb = "YOUR_PLACEMENT_ID";

    public static SharedPreferences sharedPref_restore_;
    public static String click_restore_ = "not_rest_purchase";

    private static App_class instance;
    private Billing billing;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App_class get() {
        return instance;
    }

    public Billing getBilling() {
        if (billing == null) {
            billing = new Billing(this, new Billing.DefaultConfiguration() {
                /**
                 * No licence key ships with the app. Billing refuses an empty value, so this is a
                 * marker that no purchase signature can be verified against.
                 */
                @Override
                public String getPublicKey() {
                    return "none";
                }
            });
        }
        return billing;
    }
}
