/*
 * Shows saved name-art images from a storage folder in a two-column grid and opens the tapped one
 * in the share screen. A background task first copies ten bundled drawables into the folder once,
 * then on the UI thread the folder is listed newest first and an adapter is chosen: with a network
 * and a native ad available, the files are interleaved with full-width ad rows, otherwise only
 * files are shown. Taps and back presses set click_type, pass through the interstitial gate in
 * displayInterstitial, and end in passActivity.
 */
package com.evviza;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evviza.nameArt.NameArt_Share;
import com.evviza.unified.NativeAdsUtils;
import com.evviza.unified.UnifiedRecyclerViewAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class AppGallery extends AppCompatActivity {

    private ImageView no_images;

    /**
     * Index into paths of the tapped image, already corrected for ad rows; read by passActivity.
     */
    public int pos;
    /**
     * Pending action for passActivity: 1 opens the tapped image, 901 closes the screen.
     */
    private int click_type;

    /**
     * Image files, newest first; the source for both adapters and for pos.
     */
    private ArrayList<File> paths = new ArrayList<File>();
    /**
     * Folder listed by loadSavedImages, and the one saveImageToExternalStorage writes to when
     * external storage is mounted.
     */
    String savePath = Environment.getExternalStorageDirectory().toString() + "/NameArt/NameArt/";


    /**
     * Copied into the folder on first run; each array index becomes the id in the saved file name.
     */
    private int[] default_images = {R.drawable.goodmorning1, R.drawable.goodmorning2,
            R.drawable.goodmorning3, R.drawable.goodmorning4,
            R.drawable.goodmorning5, R.drawable.goodmorning6,
            R.drawable.goodmorning7, R.drawable.goodmorning8,
            R.drawable.goodmorning9, R.drawable.goodmorning10};

    RecyclerView recyclerView;
    OfflineAdapter offlineAdapter;
    UnifiedRecyclerViewAdapter onlineAdapter;


    /**
     * The listener is replaced on each call, so closing the ad counts it, restarts the shared
     * countdown, requests the next ad and then runs passActivity. The ad is offered while no ad
     * has been counted and the timer has not completed, or once the timer completes after at least
     * one ad; otherwise, or if it has not loaded, passActivity runs at once.
     */
    private void displayInterstitial() {
        if (StartPage.interstitial != null) {
            StartPage.interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    StartPage.adCount++;

                    StartPage.mCountDownTimer.start();
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.device_id)).build();
                    StartPage.interstitial.loadAd(adRequest);

                    passActivity();
                }
            });
        }


        if ((!StartPage.timeCompleted && StartPage.adCount == 0) || (StartPage.timeCompleted && StartPage.adCount > 0)) {

            if (StartPage.interstitial == null) {
                passActivity();
                return;
            }

            if (StartPage.interstitial.isLoaded()) {
                StartPage.interstitial.show();
            } else {
                passActivity();
            }
        } else {
            passActivity();

        }
    }

    /**
     * Online-mode adapter data: every file from paths plus native ad objects at fixed slots.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<Object>();


    private boolean isOnline;
    /**
     * Count of preloaded native ads; must be above zero before insertUnifiedAds(false), since it
     * bounds Random.nextInt.
     */
    int nativeAdCount = 0;

    /**
     * The loop bound rereads the list size after each insert, and adPosition caps how far ads go.
     * For 20 files adPosition is 20/6-2 = 1, so ads land at 6, 13 and 20 (each at most 21) and the
     * list ends with 23 items. Exactly six files give no ad, and fewer than seven files never
     * reach index 6. isAPI puts the single launch ad in every slot instead of a random preloaded
     * one.
     */
    private void insertUnifiedAds(boolean isAPI) {

        mRecyclerViewItems.addAll(paths);

        int adPosition = paths.size() / 6 - 2;
        Random random = new Random();

        // first ad after six images, then one in every seven items
        for (int i = 6; i <= mRecyclerViewItems.size(); i += 7) {
            if (i <= paths.size() + adPosition && paths.size() != 6)
                mRecyclerViewItems.add(i, isAPI ? NativeAdsUtils.launchNativeAd.getUnifiedNativeAppAd()
                        : NativeAdsUtils.multipleNativeAds.get(random.nextInt(nativeAdCount)));
        }

    }

    /**
     * Both lists are cleared first so a reload after the share screen does not duplicate entries;
     * mRecyclerViewItems stays empty until insertUnifiedAds refills it.
     */
    private void loadSavedImages() {
        paths.clear();
        mRecyclerViewItems.clear();

        File dir = new File(savePath);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        File[] files = dir.listFiles();

        if (files != null) {
            // newest first
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    if (o1.lastModified() > o2.lastModified()) {
                        System.out.println("xxxxxxxx   111111      " + o1.lastModified() + "-----" + o2.lastModified());
                        return -1;
                    } else if (o1.lastModified() < o2.lastModified()) {
                        System.out.println("xxxxxxxx   222222      " + o1.lastModified() + "-----" + o2.lastModified());
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        }

        // A null listing and an empty folder are treated alike.
        if (files == null || files.length == 0) {
            no_images.setVisibility(View.VISIBLE);
            Toast.makeText(getApplicationContext(), "No Saved images", Toast.LENGTH_SHORT).show();
        } else {
            Collections.addAll(paths, files);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appgallery);

        NativeAdsUtils.shareNativeAd = NativeAdsUtils.getInstance().loadSingleNativeAd(getApplicationContext());

        no_images = findViewById(R.id.no_images);
        recyclerView = findViewById(R.id.recyclerView);

        new getData().execute();


        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        if (isOnline) {
                            // ad slots are not clickable
                            if (position == 6)
                                return;
                            if ((position + 1) % 7 == 0)
                                return;
                            // Each image position is reduced by the ad slots before it,
                            // (position+1)/7. For position 14: 14 - 15/7 = 12, the thirteenth
                            // file. Offline positions map one to one.
                            pos = position - ((position + 1) / 7);
                            click_type = 1;

                        } else {
                            pos = position;
                            click_type = 1;

                        }
                        displayInterstitial();
                    }
                })
        );

    }

    @Override
    public void onBackPressed() {
        click_type = 901;
        displayInterstitial();
    }

    /**
     * Case 1 opens the share screen for paths.get(pos), passing the incoming gallerytype (default
     * 1) as galleryval and the file path as uripath; request code 100 is matched in
     * onActivityResult. If building or starting that intent throws, break is skipped and control
     * falls into case 901, which finishes this screen.
     */
    private void passActivity() {
        switch (click_type) {
            case 1:
                try {
                    Intent intent;

                    intent = new Intent(getApplicationContext(), NameArt_Share.class);
                    intent.putExtra("galleryval", getIntent().getIntExtra("gallerytype", 1));
                    intent.putExtra("uripath", paths.get(pos).toString());
                    intent.putExtra("value", 0);
                    startActivityForResult(intent, 100);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                    break;
                } catch (Exception ignored) {
                }

            case 901:
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    }

    /**
     * Writes "Birthday Frames-<id>.png" under NameArt/NameArt, on external storage when mounted
     * and in the app's internal files folder otherwise. An existing file of that name is deleted
     * first, so reruns overwrite. Write errors are only printed, and the media scanner is asked to
     * index the path either way.
     */
    private void saveImageToExternalStorage(Bitmap finalBitmap, int id) {

        String baseDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : getFilesDir().getAbsolutePath();

        String root = baseDir + "/NameArt/NameArt/";

        File myDir = new File(root);
        myDir.mkdirs();
        String fname = "Birthday Frames" + "-" + id + ".png";
        File file = new File(myDir, fname);
        if (file.exists()) file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, (path, uri) -> {
            Log.i("ExternalStorage", "Scanned " + path + ":");
            Log.i("ExternalStorage", "-> uri=" + uri);
        });


        file.getAbsolutePath();
    }

    /**
     * Runs from onCreate and again after a positive share-screen result; the copy runs off the UI
     * thread behind a dialog, the grid is built on the UI thread.
     */
    private class getData extends AsyncTask<Void, Void, Void> {

        private Dialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = Constants.getDialog(AppGallery.this);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            SharedPreferences prefs = getApplicationContext().getSharedPreferences("save_image", MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();

            // copy the bundled images once, on first run
            if (prefs.getBoolean("save_key", true)) {
                for (int i = 0; i < default_images.length; i++) {
                    Bitmap bm = BitmapFactory.decodeResource(getResources(), default_images[i]);
                    saveImageToExternalStorage(bm, i);
                }

                // The flag defaults to true, so a missing key means first run; commit writes it
                // synchronously on this background thread.
                editor.putBoolean("save_key", false);
                editor.commit();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            loadSavedImages();
            dialog.dismiss();

            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

            // The preloaded list is tried first, then the single launch ad; without either, the
            // plain grid is used even when connected.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {


                nativeAdCount = NativeAdsUtils.multipleNativeAds.size();

                if (nativeAdCount > 0) {
                    insertUnifiedAds(false);
                    onlineData();
                } else if (NativeAdsUtils.launchNativeAd.isUnifiedNativeAppAdLoaded()) {
                    insertUnifiedAds(true);
                    onlineData();
                } else {
                    offLineData();
                }
            } else {
                offLineData();
            }

            super.onPostExecute(aVoid);
        }
    }

    private void offLineData() {

        isOnline = false;

        offlineAdapter = new OfflineAdapter(AppGallery.this, paths);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(offlineAdapter);

    }

    /**
     * With the span lookup, each run of six images fills three rows before a full-width ad row.
     */
    private void onlineData() {

        isOnline = true;

        onlineAdapter = new UnifiedRecyclerViewAdapter(getApplicationContext(), mRecyclerViewItems);

        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (onlineAdapter.getItemViewType(position)) {
                    case 0:
                        // image: one column
                        return 1;
                    case 1:
                        // ad: full width
                        return 2;
                }
                return -1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(onlineAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply to request 100 reloads the folder, picking up changes made in the
        // share screen.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            new getData().execute();
        }
    }

    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        getDelegate().setSupportActionBar(toolbar);
    }

    @Override
    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }
}
