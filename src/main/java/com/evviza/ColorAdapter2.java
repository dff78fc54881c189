/*
 * Shows a row of color swatches with its own static selection and a palette that can be replaced.
 * changeColor swaps in a new array, moves the selection back to the first item and refreshes.
 * Binding paints each swatch and shows the upview marker only at the selected index. A tap records
 * the index, rebinds all items and then calls colorhanged on the listener.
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

public class ColorAdapter2 extends RecyclerView.Adapter<ColorAdapter2.Myholder> {
    public int[] colors;
    public ItemClickListener clickListener;
    public Context mcontext;
    /**
     * Static and separate from ColorAdapter1.position, so all ColorAdapter2 instances share this
     * one selection.
     */
    public static int position;
    public final Animation bounce;
    ColorAdapterInterface2 colorListener;


    public ColorAdapter2(SecondClass listener, Context mcontext, int[] colors) {

        this.mcontext = mcontext;
        this.colors = colors;
        colorListener=listener;
        bounce = AnimationUtils.loadAnimation(mcontext,
                R.anim.slide_in_left);
    }

    public ColorAdapter2(TextSelect listener, Context mcontext, int[] colors) {

        this.mcontext = mcontext;
        this.colors = colors;
        colorListener=listener;
        bounce = AnimationUtils.loadAnimation(mcontext,
                R.anim.slide_in_left);
    }

    /**
     * Resets the selection to 0, so a new five-color array gets its first swatch marked; an empty
     * array has no item to mark.
     */
    public  void changeColor(int[] colours){
        colors=colours;
        position = 0;

        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return colors.length;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final Myholder holder, final int position) {

        holder.colorBackground.setBackgroundColor(colors[position]);
        holder.upView.setVisibility(View.INVISIBLE);
        holder.upView.clearAnimation();

        // this.position reads the static selection, since the parameter of the same name shadows
        // it.
        if(position == this.position){
            holder.upView.setVisibility(View.VISIBLE);
        }
        System.out.println("qqqqqqqqqqqqqqqqqq    11111111111      "+position);

        holder.colorBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is stored before notifyDataSetChanged so the rebind moves the marker
                // to this item.
                ColorAdapter2.position =position;
                System.out.println("qqqqqqqqqqqqqqqqqq    22222222222      "+position);

                notifyDataSetChanged();
                colorListener.colorhanged(holder.colorBackground ,position);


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

            // Marked non-recyclable, so RecyclerView does not put this holder back in its pool to
            // reuse for other positions.
            setIsRecyclable(false);


            colorBackground = view.findViewById(R.id.background);
            upView=view.findViewById(R.id.upview);
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

}
