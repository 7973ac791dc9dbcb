/*
 * Feeds a RecyclerView with language entries, each row showing a title and a drawable from a
 * Lang_item. onCreateViewHolder always inflates the item_style layout into a MyViewHolders, and
 * onBindViewHolder copies the item at the bound position into that holder's text and image views.
 * The list is kept by reference, so the adapter must be notified after the list is changed.
 */
package com.draronor.apps.pelvevex.Activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.draronor.apps.pelvevex.Class.Lang_item;
import com.draronor.apps.pelvevex.R;

import java.util.ArrayList;

public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    private ArrayList<Lang_item> languages;
    public Activity activity;
    public adsViewholder holderss;
    private static final String ADMOB_AD_UNIT_IDS = "ca-app-pub-0000000000000000/0000000000";
    private static final int type_guide = 0;
    private static final int type_ads = 1;
    private NativeAd nativeAd;
    private LinearLayout adView;

    /**
     * Row holder whose view ids must exist in item_style; otherwise findViewById returns null and
     * binding fails on title or imageView.
     */
    public class MyViewHolders extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView imageView;
        public MyViewHolders(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.lan_tvs);
            imageView = (ImageView) view.findViewById(R.id.lan_imgs);


        }
    }

    public class adsViewholder extends RecyclerView.ViewHolder {
        public TextView nativeAdTitle;
        public TextView nativeAdBody;
        public ImageView nativeAdIcon;
        public Button nativeAdCallToAction;
        public LinearLayout nativeAdContainer;
        public TextView titles;
        public RelativeLayout rel;
        public MediaView nativeAdMedia;
        public NativeAd nativeAd;
        public FrameLayout frameLayout;
        public NativeAdLayout nativeAdLayout;

        public adsViewholder(View view) {
            super(view);


        }
    }

    public Adapter(Context context, ArrayList<Lang_item> languages) {
        this.context=context;
        this.languages = languages;

    }


    @Override
    public int getItemCount() {
        // The row count is read live from the shared list on every call.
        return languages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Lang_item language = languages.get(position);
        // The cast holds because onCreateViewHolder returns a MyViewHolders for every viewType.
        MyViewHolders holders=(MyViewHolders)holder;


        holders.title.setText(language.getTitle());
        // getImage() is used as a drawable resource id.
        holders.imageView.setImageResource(language.getImage());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout parameters.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_style, parent, false);

            return new MyViewHolders(itemView);



    }

}
