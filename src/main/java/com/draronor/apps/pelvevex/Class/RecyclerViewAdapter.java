/*
 * Binds a list of Model items to RecyclerView rows, inflating one layout per row. Each row's image
 * is loaded through Glide from item.getImagesfire() and drawn with rounded corners. Tapping a row
 * opens Restore_views with that row's position. The adapter keeps a reference to the caller's list
 * rather than a copy, so the caller must call the adapter's notify methods after changing it.
 */
package com.draronor.apps.pelvevex.Class;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import com.draronor.apps.pelvevex.Activity.Restore_views;
import com.draronor.apps.pelvevex.Activity.ViewHolderRestore;
import com.draronor.apps.pelvevex.R;

import java.util.ArrayList;

public class
RecyclerViewAdapter extends RecyclerView.Adapter<ViewHolderRestore> {
    private ArrayList<Model> itemlist;
    public Context context;
    private int customLayout;
    public Bitmap bitmap;
    public Uri savedImageURI;
    public int lastPosition = -1;
    public View myItemView;
    public ArrayList<String> imagePaths = new ArrayList<>();


    /**
     * customLayout is a layout resource id, and every row inflates it. context is used for Glide,
     * for resources and for startActivity, and the intent below has no FLAG_ACTIVITY_NEW_TASK, so
     * context needs to be one that can start an activity without that flag, as an Activity can.
     */
    public RecyclerViewAdapter(Context context, ArrayList<Model> itemlist, int customLayout) {

        this.itemlist = itemlist;
        this.context = context;
        this.customLayout = customLayout;

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of throwing.
        return itemlist == null ? 0 : itemlist.size();
    }

    @Override
    public ViewHolderRestore onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(customLayout, parent, false);
        ViewHolderRestore vh = new ViewHolderRestore(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolderRestore holder, final int newPosition) {



        final Model item = itemlist.get(newPosition);
        // If building the request throws, the exception is only printed, and the click listener
        // below is still set.
        try {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
            requestBuilder.load(item.getImagesfire());
            // DATA caches the fetched source data rather than the cropped bitmap. Placeholder and
            // error are both black, so a load that fails leaves a black tile.
            requestBuilder.centerCrop().placeholder(R.color.black)
                    .error(R.color.black).diskCacheStrategy(DiskCacheStrategy.DATA).into(new BitmapImageViewTarget(holder.imag) {

                // Shows the loaded bitmap with rounded corners
                @Override
                public void setResource(Bitmap bitmap) {
                    Resources resources = context.getResources();
                    RoundedBitmapDrawable roundedBitmapDrawable;
                    roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, bitmap);
                    // The radius of 32 is in pixels. view is the ImageView this target was built
                    // with, holder.imag.
                    roundedBitmapDrawable.setCornerRadius(32.0F);
                    view.setImageDrawable(roundedBitmapDrawable);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, Restore_views.class);
                // newPosition is the adapter position at bind time, and Restore_views receives it
                // under the "position" key.
                intent.putExtra("position",newPosition);
                context.startActivity(intent);





            }
        });

    }




}
