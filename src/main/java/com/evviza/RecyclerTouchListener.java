package com.evviza;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerItemClickListener with a ClickListener: a single tap on an item calls onClick with that
 * item's view and adapter position.
 */
public class RecyclerTouchListener extends RecyclerItemClickListener {

    public interface ClickListener extends ItemClickListener {
    }

    /**
     * The RecyclerView is the one the listener is added to; the taps are found through it there.
     */
    public RecyclerTouchListener(Context context, RecyclerView recyclerView, final ClickListener clickListener) {
        super(context, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clickListener.onClick(view, position);
            }
        });
    }
}
