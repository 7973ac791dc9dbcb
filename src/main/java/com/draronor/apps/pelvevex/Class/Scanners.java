/*
 * Scans external storage for JPEG files on a background thread, wraps each match in an ImageObject
 * with its path, size label and size value, and updates a progress text and a show button on the
 * UI. doInBackground walks folders depth-first with an explicit stack. It adds every match to the
 * static listImageB list and each folder's matches to the static folderImage map, publishing after
 * each folder. onProgressUpdate shows the running count and total size, and onPostExecute either
 * reports that no images were found or wires the button to open Scanning_list and then show an
 * interstitial. The static converters turn byte counts into text or numbers, and sameContent
 * compares two files byte by byte.
 */
package com.draronor.apps.pelvevex.Class;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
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
import com.draronor.apps.pelvevex.Activity.Scanning_list;
import com.draronor.apps.pelvevex.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Stack;

public class Scanners extends AsyncTask<Void, HashMap<String, ArrayList<ImageObject>>, Void> {
    /**
     * count is the number of images accepted by this task. The scan compares it with limit, and
     * the click handler sends it to Scanning_list.
     */
    public int count = 0;
    public long total_size = 0;
    /**
     * A limit of 0 means no cap. It is set at the end of the constructor.
     */
    public int limit = 0;
    private Context activity;
    /**
     * This list is static and shared by all folders and instances. Each folderImage entry holds
     * only the images of its own folder.
     */
    public static ArrayList<ImageObject> listImageB =new ArrayList<>();
    public ArrayList<File> listImageKb =new ArrayList<>();
    public ArrayList<ImageObject> listImageMerge =new ArrayList<>();
    public static HashMap<String, ArrayList<String>> folderImagefol = new HashMap<>();
    public static HashMap<String, ArrayList<String>> folderImagefol1 = new HashMap<>();
    public int scanIndex;
    private static ArrayList<String> list = new ArrayList<>();
    public static ArrayList<String> listz = new ArrayList<>();
    /**
     * The map is static and shared. Keys are absolute folder paths, and values are the
     * ImageObjects found directly in that folder. A folder that is found again replaces its entry
     * here.
     */
    public static HashMap<String, ArrayList<ImageObject>> folderImage = new HashMap<>();
    private final String TAG = Scanners.class.getSimpleName();
    private TextView number_text;
    public ImageView imageView;
    public Button show_button;
    private LottieAnimationView lottieAnimationView;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    private TextView load;
    public SharedPreferences sharedpreferences;


    /**
     * The views passed in are changed only from the UI-thread callbacks. limitss is stored as
     * limit once the ad loads have been started.
     */
    public Scanners(Activity activity, ImageView imageView, TextView number_text,
                    Button show_button, LottieAnimationView lottieAnimationView, TextView load,
                    int limitss) {
        this.activity = activity;
        this.number_text = number_text;
        this.imageView = imageView;
        this.show_button = show_button;
        this.lottieAnimationView = lottieAnimationView;
        this.load = load;

        // The completion callback is empty, and the ad loads below do not wait for it.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        // mInterstitialAd is filled in asynchronously. It stays null until onAdLoaded runs and
        // goes back to null on failure, and that null check decides which ad the button shows.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this.activity,
                App_class.scan_inst, adRequest, new InterstitialAdLoadCallback() {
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

        // The listener for this interstitial only logs. Readiness and validity are checked when it
        // is about to be shown.
        interstitialAd = new InterstitialAd(this.activity, App_class.scan_ins_fb);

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
        // Setting count and limit after the ad loads start is harmless, because none of the ad
        // callbacks read them.
        count = 0;
        limit = limitss;
    }

    /**
     * The Handler runs on the Looper of the thread that calls this, which is the UI thread from
     * the click handler. A zero delay still defers the show until the click handling has returned.
     */
    private void showAdWithDelay() {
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
        // Only the children of each mount are seeded, and popped file paths are skipped, so JPEGs
        // directly in a mount root are not counted. With no mounts the stack starts empty and
        // count stays 0.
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

        // The stack is last-in-first-out, so the walk goes deep into one branch before moving to
        // its siblings.
        while (!stack.isEmpty()) {
            String pathz = stack.pop();
            File filePath1 = new File(pathz);
            if (filePath1.isFile()) {
                continue;
            }

            // Folders that cannot be read give null here and are skipped along with empty ones.
            File[] folder = filePath1.listFiles();
            if (folder != null && folder.length >= 1) {
                // The same ImageObject instance goes into both listImageB and this per-folder
                // list, so both lists refer to one object.
                ArrayList<ImageObject> folderImages = new ArrayList<>();


                for (File file : folder) {
                    if (file.isDirectory()) {
                        stack.push(file.getAbsolutePath());
                    } else {
                        // The suffix match ignores case, so camera files named ".JPG" are collected too.
                        if (file.exists() && (file.getAbsolutePath().toLowerCase(Locale.ROOT).endsWith(".jpeg") || file.getAbsolutePath().toLowerCase(Locale.ROOT).endsWith(".jpg"))) {

                            // Both converters use the same 1024-based thresholds, so the number
                            // and the label agree. For example, 3,145,728 bytes gives 3.0 and
                            // "3.00 MB".
                            float sizeValue = convertStoragefloat(file.length());
                            String sizeLabel = convertStoragefor(file.length());



                                // Only labels in KB or MB pass, which limits accepted files to
                                // 1,024 bytes up to just under 1 GB. A 700-byte file ("700 B") and
                                // a 2 GB file ("2.00 GB") are both skipped.
                                if (sizeLabel.contains("MB") || sizeLabel.contains("KB")) {
                                    ImageObject image = new ImageObject(file.getAbsolutePath(), sizeLabel, sizeValue,false);
                                    listImageB.add(image);
                                    folderImages.add(image);
                                    total_size = total_size + file.length();
                                    ++count;
                                    if (limit != 0) {

                                        // Example: with a limit of 100, the hundredth accepted
                                        // image clears the stack and leaves this folder's loop.
                                        // The remaining files here are skipped, but the matches
                                        // already found are still stored below.
                                        if (count >= limit) {

                                            stack.clear();
                                            break;
                                        }
                                    }



                            }

                        }
                    }


                }
                // Only a folder with matches of its own is put here and published.
                if (folderImages.size() > 0) {
                    folderImage.put(pathz, folderImages);
                    // The whole map is passed on, but onProgressUpdate uses only count and
                    // total_size.
                    publishProgress(folderImage);

                }
            }
        }

        return null;
    }

    @Override
    public void onCancelled() {
        // Cancelling destroys the second interstitial. onPostExecute does not run after a cancel,
        // so the button is never wired.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onCancelled();
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // A count of 0 means no image was accepted. The button is then left without a click
        // listener, and only the no-image text is shown.
        if (count != 0) {

            lottieAnimationView.setVisibility(View.GONE);
            load.setVisibility(View.GONE);
            // Once results exist, main_icon replaces whatever image the view showed during the
            // scan.
            imageView.setImageResource(R.drawable.main_icon);
            show_button.setEnabled(true);
            show_button.setVisibility(View.VISIBLE);

            lottieAnimationView.setVisibility(View.INVISIBLE);
            show_button.setText(activity.getResources().getString(R.string.show_pic));
            show_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    Intent intent = new Intent(activity, Scanning_list.class);
                    // Scanning_list receives the accepted image count under "size".
                    intent.putExtra("size", count);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.startActivity(intent);


                    // The Google interstitial wins when it is present. Otherwise the
                    // InterstitialAd is tried.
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
        // Units step by 1024, and the decimal is dropped above 100 of a unit. For example, 1,536
        // bytes gives "1.5 KB", 209,715,200 bytes gives "200 MB" and 512 gives "512 B".
        // String.format uses the default locale.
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

    /**
     * Returns the size as a number in the unit convertStoragefor would pick, without naming the
     * unit. For example, 1,536 bytes gives 1.5 (KB) and 5,368,709,120 bytes gives 5.0 (GB). Sizes
     * under 1024 come back as bytes unchanged, so 700 gives 700.0.
     */
    public static float convertStoragefloat(long size) {
        final long ikb = 1024;
        final long imb = ikb * 1024;
        final long igb = imb * 1024;
        float f = size;

        if (size >= igb) {
            f = (float) size / igb;
        } else if (size >= imb) {
            f = (float) size / imb;
        } else {

            if (size >= ikb) {
                f = (float) size / ikb;
            }
        }

        return f;
    }

    /**
     * Works like convertStorage but keeps two decimals, dropping them only above 1000 of a unit.
     * For example, 2,048 bytes gives "2.00 KB", and 1,040,000 bytes is 1015.625 KB, shown as "1016
     * KB". The scan checks only whether the result contains "MB" or "KB", so the digits never
     * change which files are accepted.
     */
    public static String convertStoragefor(long size) {
        final long ikb = 1024;
        final long imb = ikb * 1024;
        final long igb = imb * 1024;

        if (size >= igb) {
            return String.format("%.2f GB", (float) size / igb);
        } else if (size >= imb) {
            float f = (float) size / imb;
            return String.format(f > 1000 ? "%.0f MB" : "%.2f MB", f);
        } else if (size >= ikb) {
            float f = (float) size / ikb;
            return String.format(f > 1000 ? "%.0f KB" : "%.2f KB", f);
        } else
            return String.format("%d B", size);
    }

    @Override
    public void onProgressUpdate(HashMap<String, ArrayList<ImageObject>>... values) {
        super.onProgressUpdate(values);


        if (count != 0) {

            // Example: 40 images totalling 83,886,080 bytes show the detect string, 40, the
            // picture_count string and "(80.0 MB)".
            number_text.setText(activity.getString(R.string.detect) + " " + count + " " + activity.getString(R.string.picture_count) + " (" + convertStorage(total_size) + ")");


        } else {

            number_text.setText(R.string.no_image_found);


        }
    }

    /**
     * Differing sizes return false at once without reading either file. Equal sizes lead to a
     * content comparison, and IOException from any read is passed to the caller.
     */
    public boolean sameContent(Path file1, Path file2) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final long size = Files.size(file1);
            if (size != Files.size(file2))
                return false;

            // Files under 4096 bytes are read whole and compared with Arrays.equals. Larger files
            // are streamed so that neither is held in memory.
            if (size < 4096)
                return Arrays.equals(Files.readAllBytes(file1), Files.readAllBytes(file2));

            try (InputStream in1 = Files.newInputStream(file1);
                 InputStream in2 = Files.newInputStream(file2)) {
                int b;
                // Because the sizes match, both streams end together. The first byte that differs
                // returns false, and reaching the end means every byte matched.
                while ((b = in1.read()) != -1) {
                    if (b != in2.read())
                        return false;
                }
            }

            return true;
        } else {
            // Below Android O, where java.nio.file.Files is not available, the method returns true
            // without reading either file.
            return true;
        }
    }
}
