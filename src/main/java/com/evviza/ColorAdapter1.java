/*
 * Shows a row of color swatches in a RecyclerView and marks one as selected. Each item inflates
 * color_view_layout, paints its background from the colors array, and shows the upview marker only
 * on the item whose index matches the static selected position. A tap stores that index, rebinds
 * every item so the old marker hides, then passes the swatch view and index to the listener.
 */
package com.evviza;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

public class ColorAdapter1 extends RecyclerView.Adapter<ColorAdapter1.Myholder> {
    public final int[] colors;
    public ItemClickListener clickListener;
    public Context mcontext;
    /**
     * Static, so every ColorAdapter1 instance shares it; it starts at 0, so the first swatch is
     * marked before any tap.
     */
    public static int position;
    public final Animation bounce;
    ColorAdapterInterface colorListener;


    /**
     * The listener must implement ColorAdapterInterface; the array is kept by reference, so later
     * edits to it appear on the next bind.
     */
    public ColorAdapter1(SecondClass listener, Context mcontext, int[] colors, int textColorPossition) {

        this.mcontext = mcontext;
        this.colors = colors;
        bounce = AnimationUtils.loadAnimation(mcontext,
                R.anim.slide_in_left);
        colorListener=listener;
    }

    public ColorAdapter1(TextSelect listener, Context mcontext, int[] colors, int textColorPossition) {

        this.mcontext = mcontext;
        this.colors = colors;
        bounce = AnimationUtils.loadAnimation(mcontext,
                R.anim.slide_in_left);
        colorListener=listener;
    }





    @Override
    public int getItemCount() {
        return colors.length;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final Myholder holder, final int position) {

        holder.colorBackground.setBackgroundColor(colors[position]);
        // Hide and clear first because a reused holder may still carry the marker from another
        // index.
        holder.upView.setVisibility(View.INVISIBLE);
        holder.upView.clearAnimation();

        // The parameter shadows the static field, so this.position is needed to read the
        // selection.
        if(position == this.position){
            holder.upView.setVisibility(View.VISIBLE);
        }


        holder.colorBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Update the selection before the callback so the listener already sees the new
                // index.
                ColorAdapter1.position =position;
                notifyDataSetChanged();
                colorListener.colorClick(holder.colorBackground,position);

             }
        });

    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.color_view_layout, parent, false);
        return new Myholder(view);
    }

    public class Myholder extends RecyclerView.ViewHolder {
        LinearLayout  colorBackground , upView;
        public Myholder(View view) {
            super(view);

            colorBackground = view.findViewById(R.id.background);
            upView=view.findViewById(R.id.upview);
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

}
