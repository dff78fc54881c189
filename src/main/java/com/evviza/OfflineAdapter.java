/*
 * RecyclerView adapter that shows image files in square cells half the screen width, each loaded
 * with Glide. Each holder sizes its root layout from the display metrics once, when it is created.
 */
package com.evviza;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class OfflineAdapter extends RecyclerView.Adapter<OfflineAdapter.MyViewHolder> {

	/**
	 * Held by reference; callers must notify the adapter after changing it.
	 */
	private ArrayList<File> imageFiles;
	private Context context;

	public class MyViewHolder extends RecyclerView.ViewHolder {
		private ImageView menuItemImage;
		private final LinearLayout rootlayout;
		private final DisplayMetrics displayMetrics;

		public MyViewHolder(View view) {
			super(view);
			menuItemImage = view.findViewById(R.id.imageee);
			displayMetrics = context.getResources().getDisplayMetrics();

			rootlayout = view.findViewById(R.id.rootlayout);

			int w = displayMetrics.widthPixels;
			// Example: a 1080 px wide screen gives 540 by 540 cells.
			rootlayout.getLayoutParams().width = w / 2;
			rootlayout.getLayoutParams().height = w / 2;
		}
	}

	public OfflineAdapter(Context context,ArrayList<File> imageFiles) {
		this.imageFiles = imageFiles;
		this.context = context;

	}

	@Override
	public int getItemCount() {
		return imageFiles.size();
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {

		context.getResources().getDisplayMetrics();

		 // thumbnail(0.5f) shows a half-size version first while the full image loads; rows are
		 // recycled, so each bind replaces the previous image.
		 Glide.with(context).load( imageFiles.get(position)).thumbnail(0.5f).into(holder.menuItemImage);
	 	}

	@Override
	public OfflineAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.menu_item_container, parent, false);

		return new MyViewHolder(itemView);

	}

	 
}
