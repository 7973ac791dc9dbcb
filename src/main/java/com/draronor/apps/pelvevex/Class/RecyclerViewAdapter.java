package com.draronor.apps.pelvevex.Class;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import b.i.d.m.c_2;

import c.d.a.g_2;
import c.d.a.l.u.k;
import c.d.a.l.w.c.i_2;
import c.d.a.l.w.c.l;

import com.draronor.apps.pelvevex.Activity.Restore_views;
import com.draronor.apps.pelvevex.R;

import java.util.ArrayList;

public class
RecyclerViewAdapter extends RecyclerView.Adapter<ViewHolder> {
    private ArrayList<Model> itemlist;
    public Context context;
    private int customLayout;
    public Bitmap bitmap;
    public Uri savedImageURI;
    public int lastPosition = -1;
    public View myItemView;
    public ArrayList<String> imagePaths = new ArrayList<>();


    public RecyclerViewAdapter(Context context, ArrayList<Model> itemlist, int customLayout) {

        this.itemlist = itemlist;
        this.context = context;
        this.customLayout = customLayout;

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data exists.
        return itemlist == null ? 0 : itemlist.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(customLayout, parent, false);
        ViewHolder vh = new ViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int newPosition) {



        // Throws if the list shrank without a matching notify call, because the position comes
        // from the RecyclerView.
        final Model item = itemlist.get(newPosition);
        try {
            g_2 requestBuilder = c.d.a.b_2.d(context).a();
            requestBuilder.A(item.getImagesfire());
            ((g_2) ((g_2) ((g_2) ((g_2) requestBuilder.r(l.c_4, new i_2())).j(R.color.black))
                    .f(R.color.black)).e(k.c_4)).x(new c.d.a.p.i.b_2(holder.imag) {

                // Shows the loaded bitmap with rounded corners
                @Override
                public void setResource(Bitmap bitmap) {
                    Resources resources = context.getResources();
                    b.i.d.m.b_2 roundedBitmapDrawable;
                    // The drawable class is picked by API level 21, and both branches get the same
                    // corner radius below.
                    if (Build.VERSION.SDK_INT >= 21) {
                        roundedBitmapDrawable = new b.i.d.m.a_2(resources, bitmap);
                    } else {
                        roundedBitmapDrawable = new c_2(resources, bitmap);
                    }
                    roundedBitmapDrawable.b(32.0F);
                    view.setImageDrawable(roundedBitmapDrawable);
                }
            });
        }catch (Exception e){
            // A failure while setting up the image load is only logged, and the row still gets its
            // click listener below.
            e.printStackTrace();
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, Restore_views.class);
                // The opened screen gets the adapter position as it was at bind time, so it must
                // index the same ordering of this list.
                intent.putExtra("position",newPosition);
                context.startActivity(intent);





            }
        });

    }




}
