/*
 * Holds one RecyclerView row and finds its Imagex ImageView once at construction, so binding code
 * reuses it without another lookup.
 */
package com.draronor.apps.pelvevex.Activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.draronor.apps.pelvevex.R;

public class ViewHolderRestore extends RecyclerView.ViewHolder {
    public ImageView imag;

    public ViewHolderRestore(View itemView) {
        super(itemView);

        imag = (ImageView) itemView.findViewById(R.id.Imagex);


    }
}
