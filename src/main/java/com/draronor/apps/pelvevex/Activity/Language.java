/*
 * Lets the user pick the app's language from a vertical list of ten names with flags, then opens
 * Slider. onCreate builds add_items and attaches RecyclerItemListener with this activity as its
 * callback. A tap reaches onItemClick with the row's adapter position, and a switch maps that
 * position to a locale code. The code is applied through changeLocale before Slider starts and
 * this screen finishes. The order of add_items and the switch cases must match, since position
 * alone picks the locale.
 */
package com.draronor.apps.pelvevex.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.draronor.apps.pelvevex.Class.App_class;
import com.draronor.apps.pelvevex.Class.FacebookAdsX;
import com.draronor.apps.pelvevex.Class.Lang_item;
import com.draronor.apps.pelvevex.R;

import java.util.ArrayList;
import java.util.Locale;

public class Language extends AppCompatActivity implements RecyclerItemListener.OnItemClickListener {
    public RecyclerView recyclerView;
    public Adapter mAdapter;
    public LinearLayoutManager mLayoutManager;
    public ArrayList<Lang_item> add_items;
    public FrameLayout fl_adplaceholdersPost;
    private static final String ADMOB_AD_UNIT_IDS = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public NativeAdLayout native_ad_container_lang;
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        // Portrait is forced here only below API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        native_ad_container_lang=findViewById(R.id.native_ad_container_lang);

        new FacebookAdsX(this, App_class.lang_native_fb,native_ad_container_lang, getWindow().getDecorView().getRootView());


        add_items=new ArrayList<>();

        // Only the English label comes from resources. The others are written in their own
        // language, so they read the same under every locale.
        String en=getResources().getString(R.string.eng);


        // An item's index in this list is its case number in onItemClick; for example, index 3 is
        // Japanese and case 3 applies "ja".
        add_items.add(new Lang_item(en,R.drawable.en));
        add_items.add(new Lang_item("Français",R.drawable.fr));
        add_items.add(new Lang_item("Deutsche",R.drawable.gr));
        add_items.add(new Lang_item("日本人",R.drawable.jp));
        add_items.add(new Lang_item("Português",R.drawable.pt));
        add_items.add(new Lang_item("Español",R.drawable.es));
        add_items.add(new Lang_item("русский",R.drawable.ru));
        add_items.add(new Lang_item("فارسی",R.drawable.per));
        add_items.add(new Lang_item("عربى",R.drawable.uae));
        add_items.add(new Lang_item("italiano",R.drawable.it_flag));


        recyclerView = findViewById(R.id.recycler_view_lang);

        mAdapter = new Adapter(Language.this, add_items);

        mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // Setting Adapter to RecyclerView
        recyclerView.setAdapter(mAdapter);
        // Taps are detected by this touch listener rather than by the adapter, and the listener
        // calls back onItemClick and onLongItemClick.
        recyclerView.addOnItemTouchListener(new RecyclerItemListener(Language.this, recyclerView, this));

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Back is ignored, so the user leaves this screen only by choosing a language.
     */
    @Override
    public void onBackPressed() {

    }


    @Override
    public void onItemClick(View view, int pos) {
        Intent intent;
        switch (pos) {
            case 0:
                Log.d("TAGS", "en" + pos);
                changeLocale(this, new Locale("en"));
                intent = new Intent(Language.this, Slider.class);
                break;
            case 1:
                Log.d("TAGS", "fr" + pos);
                changeLocale(this, new Locale("fr"));
                intent = new Intent(Language.this, Slider.class);
                break;
            case 2:
                Log.d("TAGS", "de" + pos);
                changeLocale(this, new Locale("de"));
                intent = new Intent(Language.this, Slider.class);
                break;
            case 3:

                Log.d("TAGS", "ja" + pos);
                changeLocale(this, new Locale("ja"));
                intent = new Intent(Language.this, Slider.class);
                break;
            case 4:
                Log.d("TAGS", "pt" + pos);
                changeLocale(this, new Locale("pt"));
                intent = new Intent(Language.this, Slider.class);
                break;
            case 5:
                Log.d("TAGS", "es" + pos);
                changeLocale(this, new Locale("es"));
                intent = new Intent(Language.this, Slider.class);
                break;
            case 6:
                Log.d("TAGS", "ru" + pos);
                changeLocale(this, new Locale("ru"));
                intent = new Intent(Language.this, Slider.class);
                break;

            case 7:
                Log.d("TAGS", "fa" + pos);
                changeLocale(this, new Locale("fa"));
                intent = new Intent(Language.this, Slider.class);
                break;


            case 8:
                Log.d("TAGS", "ar" + pos);
                changeLocale(this, new Locale("ar"));
                intent = new Intent(Language.this, Slider.class);
                break;
            case 9:
                Log.d("TAGS", "ar" + pos);
                changeLocale(this, new Locale("it"));
                intent = new Intent(Language.this, Slider.class);
                break;

            default:
                return;
        }

        // Slider is started only after the locale change, so its resources resolve in the chosen
        // language. finish removes this screen from the back stack.
        startActivity(intent);
        finish();
    }

    /**
     * Sets the JVM default Locale and rewrites the resource configuration of context in place,
     * including layout direction, so "fa" and "ar" switch layouts to right-to-left. Nothing here
     * stores the choice.
     */
    public static void changeLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.locale = locale;
        configuration.setLayoutDirection(configuration.locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }


    /**
     * Long presses do nothing on this screen.
     */
    @Override
    public void onLongItemClick(View view, int pos) {
    }


}
