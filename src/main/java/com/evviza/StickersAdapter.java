/*
 * Fills a grid with the sticker_new images first, loaded through Glide, followed by the heartIds
 * images set directly, one cell per resource id. Taps report the combined position to the owning
 * StickersShowActivity through OnStickerClicked.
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

public class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.MyViewHolder> {
    StickersShowActivity activity;
    private final int[] sticker_new;
    int[] heartIds;
    private StickerClicked mClickListener;

public StickersAdapter(StickersShowActivity activity, int[] sticker_new,int[] heartIds) {
        this.activity = activity;
        this.heartIds = heartIds;
        this.sticker_new = sticker_new;
        }


@Override
public int getItemCount() {
        System.out.println("nkdskcdks      111111    "+this.heartIds.length+"      "+sticker_new.length);
        // The two arrays are shown back to back, so the count is their sum.
        return this.heartIds.length+sticker_new.length;
        }

@Override
public void onBindViewHolder(MyViewHolder holder, final int position) {
        System.out.println("nkdskcdks      222222222    "+position);
        // With 10 entries in sticker_new, position 12 shows heartIds[2].
        if(position<sticker_new.length){
            Glide.with(activity).load(sticker_new[position]).into(holder.imageView);
        }else{
       holder.imageView.setImageResource(heartIds[position-sticker_new.length]);
    }


            holder.imageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            System.out.println("ajhkhda     000000       "+position);
            // The reported position indexes the combined list, not either array on its own.
            activity.OnStickerClicked(position);
        }
    });

    }

@Override
public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.bgview, null);
        return new MyViewHolder(itemView);
        }


class MyViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout layout;
    ImageView imageView;

    public MyViewHolder(View view) {
        super(view);
        layout = view.findViewById(R.id.layout);
        imageView = view.findViewById(R.id.imageview);
        // Each cell is a square a third of Constants.widthPixels wide, matching the three-column
        // grid that StickersShowActivity sets up.
        FrameLayout.LayoutParams layoutparam = new FrameLayout.LayoutParams(Constants.widthPixels / 3, Constants.widthPixels / 3);
        layout.setLayoutParams(layoutparam);
    }
    }
    public interface StickerClicked {
        void OnStickerClicked(int position);
    }
}
