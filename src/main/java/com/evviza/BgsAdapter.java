/*
 * Binds an array of drawable resource ids to square grid cells, loading each with Glide, and
 * reports a tapped cell's index to the owning BgShowActivity through OnBgClicked.
 */
package com.evviza;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class BgsAdapter extends RecyclerView.Adapter<BgsAdapter.MyViewHolder> {

    /**
     * Drawable resource ids; the item count is the array length.
     */
    int[] images;
    BgShowActivity activity;


    public BgsAdapter(BgShowActivity activity, int[] images) {
        this.activity = activity;
        this.images = images;
    }


    @Override
    public BgsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with no parent, so the holder supplies the root's layout params.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.bgview, null);

        return new BgsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        System.out.println("nkdskcdks      222222222    " + position);
        Glide.with(activity)
                .load(images[position])
                .into(holder.imageView);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println("ajhkhda     000000       " + position);
                // The index captured at bind time is the index into images that the activity
                // returns to its caller.
                activity.OnBgClicked(position);
            }
        });
    }

    /**
     * Implemented by BgShowActivity; this adapter calls it through its activity field.
     */
    public interface BgClicked {
        void OnBgClicked(int position);
    }

    @Override
    public int getItemCount() {

        System.out.println("nkdskcdks      111111    " + images.length);
        return images.length;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        ImageView imageView;


        public MyViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            imageView = itemView.findViewById(R.id.imageview);
            // square cell, half the screen width
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Constants.widthPixels / 2, Constants.widthPixels / 2);
            layout.setLayoutParams(params);
        }


    }
}
