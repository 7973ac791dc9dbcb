/*
 * Turns raw touches on a RecyclerView into item click and long-press callbacks, each carrying the
 * touched child and its adapter position. A GestureDetector, fed from onInterceptTouchEvent,
 * decides when a single tap has ended. Long presses are reported from the detector's own callback.
 */
package com.draronor.apps.pelvevex.Activity;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemListener implements RecyclerView.OnItemTouchListener {
    private OnItemClickListener mListener;


    public RecyclerItemListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener){
        mListener = listener;

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes onTouchEvent report true on the tap's final up event, which
                // is when the click fires.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e){
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if(childView != null && mListener != null){
                    mListener.onLongItemClick(childView, recyclerView.getChildAdapterPosition(childView));
                }
            }
        });

    }

    private GestureDetector mGestureDetector;


    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {

        View childView = view.findChildViewUnder(e.getX(), e.getY());
        // The detector is fed only while a child is under the finger and a listener is set,
        // because the checks short-circuit. A click returns true and takes the event from the
        // list. The position passed on can be -1 when the child has no adapter position.
        if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)){

            mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
            return true;
        }


        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {

    }


    public interface OnItemClickListener{
        void onItemClick(View view, int position);
        void onLongItemClick(View view, int position);
    }
}
