package com.draronor.apps.pelvevex.Activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import b.i.d.m.c_2;

import c.d.a.g_2;
import c.d.a.l.u.k;
import c.d.a.l.w.c.i_2;
import c.d.a.l.w.c.l;

import com.draronor.apps.pelvevex.R;

import java.util.ArrayList;

/**
 * Grid adapter over file path strings. Each cell loads the file at its path into holder.imag.
 */
public class RecyclerViewRestoreAdapter extends RecyclerView.Adapter<ViewHolderRestore> {


    public Context context;

    private ArrayList<String> itemlist;


    private int customLayout;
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

        // myItemView keeps only the most recently inflated row.
        myItemView = LayoutInflater.from(parent.getContext()).inflate(customLayout, parent, false);

        return new ViewHolderRestore(myItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolderRestore holder, final int position) {
        // The list must not be null, because getItemCount calls size() on it.
        final String path = itemlist.get(position);


        g_2 requestBuilder = c.d.a.b_2.d(context)
                .a();
        // The path string is the load source for this cell.
        requestBuilder.A(path);

        ((g_2) ((g_2) ((g_2) ((g_2) requestBuilder.r(l.c_4, new i_2())).j(R.color.black))
                .f(R.color.black))
                .e(k.c_4))
                .x(new c.d.a.p.i.b_2(holder.imag) {
                    @Override
                    public void setResource(Bitmap resource) {
                        b.i.d.m.b_2 d;
                        Resources res = RecyclerViewRestoreAdapter.this.context.getResources();

                        // Chooses between two drawable types on whether the device is at API 21 or
                        // higher.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            d = new b.i.d.m.a_2(res, resource);
                        } else {
                            d = new c_2(res, resource);
                        }
                        d.b(32);

                        view.setImageDrawable(d);

                    }


                });


    }


    @Override
    public int getItemCount() {
        return itemlist.size();
    }



}
