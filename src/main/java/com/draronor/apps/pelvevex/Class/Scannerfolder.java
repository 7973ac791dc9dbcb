/*
 * Scans external storage for JPEG files on a background thread, groups them by the folder that
 * holds them, and updates a progress text and a show button on the UI. doInBackground walks
 * folders depth-first with an explicit stack, stores each folder's matches in the static
 * folderImage map and publishes after each such folder. onProgressUpdate shows the running count
 * and total size, and onPostExecute either reports that no images were found or wires the button
 * to open Super_Folder. The constructor also starts loading two interstitial ads, and the button
 * shows one of them after launching Super_Folder. A nonzero limit stops the scan once that many
 * images have been accepted.
 */
package com.draronor.apps.pelvevex.Class;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.draronor.apps.pelvevex.Activity.Super_Folder;
import com.draronor.apps.pelvevex.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Stack;

public class Scannerfolder extends AsyncTask<Void, HashMap<String, ArrayList<String>>, Void> {
    /**
     * count is the number of images accepted so far. The worker thread writes it, and the UI
     * callbacks and the button click read it.
     */
    public int count = 0;
    public int countx = 0;
    /**
     * total_size sums the byte lengths of accepted images. total_se and countx are copies taken at
     * each progress update.
     */
    public long total_size = 0, total_se = 0;
    /**
     * A limit of 0 means no cap; any other value ends the scan once count reaches it.
     */
    public int limit = 0;
    private Context activity;
    public TextView viewtxt;
    public String jsons;
    /**
     * The map is static, so it outlives the task and is shared with any code reading
     * Scannerfolder.folderImage. Keys are absolute folder paths, and values are the absolute JPEG
     * paths found directly in that folder. A folder that is found again replaces its earlier
     * entry.
     */
    public static HashMap<String, ArrayList<String>> folderImage = new HashMap<>();
    public int scanIndex;
    /**
     * sizeValue and sizeLabel hold the number and label of the last JPEG checked, both produced by
     * the converters in Scanners.
     */
    public float sizeValue;
    public String sizeLabel;
    private static ArrayList<String> list = new ArrayList<>();
    private static ArrayList<String> listz = new ArrayList<>();
    public ArrayList<String> list_img = new ArrayList<>();
    private final String TAG = Scannerfolder.class.getSimpleName();
    private TextView number_text;
    public ImageView imageView;
    public Button show_button;
    private LottieAnimationView lottieAnimationView;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    private TextView load;

    /**
     * The views passed in are changed only from the UI-thread callbacks below. limitss becomes
     * limit.
     */
    public Scannerfolder(Activity activity, ImageView imageView, TextView number_text,
                         Button show_button, LottieAnimationView lottieAnimationView, TextView load,
                         int limitss) {
        this.activity = activity;
        this.number_text = number_text;
        this.imageView = imageView;
        this.show_button = show_button;
        this.lottieAnimationView = lottieAnimationView;
        this.load = load;
        count = 0;
        limit = limitss;

        // The completion callback is empty, and the ad loads below start without waiting for it.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        // The load is asynchronous. mInterstitialAd stays null until onAdLoaded sets it, and a
        // failure sets it back to null; the click handler tests exactly this field.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this.activity,
                App_class.Scanner_folder_ins, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });



        // The second interstitial starts loading right away. Its listener only logs, and readiness
        // is checked later in showAdWithDelay.
        interstitialAd = new InterstitialAd(this.activity, App_class.Scanner_fb_folder_ins);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    @Override
    public void onCancelled() {
        // Cancelling destroys the second interstitial. After a cancel AsyncTask does not call
        // onPostExecute, so the button is never wired.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onCancelled();
    }

    private void showAdWithDelay() {
        // new Handler() uses the calling thread's Looper, which is the UI thread when this is
        // called from the click handler. Even with a zero delay, the check and show run only after
        // the current click handling has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checking if ad is loaded.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    // Skip an ad that is no longer valid
                    if (interstitialAd.isAdInvalidated()) {
                        return;
                    }
                    // Show the ad!
                    interstitialAd.show();
                }
            }
        }, 0);
    }
    @Override
    public Void doInBackground(Void... voids) {
        Stack<String> stack = new Stack<>();
        // Only the direct children of each mount are pushed, and any popped path that is a file is
        // skipped. JPEGs lying directly in a mount root are therefore never counted. A null or
        // empty mount set leaves the stack empty, and the task ends with count 0.
        HashSet<String> path = Utils.getExternalMounts();
        if (path != null && path.size() > 0) {
            for (String s : path) {
                    File filePath = new File(s);
                File[] folder = filePath.listFiles();
                if (folder != null && folder.length >= 1) {
                    for (File file : folder) {
                        stack.push(file.getAbsolutePath());
                    }
                }
            }
        }

        // Popping the most recently pushed path makes the walk depth-first.
        while (!stack.isEmpty()){
            String pathz = stack.pop();
            File filePath1 = new File(pathz);
            if (filePath1.isFile()) {
                continue;
            }

            // listFiles returns null for a folder that cannot be read, so unreadable and empty
            // folders are both passed over.
            File[] folder = filePath1.listFiles();
            if (folder != null && folder.length >= 1) {
                // This local list hides the static listz field, so each folder collects into a
                // fresh list of its own.
                ArrayList<String> listz = new ArrayList<>();

                for (File file : folder) {

                    if (file.isDirectory()) {

                        stack.push(file.getAbsolutePath());

                    } else {
                        // The suffix match ignores case, so ".JPG" or ".Jpeg" files are collected
                        // too.
                        if (file.exists() && (file.getAbsolutePath().toLowerCase(Locale.ROOT).endsWith(".jpeg") || file.getAbsolutePath().toLowerCase(Locale.ROOT).endsWith(".jpg"))) {


                            sizeValue = Scanners.convertStoragefloat(file.length());
                            sizeLabel = Scanners.convertStoragefor(file.length());

                            // The label sets the accepted size range. Files under 1024 bytes are
                            // labelled in "B" and files of 1 GB or more in "GB", so only files
                            // from 1 KB up to just under 1 GB count. For example, a 500-byte file
                            // becomes "500 B" and is skipped, while 2,048 bytes becomes "2.00 KB"
                            // and is accepted.
                            if( sizeLabel.contains("MB")||sizeLabel.contains("KB") ) {
                                 listz.add(file.getAbsolutePath());
                                    total_size = total_size + file.length();
                                    ++count;
                                if (limit != 0) {

                                    // Example: with a limit of 50, the fiftieth accepted image
                                    // clears the stack and breaks out of this folder, so the
                                    // folder's remaining files are not checked. The matches found
                                    // so far are still stored and published below.
                                    if (count >= limit) {

                                        stack.clear();
                                        break;
                                    }
                                }

                            }

                        }
                    }
                }

                if(listz.size() > 0){
                    // Only folders with at least one match get an entry.
                    folderImage.put(pathz, listz);

                    // The whole map is passed on, but onProgressUpdate ignores it and reads count
                    // and total_size instead.
                    publishProgress(folderImage);

                }
            }

        }

        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);


        // A count of 0 means nothing was accepted, whether from no mounts, no JPEGs or only
        // out-of-range sizes. The button is then never given a click listener.
        if (count != 0) {

            lottieAnimationView.setVisibility(View.GONE);
            load.setVisibility(View.GONE);
            show_button.setVisibility(View.VISIBLE);

            lottieAnimationView.setVisibility(View.INVISIBLE);
            show_button.setText(activity.getResources().getString(R.string.show_pic));
            show_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    Intent intent = new Intent(activity, Super_Folder.class);

                    // Super_Folder receives the accepted image count under "size" and the marker
                    // "NotZero" under "s".
                    intent.putExtra("size", count);

                    intent.putExtra("s", "NotZero");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // The ad calls come after startActivity, so Super_Folder is launched whether
                    // or not an ad is ready.
                    activity.startActivity(intent);

                    // The Google interstitial wins when it is present. Otherwise the
                    // InterstitialAd is tried, and it shows only if it has loaded and is still
                    // valid.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show((Activity) activity);
                    } else if (interstitialAd != null) {
                        showAdWithDelay();
                    }
                }
            });

        } else {

            lottieAnimationView.setVisibility(View.GONE);
            load.setVisibility(View.GONE);
            number_text.setText(R.string.no_image_found);


        }

    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();



    }

    // Converts storage in Bytes to provided units
    public static String convertStorage(long size) {
        // Units step by 1024, and the decimal is dropped once the value passes 100 of a unit. For
        // example, 1,572,864 bytes gives "1.5 MB", 157,286,400 bytes gives "150 MB" and 900 gives
        // "900 B". String.format uses the default locale, so the decimal separator may be a comma.
        final long ikb = 1024;
        final long imb = ikb * 1024;
        final long igb = imb * 1024;

        if (size >= igb) {
            return String.format("%.1f GB", (float) size / igb);
        } else if (size >= imb) {
            float f = (float) size / imb;
            return String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);
        } else if (size >= ikb) {
            float f = (float) size / ikb;
            return String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);
        } else
            return String.format("%d B", size);
    }

    @Override
    public void onProgressUpdate(HashMap<String, ArrayList<String>>... values) {
        super.onProgressUpdate(values);


        // The copies are refreshed on every update; the text itself is built from count and
        // total_size.
        total_se = total_size;
        countx = count;
        if (countx != 0) {

            // Example: 12 images totalling 3,145,728 bytes show the detect string, 12, the
            // picture_count string and "(3.0 MB)".
            number_text.setText(activity.getString(R.string.detect) + " " + count + " " + activity.getString(R.string.picture_count) +" (" + convertStorage(total_size) + ")");



        } else {

            number_text.setText(R.string.no_image_found);


        }
    }
}
