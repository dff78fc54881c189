package com.evviza.unified;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evviza.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.util.List;

/**
 * The gallery's grid with native ads among the images: a File is an image cell (view type 0),
 * shown as OfflineAdapter shows it, and any other item is a native ad shown in a full-width row
 * (view type 1). Taps are left to the RecyclerView's item touch listener.
 */
public class UnifiedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int IMAGE_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;

    private final Context context;
    private final List<Object> recyclerViewItems;

    public UnifiedRecyclerViewAdapter(Context context, List<Object> recyclerViewItems) {
        this.context = context;
        this.recyclerViewItems = recyclerViewItems;
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView menuItemImage;

        ImageViewHolder(View view) {
            super(view);
            menuItemImage = view.findViewById(R.id.imageee);
            LinearLayout rootlayout = view.findViewById(R.id.rootlayout);

            // square, half the screen width, as in OfflineAdapter
            int w = context.getResources().getDisplayMetrics().widthPixels;
            rootlayout.getLayoutParams().width = w / 2;
            rootlayout.getLayoutParams().height = w / 2;
        }
    }

    private static class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {
        UnifiedNativeAdViewHolder(FrameLayout view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        return recyclerViewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return recyclerViewItems.get(position) instanceof File ? IMAGE_VIEW_TYPE : UNIFIED_NATIVE_AD_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == UNIFIED_NATIVE_AD_VIEW_TYPE) {
            FrameLayout adFrame = new FrameLayout(parent.getContext());
            adFrame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new UnifiedNativeAdViewHolder(adFrame);
        }
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item_container, parent, false);
        return new ImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = recyclerViewItems.get(position);
        if (holder instanceof ImageViewHolder) {
            // a half-size thumbnail first, then the full image
            Glide.with(context).load((File) item).thumbnail(0.5f).into(((ImageViewHolder) holder).menuItemImage);
        } else {
            NativeAdsUtils.getInstance().fillAdFrame(context, (FrameLayout) holder.itemView, (UnifiedNativeAd) item);
        }
    }
}
