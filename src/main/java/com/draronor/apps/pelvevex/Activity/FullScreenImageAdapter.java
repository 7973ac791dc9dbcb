/*
 * Pager adapter that shows one full-screen image per path, with a close button on each page that
 * finishes the hosting activity. instantiateItem inflates the page, loads the image with Glide and
 * adds the page to the ViewPager. It returns the view itself as the page key, which
 * isViewFromObject compares and destroyItem removes.
 */
package com.draronor.apps.pelvevex.Activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.draronor.apps.pelvevex.R;

import java.util.ArrayList;

public class FullScreenImageAdapter extends PagerAdapter {

	private Activity _activity;
	private ArrayList<String> _imagePaths;
	private LayoutInflater inflater;
	
	// constructor
	public FullScreenImageAdapter(Activity activity,
			ArrayList<String> imagePaths) {
		this._activity = activity;
		this._imagePaths = imagePaths;
	}

	@Override
	public int getCount() {
		// The page count follows the list held by reference, so notifyDataSetChanged must be
		// called after the list is changed.
		return this._imagePaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page's root view must be a RelativeLayout, or this cast and the one in destroyItem
		// fail.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		
		
		this.inflater = (LayoutInflater) this._activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View viewLayout = inflater.inflate(R.layout.restore_view_layout,
				container, false);

		final ImageView imgDisplay = (ImageView) viewLayout.findViewById(R.id.imgDisplay);
		Button btnClose = (Button) viewLayout.findViewById(R.id.btnClose);


		Glide.with(this._activity).load(this._imagePaths.get(position)).dontAnimate().into(imgDisplay);
		 
		btnClose.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				_activity.finish();
			}
		});
		
		((ViewPager) container).addView(viewLayout);
		
		return viewLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);

	}
}
