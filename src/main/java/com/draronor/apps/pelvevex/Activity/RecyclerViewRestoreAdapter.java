/*
 * Binds a list of file paths to grid rows, loading each path with Glide as a bitmap cropped to the
 * cell and drawn with rounded corners. The caller's list is stored by reference and read on every
 * bind and count. It must therefore not be null, and changes to it alter what the rows show once
 * they are rebound.
 */
package com.draronor.apps.pelvevex.Activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import com.draronor.apps.pelvevex.R;

import java.util.ArrayList;

public class RecyclerViewRestoreAdapter extends RecyclerView.Adapter<ViewHolderRestore> {


    public Context context;

    private ArrayList<String> itemlist;


    private int customLayout;
    /**
     * Holds only the most recently inflated row; each onCreateViewHolder call replaces it.
     */
    public View myItemView;

    public int lastPosition = -1;

    public ArrayList<String> selectedPaths = new ArrayList<>();

    public Bitmap bitmap;

    public Uri savedImageURI;


    public RecyclerViewRestoreAdapter(Context context, ArrayList<String> list, int customLayout) {

        this.itemlist = list;
        this.context = context;

        this.customLayout = customLayout;

    }





    @NonNull
    @Override
    public ViewHolderRestore onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The row is inflated with the parent for its layout params but not attached, since
        // RecyclerView attaches rows itself.
        myItemView = LayoutInflater.from(parent.getContext()).inflate(customLayout, parent, false);

        return new ViewHolderRestore(myItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolderRestore holder, final int position) {
        final String path = itemlist.get(position);


        RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                .asBitmap();
        requestBuilder.load(path);

        // Black shows while loading and on failure. DiskCacheStrategy.DATA keeps the unmodified
        // source data in the disk cache, not the cropped result.
        requestBuilder.centerCrop().placeholder(R.color.black)
                .error(R.color.black)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(new BitmapImageViewTarget(holder.imag) {
                    @Override
                    public void setResource(Bitmap resource) {
                        RoundedBitmapDrawable d;
                        Resources res = RecyclerViewRestoreAdapter.this.context.getResources();

                        d = RoundedBitmapDrawableFactory.create(res, resource);
                        d.setCornerRadius(32);

                        view.setImageDrawable(d);

                    }


                });


    }


    @Override
    public int getItemCount() {
        return itemlist.size();
    }



}
