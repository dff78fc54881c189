/*
 * Shows a saved image whose file path comes in the "uripath" intent extra, and lets the user share
 * it, delete it or leave. onCreate decodes the file into the static photoshare bitmap, builds a
 * Uri for it and wires the buttons. Home and delete taps first play a bounce and act in its end
 * callback: home returns to StartPage, and delete opens a confirm dialog. Each share icon sets the
 * click code that ShareBitmap switches on, while opening and closing the share panel is only
 * animation. Back presses go through an interstitial check that shares static fields with
 * StartPage before the screen finishes.
 */
package com.evviza.nameArt;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.evviza.Constants;
import com.evviza.R;
import com.evviza.StartPage;
import com.evviza.unified.NativeAdsUtils;

import java.io.File;

/**
 * Implements AnimationListener itself so that fadeout, registered in onCreate, can hide the share
 * panel once the fade has finished.
 */
public class NameArt_Share extends AppCompatActivity implements Animation.AnimationListener{


	private ImageView close_share,facebook_share,mail_share,whatsapp_share,twitter_share,instagram_share,more_share,delete,home;
	private Animation ltr_share,rtl_share,fadein,fadeout,zoomin,zoomout,ltr,rtl;
	private Animation bounce,bounce2,anim_bounce;
	private LinearLayout left_share,right_share,open_share,shareimageslayout;
	/**
	 * Chooses the share target in ShareBitmap: each share icon sets 1 to 6 before calling it, and
	 * the default 0 matches no case, so nothing is sent.
	 */
	private int click;
	/**
	 * The Uri that every share intent carries, built once in onCreate from file.
	 */
	private Uri mainimageuri;
	/**
	 * Static, so the last decoded bitmap stays referenced after this screen finishes, until the
	 * next onCreate replaces it.
	 */
	public static Bitmap photoshare;
	private File file;
	/**
	 * Set in onCreate so that displayDialog's non-null check passes; displayDialog then replaces
	 * it with a fresh Dialog each time it builds one.
	 */
	private Dialog dialog;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.name_art_share);
		final ImageView savedimage= findViewById(R.id.savedimage);
		// Everything that can fail on bad input sits inside this try; a missing "uripath" extra
		// makes new File(null) throw a NullPointerException, and any exception finishes the
		// activity before the click listeners below are set.
		try {


			RelativeLayout adcover = findViewById(R.id.half_ad);

			// Offline, the ad area is removed from the layout. Online, an already loaded native ad
			// is shown if one is ready, otherwise a new one is requested into the same frame.
			if(!Constants.isOnline(getApplicationContext())){
				adcover.setVisibility(View.GONE);
			}else{
				NativeAdsUtils adsUtils =  NativeAdsUtils.getInstance();
				FrameLayout frameLayout =  findViewById(R.id.frameLayout);
				TextView adload = findViewById(R.id.adload);
				if(NativeAdsUtils.shareNativeAd!=null && NativeAdsUtils.shareNativeAd.isUnifiedNativeAppAdLoaded()){
					adsUtils.showUnifiedNativeAd( getApplicationContext(), frameLayout,adload,NativeAdsUtils.shareNativeAd.getUnifiedNativeAppAd());
				}else{
					adsUtils.refreshAd(getApplicationContext(),frameLayout,adload);
				}
			}




			delete = findViewById(R.id.delete);

			home = findViewById(R.id.home);
			// This first dialog is never shown; it only makes dialog non-null so that the guard in
			// displayDialog lets it build the real one.
			dialog = new Dialog(NameArt_Share.this,R.style.CustomDialog);


			String pathname = getIntent().getStringExtra("uripath");

			file = new File(pathname	);
			// A "value" of 1 means the caller does not allow deleting, so only the delete icon is
			// hidden, with the word laid over it. The default of 0 keeps it visible.
			int value = getIntent().getIntExtra("value",0);


			// hide delete button
			if(value==1){
				((View) delete.getParent()).setVisibility(View.INVISIBLE);
			}

			anim_bounce = AnimationUtils.loadAnimation(this,R.anim.bunce2);
			// Both bounce and bounce2 load R.anim.bounce but are separate Animation objects, so
			// each keeps its own listener: bounce2 leads home and bounce leads to the delete
			// dialog.
			bounce2 = AnimationUtils.loadAnimation(this,R.anim.bounce);

			bounce2.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					Intent intent = new Intent(NameArt_Share.this, StartPage.class);
					// CLEAR_TOP closes the activities above an existing StartPage in the task
					// instead of stacking another StartPage on top.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
					overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});



			bounce = AnimationUtils.loadAnimation(this,R.anim.bounce);
			bounce.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The dialog opens only after the bounce ends, so the tap feedback plays fully
					// before the dialog covers the screen.
					if(file!=null){
						displayDialog();
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});

			home.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					home.startAnimation(bounce2);

				}
			});


			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					delete.startAnimation(bounce);
				}
			});




			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
				mainimageuri = FileProvider.getUriForFile(getApplicationContext(), "com.evviza.provider_paths", file);
			} else {
				mainimageuri = Uri.fromFile(file);
			}

			// decodeFile returns null for a file it cannot decode, which leaves the preview empty
			// rather than throwing.
			photoshare = BitmapFactory.decodeFile(file.getAbsolutePath());

			ltr_share = AnimationUtils.loadAnimation(this, R.anim.ltr_share);
			rtl_share = AnimationUtils.loadAnimation(this, R.anim.rtl_share);
			zoomin = AnimationUtils.loadAnimation(this, R.anim.zoominfade);
			zoomout = AnimationUtils.loadAnimation(this, R.anim.zoomoutfade);
			fadein = AnimationUtils.loadAnimation(this, R.anim.fade_rm);
			fadeout = AnimationUtils.loadAnimation(this, R.anim.fadeoutt);
			ltr = AnimationUtils.loadAnimation(this, R.anim.ltr_rshare);
			rtl = AnimationUtils.loadAnimation(this, R.anim.rtl_rshare);

			open_share = findViewById(R.id.open_share);
			right_share = findViewById(R.id.right_share);
			left_share = findViewById(R.id.left_share);
			shareimageslayout = findViewById(R.id.shareimageslayout);


			close_share = findViewById(R.id.close_share);
			facebook_share = findViewById(R.id.facebook_share);
			mail_share = findViewById(R.id.mail_share);
			whatsapp_share = findViewById(R.id.whatsapp_share);
			twitter_share = findViewById(R.id.twitter_share);
			instagram_share = findViewById(R.id.instagram_share);
			more_share = findViewById(R.id.more_share);

			anim_bounce.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					ShareBitmap();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});

			// Only fadeout reports to this activity's listener methods; the other panel animations
			// have no listener.
			fadeout.setAnimationListener(this);


			savedimage.setImageBitmap(photoshare);


		}catch (Exception e){
            finish();
            return;
		}

		// These listeners are set only when the try block completed, because the catch returns
		// early.
		open_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opening hides the open button and slides the two icon rows in from opposite
				// sides while the panel fades in and the close button zooms in.
				open_share.setVisibility(View.INVISIBLE);
				shareimageslayout.setVisibility(View.VISIBLE);
				shareimageslayout.startAnimation(fadein);
				close_share.startAnimation(zoomin);
				right_share.startAnimation(rtl_share);
				left_share.startAnimation(ltr_share);

			}
		});
		close_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Closing shows the open button again. shareimageslayout is hidden by
				// onAnimationEnd after fadeout finishes, not here, so it stays visible for the
				// whole fade.
				open_share.setVisibility(View.VISIBLE);
				open_share.startAnimation(zoomin);
				close_share.startAnimation(zoomout);
				shareimageslayout.startAnimation(fadeout);
				right_share.startAnimation(rtl);
				left_share.startAnimation(ltr);
			}
		});
		facebook_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				click=1;
				ShareBitmap();
			}
		});
		mail_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				click=2;
				ShareBitmap();
			}
		});
		whatsapp_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				click=3;
				ShareBitmap();
			}
		});
		twitter_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				click=4;
				ShareBitmap();
			}
		});
		instagram_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				click=5;
				ShareBitmap();
			}
		});
		more_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				click=6;
				ShareBitmap();
			}
		});

	}

	/**
	 * Builds and shows the delete confirmation. The outer check skips the call while a dialog is
	 * already showing, so repeated taps do not stack dialogs.
	 */
	private void displayDialog() {

		if(dialog!=null && !dialog.isShowing()){
			dialog = new Dialog(NameArt_Share.this,R.style.CustomDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.deletornot);
			ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(NameArt_Share.this, R.color.transparentDeep));
			dialog.getWindow().setBackgroundDrawable(colorDrawable);
			final ImageView imageView = dialog.findViewById(R.id.imageview );

			final LinearLayout cardview_Layout = dialog.findViewById(R.id.cardviewlayout);
			final TextView textview_dialog = dialog.findViewById(R.id.textview_dialog);



			// The card and text are placed after layout, because the image's y and height read 0
			// until it has been measured. Both top margins start at the image's vertical middle,
			// and height/2 is integer division: y = 200 and height = 301 give 200 + 150 = 350 for
			// the card and 360 for the text. The listener runs on each layout pass of the dialog
			// and sets the same margins again.
			imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					float x = imageView.getX();
					float y = imageView.getY();
					int width = imageView.getWidth();
					int height = imageView.getHeight();

					System.out.println("kkkkkkkkkkkk   "+x+"    "+y+"    "+width+"   "+height);

					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
							(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(0, (int)(y+height/2), 0, 0);
					cardview_Layout.setLayoutParams(layoutParams);


					LinearLayout.LayoutParams textviewParams = new LinearLayout.LayoutParams
							(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
					textviewParams.setMargins(0, (int)(y+height/2)+10, 0, 0);
					textview_dialog.setLayoutParams(textviewParams);
				}
			});

			final Button cancel = dialog.findViewById(R.id.cancel);
			Button delete = dialog.findViewById(R.id.delete);
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(dialog.isShowing()){
						dialog.dismiss();
					}

				}
			});
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(dialog.isShowing()){
						dialog.dismiss();
					}
					// The file is removed if it is present, then RESULT_OK with an empty intent is
					// returned, so the activity that opened this screen can tell the image is
					// gone.
					if(file.exists()){
						file.delete();
					}
					Intent intent = new Intent();
					setResult(RESULT_OK, intent);
					finish();
					overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
				}
			});

			dialog.show();

		}

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Runs only for fadeout. Hiding the panel here, after the fade, keeps it visible
		// throughout, and clearAnimation detaches the finished animation from the view.
		shareimageslayout.setVisibility(View.INVISIBLE);
		shareimageslayout.clearAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}



	/**
	 * Sends the image to the target picked by click. Codes 1, 3, 4 and 5 each aim at one fixed
	 * package and first check that it is installed, showing a toast when it is not. Codes 2 and 6
	 * open a system chooser that lists any matching app.
	 */
	public void ShareBitmap()   {
		Intent sendIntent ;
		String pn = "com.facebook.katana";
		switch (click)
		{
		case 1:
			if(appInstalledOrNot(pn))
			{
				System.out.println("App is already installed on your phone");
				sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_STREAM,mainimageuri);
				sendIntent.setType("image/jpeg");
				sendIntent.setPackage(pn);
				// setPackage limits matching to that one app, so the chooser offers only its share
				// targets.
				startActivity(Intent.createChooser(sendIntent, "Share Image"));
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Facebook is not currently installed on your phone", Toast.LENGTH_LONG).show();
				System.out.println("App is not installed om your phone");
			}
			break;
		case 2:
			try{
				sendIntent= new Intent(Intent.ACTION_SEND);
				// An image type, so mail apps that take the attachment match. The chooser shows
				// whatever apps match it, and a failure is shown in a toast instead of crashing.
				sendIntent.setType("image/*");
				if(mainimageuri!=null){
					sendIntent.putExtra(Intent.EXTRA_STREAM,mainimageuri);
				}
				startActivity(Intent.createChooser(sendIntent, "Sending email..."));
			}
			catch (Throwable t) {
				Toast.makeText(getApplicationContext(), "Request failed try again: " +t, Toast.LENGTH_LONG).show();
			} 
			break;
		case 3:
			if(appInstalledOrNot("com.whatsapp"))
			{
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.setPackage("com.whatsapp");
				intent.putExtra(Intent.EXTRA_STREAM, mainimageuri);
				intent.setType("image/jpeg");
				// This is the only case that adds FLAG_GRANT_READ_URI_PERMISSION, which lets the
				// receiving app read the content Uri.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(intent);
			}
			else
			{
				Toast.makeText(getApplicationContext(), "WhatsApp is not currently installed on your phone", Toast.LENGTH_LONG).show();
				System.out.println("App is not currently installed on your phone");
			}

			break;
		case 4:
			String pn3 = "com.twitter.android";
			if(appInstalledOrNot(pn3))
			{
				System.out.println("App is already installed on your phone");
				sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_STREAM,mainimageuri);
				sendIntent.setType("image/jpeg");
				sendIntent.setPackage(pn3);
				startActivity(Intent.createChooser(sendIntent, "Share Image"));
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Twitter is not currently installed on your phone", Toast.LENGTH_LONG).show();
				System.out.println("App is not currently installed on your phone");
			}

			break;
		case 5:
			String pn5 = "com.instagram.android";
			if(appInstalledOrNot(pn5))
			{
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, mainimageuri);
				shareIntent.setPackage(pn5);
				startActivity(shareIntent);
			}
			else
			{
				System.out.println("App is not currently installed on your phone");
				Toast.makeText(getApplicationContext(), "Instagram is not currently installed on your phone", Toast.LENGTH_LONG).show();
			}
			break;
		case 6:
			// An empty EXTRA_TEXT is passed, so only the image is shared.
			share("image/*","");
			break;
		}
	}

	/**
	 * Returns true unless getPackageInfo throws NameNotFoundException; the metadata it fetches is
	 * not used.
	 */
	private boolean appInstalledOrNot(String packageName) {
		PackageManager pm = getPackageManager();
		boolean app_installed = true;
		try 
		{
			pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
		}
		catch (PackageManager.NameNotFoundException e) 
		{
			app_installed = false;
		}
		return app_installed;
	}


	public  void share(String type, String content) {
		Intent imageIntent = new Intent(android.content.Intent.ACTION_SEND);
		imageIntent.setType(type);
		imageIntent.putExtra(android.content.Intent.EXTRA_STREAM, mainimageuri);
		imageIntent.putExtra(android.content.Intent.EXTRA_TEXT, content);
		startActivity(Intent.createChooser(imageIntent, "Share to"));
	}

	/**
	 * Back never finishes the screen directly; displayInterstitial decides whether an ad plays
	 * first, and each path ends in passActivity, either at once or from onAdClosed.
	 */
	@Override
	public void onBackPressed() {
		displayInterstitial();
	}


	private void displayInterstitial() {

		if (StartPage.interstitial != null) {
			// The listener is attached before the show decision, so closing the ad counts it,
			// restarts StartPage's timer, requests the next ad and only then leaves this screen.
			StartPage.interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					StartPage.adCount++;
					StartPage.mCountDownTimer.start();
					// addTestDevice marks the request as coming from the test device named in
					// R.string.device_id.
					AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.device_id)).build();
					StartPage.interstitial.loadAd(adRequest);
                    passActivity();

				}
			});

		}


		// An ad shows in two states: before the timer completes when no ad has been shown yet, or
		// after it completes once at least one has. For example, timeCompleted false with adCount
		// 0 shows one, while timeCompleted false with adCount 1 leaves at once.
		if ((!StartPage.timeCompleted && StartPage.adCount == 0)
				|| (StartPage.timeCompleted && StartPage.adCount > 0)) {

			// With no interstitial object there is no ad to show, so the screen closes at once.
			if (StartPage.interstitial == null) {
				passActivity();
				return;
			}
			// An ad that is not loaded yet is skipped rather than waited for.
			if (StartPage.interstitial.isLoaded()) {
				StartPage.interstitial.show();

			}else{
                passActivity();
			}
		}else {
            passActivity();
		}

	}



    /**
     * Uses the same slide transition as the delete exit and the home return, applied right after
     * finish.
     */
    private void passActivity() {
        finish();
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }
}
