/*
 * Builds a grid of picture files from a list of paths and lets the user select, delete or restore
 * them. The constructor clears the shared static images list and shows the loading animation,
 * doInBackground turns each path into an ImageObject with its size, and onPostExecute shows the
 * grid and wires the four action buttons. Selection lives in static lists on Super_List
 * (selected_pathn, selected_positionn), which the adapter's row clicks and the button handlers all
 * read and rewrite. Restore either copies the selection into MainFragment.RESTORE_DIR through
 * RestoreBackground, when the stored "buy_bar" value is "rest_purchase", or opens a purchase
 * dialog.
 */
package com.draronor.apps.pelvevex.Class;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pelvevex.listeners.superlist.SuperlistCheckoutListener;
import app.pelvevex.listeners.superlist.SuperlistDismissListener;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.draronor.apps.pelvevex.Activity.Restore_Pictures;
import com.draronor.apps.pelvevex.Activity.Super_List;
import com.draronor.apps.pelvevex.Fragment.MainFragment;
import com.draronor.apps.pelvevex.R;
import com.google.gson.Gson;

import org.solovyev.android.checkout.ActivityCheckout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Takes no input and yields the filled image list to onPostExecute.
 */
@SuppressLint("StaticFieldLeak")
public class Asynctask_superlist extends AsyncTask<Void, Void, ArrayList<ImageObject>> {

    public String foldername;
    public Dialog rest_dialog;
    /**
     * Shared by every instance and cleared in each constructor, so a new task empties whatever an
     * earlier one filled.
     */
    public  static ArrayList<ImageObject> images = new ArrayList<>();
    private Context context;
    /**
     * Holds the caller's own list, not a copy; a successful delete also removes that path from it.
     */
    private ArrayList<String> folder = new ArrayList<>();
    private LinearLayout select_all_btn, deselect_all_btn, restore_btn, delete_btn, loading_layout;
    private LinearLayout after_loading_layout;
    private LinearLayout btn_layout;
    public RecyclerView recyclerview;
    public static  Super_list_RecyclerViewAdapter rec_adapter;
    private Toolbar toolbar;
    private RelativeLayout rec_layoutx;
    private LottieAnimationView lottieAnimationView;
    private Button show;
    /**
     * p and ps are overwritten for every file, so after the loop they hold the last file's size.
     */
    public float p;
    public String ps;
    public String jsons;
    public ActivityCheckout mCheckout;
    public String producttwo;

    public Asynctask_superlist(Context context, ActivityCheckout mCheckout, String producttwo, ArrayList<String> folder, LinearLayout select_all_btn, LinearLayout deselect_all_btn, LinearLayout restore_btn, LinearLayout delete_btn, RecyclerView recyclerview, Toolbar toolbar, RelativeLayout rec_layoutx, LottieAnimationView lottieAnimationView, Button show, LinearLayout loading_layout, LinearLayout after_loading_layout, LinearLayout btn_layout) {
        this.context = context;
        this.folder = folder;
        this.select_all_btn = select_all_btn;
        this.deselect_all_btn = deselect_all_btn;
        this.restore_btn = restore_btn;
        this.delete_btn = delete_btn;
        this.recyclerview = recyclerview;
        this.toolbar = toolbar;
        this.rec_layoutx = rec_layoutx;
        this.lottieAnimationView = lottieAnimationView;
        this.show = show;
        this.loading_layout = loading_layout;
        this.after_loading_layout = after_loading_layout;
        this.btn_layout = btn_layout;

        // billing setup
        this.mCheckout = mCheckout;
        this.producttwo = producttwo;

        // Cleared before the background fill so the list holds only this run's entries.
        images.clear();
        rec_layoutx.setVisibility(View.GONE);
        loading_layout.setVisibility(View.VISIBLE);

        // The "**" key path matches every layer, so the whole loading animation is tinted dark
        // purple.
        int colorValue = ContextCompat.getColor(context, R.color.dark_purple);
        SimpleColorFilter colorFilter = new SimpleColorFilter(colorValue);
        KeyPath keyPath = new KeyPath("**");
        LottieValueCallback<ColorFilter> callback = new LottieValueCallback<>(colorFilter);
        lottieAnimationView.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback);

        lottieAnimationView.setAnimation(R.raw.one);


    }

    @Override
    public ArrayList<ImageObject> doInBackground(Void... voids) {
        // A null folder list yields an empty result, and onPostExecute then leaves the loading
        // layout showing.
        if(folder != null) {
            for (int i = 0; i < folder.size(); i++) {

                File f = new File(folder.get(i));

                // Both size forms come from the same byte length; File.length() returns 0 for a
                // path that does not exist, so such a path still gets a row.
                p = Scanners.convertStoragefloat(f.length());
                ps = Scanners.convertStoragefor(f.length());

                images.add(new ImageObject(folder.get(i), ps, p, false));
            }
        }

        return images;
    }

    @Override
    public void onPostExecute(ArrayList<ImageObject> imagesS) {
        super.onPostExecute(imagesS);
        // On an empty result no grid is shown and none of the buttons gets a handler.
        if (imagesS.size() != 0) {

            rec_layoutx.setVisibility(View.VISIBLE);
            loading_layout.setVisibility(View.GONE);

                // RestoreBackground later reads this total row count.
                Super_List.folder_sizen = imagesS.size();

                GridLayoutManager manager = new GridLayoutManager(context, 4);
                // The adapter keeps this same list object, so the handlers below change it in
                // place and only need a notify to redraw.
                Super_list_RecyclerViewAdapter rec_adapter = new Super_list_RecyclerViewAdapter(context, imagesS);
                recyclerview.setHasFixedSize(true);
                recyclerview.setLayoutManager(manager);
                recyclerview.setAdapter(rec_adapter);


            select_all_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both lists are rebuilt from scratch, so repeated taps leave no duplicates;
                    // with 3 rows the positions become 0, 1, 2.
                    Super_List.selected_pathn.clear();
                    Super_List.selected_positionn.clear();

                    for (int i = 0; i < imagesS.size(); i++) {

                        imagesS.get(i).setCheck(true);

                        Super_List.selected_pathn.add(imagesS.get(i).getPath());

                        Super_List.selected_positionn.add(i);

                    }
                    rec_adapter.notifyDataSetChanged();
                }
             });
            deselect_all_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the selection first, then unchecks every row so the check marks match
                    // the empty lists.
                    Super_List.selected_pathn.clear();
                    Super_List.selected_positionn.clear();

                    for (int i = 0; i < imagesS.size(); i++ ) {
                        imagesS.get(i).setCheck(false);
                    }
                    rec_adapter.notifyDataSetChanged();
                }
            });
            delete_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // With nothing selected the handler only shows a toast.
                        if (Super_List.selected_pathn.size() != 0) {

                            int counter = 0;
                            Collections.sort(Super_List.selected_positionn);
                            for (String d : Super_List.selected_pathn) {

                                File file = new File(d);
                                // Only a file that exists and is deleted is dropped from folder
                                // and the grid and counted; any other selected path keeps its row.
                                if(file.exists()){
                                    boolean deleted = file.delete();
                                    if (deleted) {
                                        folder.remove(d);
                                        // ImageObject equals by path, so this drops the row of d wherever it stands.
                                        imagesS.remove(new ImageObject(d, null, 0, false));
                                        counter++;

                                        // Asks the media scanner to rescan the now-missing path so
                                        // media indexes can drop it.
                                        MediaScannerConnection.scanFile(context, new String[]{d}, null, null);
                                        // Deleted paths are kept in a separate list on Super_List.
                                        Super_List.saved_selected_pathn.add(d);
                                    }
                                }

                            }

                                // Set after any delete attempt with a selection, even when no file
                                // was removed.
                                Super_List.clickedn = true;
                            // For example, 3 selected paths with 1 already missing give "2 file(s)
                            // deleted".
                            Toast.makeText(context, counter + " file(s) deleted", Toast.LENGTH_LONG).show();
                            // The selection is cleared because rows have been removed and the
                            // stored positions no longer match.
                            Super_List.selected_positionn.clear();
                            Super_List.selected_pathn.clear();

                            rec_adapter.notifyDataSetChanged();


                        } else {
                            Toast.makeText(context, "Please select picture", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // An exception is only printed; the steps after the point that failed,
                        // such as the toast and clearing the selection, are skipped.
                        e.printStackTrace();
                    }

                }
            });

            // The listener gets this task together with the list and adapter, which it passes on
            // to restoreClicked.
            restore_btn.setOnClickListener(new SuperlistRestoreClickListener(this, imagesS, rec_adapter));


        }


    }

    /**
     * Runs when the restore button is tapped: restores the selection at once when "buy_bar" is
     * "rest_purchase", otherwise shows the purchase dialog.
     */
    public void restoreClicked(SuperlistRestoreClickListener listener, ArrayList<ImageObject> imagesS, Super_list_RecyclerViewAdapter rec_adapter) {
        // The flag is refreshed from stored preferences when they are available; otherwise the
        // value already held in App_class is used.
        if(App_class.sharedPref_restore_ != null){
            App_class.click_restore_ = App_class.sharedPref_restore_.getString("buy_bar", "not_rest_purchase");}

        // Any stored value other than the two known strings leaves the tap with no effect.
        if(App_class.click_restore_.equals("rest_purchase")){

            if (Super_List.selected_pathn.size() != 0) {
                // The grid is swapped for the loading layout, and the animation is recoloured
                // white before the restore animation is loaded.
                toolbar.setBackgroundResource(R.color.colorPrimary);
                rec_layoutx.setVisibility(View.GONE);
                loading_layout.setVisibility(View.VISIBLE);
                int colorValue = ContextCompat.getColor(context, R.color.white);
                SimpleColorFilter colorFilter = new SimpleColorFilter(colorValue);
                KeyPath keyPath = new KeyPath("**");
                LottieValueCallback<ColorFilter> callback = new LottieValueCallback<>(colorFilter);
                lottieAnimationView.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback);

                lottieAnimationView.setAnimation(R.raw.retore);
                lottieAnimationView.setVisibility(View.VISIBLE);

                // The copy task works on the same list and adapter as the grid.
                new RestoreBackground(context, imagesS, rec_adapter, lottieAnimationView, loading_layout, after_loading_layout, btn_layout, restore_btn, show).execute();
            } else {
                Toast.makeText(context, "Please select picture", Toast.LENGTH_LONG).show();
            }
        }else if(App_class.click_restore_.equals("not_rest_purchase")){

            // custom dialog
            rest_dialog = new Dialog(context);
            // The dialog_cus layout must contain the dbtn, dbtn1 and dtext views looked up below.
            rest_dialog.setContentView(R.layout.dialog_cus);

            rest_dialog.setTitle("Custom Dialog Example");
            rest_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button dialogBtn_cancel = (Button) rest_dialog.findViewById(R.id.dbtn);
            Button dialogBtn_buy = (Button) rest_dialog.findViewById(R.id.dbtn1);

            // stored purchase state
            SharedPreferences sharedPref = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
            String bar = sharedPref.getString("buy_bar", "not_rest_purchase");
            TextView c_text = rest_dialog.findViewById(R.id.dtext);
            // set text
            c_text.setText(context.getResources().getString(R.string.pic_rest));

            // A tap outside the dialog does not dismiss it.
            rest_dialog.setCanceledOnTouchOutside(false);

            // Both dialog buttons get the restore click listener, which gives them access to this
            // task.
            dialogBtn_cancel.setOnClickListener(new SuperlistDismissListener(listener));

            dialogBtn_buy.setOnClickListener(new SuperlistCheckoutListener(listener));

            rest_dialog.show();

        }
    }

    /**
     * Copies recursively: for a directory it creates the target and copies each child, and for a
     * file it creates missing parent directories and then copies the bytes.
     */
    public static void copyDirectory(File sourceLocation, File targetLocation)
            throws IOException {
        if (sourceLocation.isDirectory()) {
            // An existing target directory is reused; a failed mkdirs stops the copy with an
            // IOException.
            if (!targetLocation.exists() && !targetLocation.mkdirs()) {
                throw new IOException("Cannot create dir " + targetLocation.getAbsolutePath());
            }

            String[] children = sourceLocation.list();
            for (int i = 0; i < children.length; i++) {
                copyDirectory(new File(sourceLocation, children[i]),
                        new File(targetLocation, children[i]));
            }
        } else {
            File destParent = targetLocation.getParentFile(); // create parent dir if it doesn't exist
            if (destParent != null) {
                if (!(destParent.exists()) && !destParent.mkdirs()) {
                    throw new IOException("Cannot create dir " + destParent.getAbsolutePath());
                }
            }

            // Try-with-resources closes both streams even when a read or write fails;
            // FileOutputStream replaces an existing target file.
            try (InputStream input = new FileInputStream(sourceLocation);
                    OutputStream output = new FileOutputStream(targetLocation)) {
                // Transfer bytes from input to output
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at the end of the file, which ends the loop; each pass writes at
                // most 1024 bytes.
                while ((len = input.read(buf)) > 0) {
                    output.write(buf, 0, len);
                }
            }
        }
    }

    /**
     * Copies each selected file into RESTORE_DIR and asks the media scanner to index each copy.
     * Afterwards it replaces the loading view with the result view and turns the show button into
     * a launcher for Restore_Pictures.
     */
    @SuppressLint("StaticFieldLeak")
    public static class RestoreBackground extends AsyncTask<Void,Void, Void> {
        /**
         * Per-run counters, reset at the end of onPostExecute.
         */
        private int count_copied = 0, count_error = 0, progress = 0;
        public File des_file;
        public ArrayList<ImageObject> imagesS = new ArrayList<>();
        public Super_list_RecyclerViewAdapter rec_adapter;
        public Context context;
        public LinearLayout after_loading_layout, loading_layout, btn_layout, restore_btn;
        public LottieAnimationView lottieAnimationView;
        public Button show;
        public String jsons;

        public RestoreBackground(Context context, ArrayList<ImageObject> imagesS, Super_list_RecyclerViewAdapter rec_adapter, LottieAnimationView lottieAnimationView, LinearLayout loading_layout, LinearLayout after_loading_layout, LinearLayout btn_layout, LinearLayout restore_btn, Button show) {
            this.imagesS = imagesS;
            this.rec_adapter = rec_adapter;
            this.context = context;
            this.after_loading_layout = after_loading_layout;
            this.lottieAnimationView = lottieAnimationView;
            this.loading_layout = loading_layout;
            this.btn_layout = btn_layout;
            this.restore_btn = restore_btn;
            this.show = show;
        }

        @SuppressLint("ObsoleteSdkInt")
        @Override
        public Void doInBackground(Void... voids) {
            try{
                for (String r : Super_List.selected_pathn) {
                    // The last segment after splitting on "/" is the file name, e.g. "IMG_1.jpg"
                    // from "/sdcard/DCIM/IMG_1.jpg".
                    String[] names = r.split("/");


                    File s_file = new File(r);
                    String extension = "";

                    if(!names[names.length -1].contains(".")){

                        if (s_file.getAbsolutePath().endsWith(".jpg")) {
                            extension = ".jpg";
                        } else if (s_file.getAbsolutePath().endsWith(".jpeg")) {
                            extension = ".jpeg";
                        }
                    }
                    // The name is appended to RESTORE_DIR with no separator added, so RESTORE_DIR
                    // has to end with one; a file with the same name already in the directory is
                    // overwritten.
                    des_file = new File(MainFragment.RESTORE_DIR + names[names.length -1] + extension);
                    try {
                        // copyDirectory also handles plain files, and would copy a directory path
                        // recursively.
                        Asynctask_superlist.copyDirectory(s_file, des_file);
                            // The scan-file broadcast lets media indexes pick up the new copy.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(des_file));
                            context.sendBroadcast(intent);

                        count_copied++;
                        // Integer percentage of the selection copied so far, e.g. 2 of 4 gives 50
                        // and 1 of 3 gives 33.
                        progress = count_copied * 100 / Super_List.selected_pathn.size();
                        publishProgress();
                    } catch (Exception e) {
                        // A failed copy is counted and logged, and the loop moves on to the next
                        // path.
                        count_error++;
                        e.printStackTrace();
                    }


                }
            }catch (Exception ignored){}
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            count_error = Super_List.folder_sizen - count_copied;
            lottieAnimationView.setVisibility(View.GONE);
            loading_layout.setVisibility(View.GONE);
            after_loading_layout.setVisibility(View.VISIBLE);
            Toast.makeText(context, count_copied + " Images Restored to " + MainFragment.RESTORE_DIR, Toast.LENGTH_LONG).show();

            progress = 0;
            count_copied = 0;
            count_error = 0;

            // Hiding the action buttons keeps this screen from starting a second restore.
            btn_layout.setVisibility(View.GONE);
            restore_btn.setVisibility(View.GONE);

            // Rows are unchecked but selected_pathn is kept, because the show button below sends
            // those paths on.
            if (Super_List.selected_pathn.size() != 0) {
                for (int i = 0; i < imagesS.size(); i++ ) {
                    imagesS.get(i).setCheck(false);
                }

            }

            show.setText(context.getResources().getString(R.string.show_pic));

            show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Gson gson = new Gson();
                    // Every selected path, whether or not it was copied, is sent as a JSON array
                    // under "allrest".
                    jsons = gson.toJson(Super_List.selected_pathn);
                    Intent intent = new Intent (context, Restore_Pictures.class);
                    intent.putExtra("allrest", jsons);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not
                    // an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            });

        }

        @Override
        public void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }
    /*

        RecylerView Adapter

     */
    public static class Super_list_RecyclerViewAdapter extends RecyclerView.Adapter<Super_list_RecyclerViewAdapter.ViewHolderz> {
        /**
         * Replaced in the constructor by the caller's list, so changes the caller makes show up on
         * the next notify.
         */
        private ArrayList<ImageObject> picture_list = new ArrayList();
        public int  layout;
        private Context mContext;
        private static final int ONE_LAYOUT = 0;
        private static final int TWO_LAYOUT = 1;
        public  int inSampleSize = 1;

        /**
         * Caches the thumbnail, size label and check-mark views of one super_folder_item row.
         */
        public class ViewHolderz extends RecyclerView.ViewHolder {
            private final ImageView mImageView;
            private final TextView countTextView;
            private final ImageView check_img;

            private ViewHolderz (View view){
                super(view);
                mImageView = view.findViewById(R.id.image);
                countTextView = view.findViewById(R.id.folder_counts);
                check_img = view.findViewById(R.id.check_img);
            }

            @Override
            public String toString() {
                return super.toString();
            }
        }

        /**
         * Shows the row's check mark from its state, loads the thumbnail, shows the size text and
         * attaches a click handler that toggles selection.
         */
        @Override
        public void onBindViewHolder(ViewHolderz holder, int position) {
            ImageObject imageObject = picture_list.get(position);

            if (picture_list.get(position).isCheck()) {
                holder. check_img .setVisibility(View.VISIBLE);
                holder. check_img.setImageResource(R.drawable.checkc);
            } else  {
                holder.check_img .setVisibility(View.GONE);
            }


            // The position is captured when the row is bound; notifyDataSetChanged after each
            // toggle rebinds rows so later clicks use fresh positions.
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!imageObject.isCheck()) {
                        imageObject.setCheck(true);
                        holder. check_img .setVisibility(View.VISIBLE);
                        holder. check_img.setImageResource(R.drawable.checkc);
                        Super_List.selected_pathn.add(imageObject.getPath());
                        Super_List.selected_positionn.add(position);

                        if (Super_List.selected_pathn.size() == 0) {
                            Toast.makeText(mContext, "Please select picture", Toast.LENGTH_SHORT).show();

                        }

                    }else {
                        imageObject.setCheck(false);
                        holder. check_img .setVisibility(View.GONE);
                        Super_List.selected_pathn.remove(imageObject.getPath());
                        // The cast to Integer makes remove delete the matching value rather than
                        // the element at that index.
                        Super_List.selected_positionn.remove((Integer) position);

                        if (Super_List.selected_pathn.size() == 0) {
                            Toast.makeText(mContext, "Please select picture", Toast.LENGTH_SHORT).show();

                        }
                    }

                    notifyDataSetChanged();

                }
            });

            Uri uri = Uri.fromFile(new File(imageObject.getPath()));
            // Glide loads a tenth-size preview first and decodes to 150 by 150, with a black
            // placeholder while loading and on error.
            Glide.with(holder.mImageView.getContext()).load(uri)
                    .thumbnail(0.1F)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).override(150, 150)
                            .apply(new RequestOptions().placeholder(R.color.black).error(R.color.black)).into(holder.mImageView);

            holder.countTextView.setText(imageObject.getBytesvalue());




        }

        public Super_list_RecyclerViewAdapter(Context context, ArrayList<ImageObject> myList){
            this.mContext = context;
            picture_list = myList;
        }

        @Override
        public int getItemCount() {
            // A null list shows as an empty grid.
            if (picture_list == null) return 0;

            return picture_list.size();

        }

        @Override
        public ViewHolderz onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView attaches the row itself.
            View view1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.super_folder_item,parent, false);

            return new ViewHolderz(view1);
        }


    }

}
