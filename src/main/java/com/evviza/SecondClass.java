/*
 * Lets the user style a piece of text, with the result previewed live on one text view. The user
 * picks a font from a grid, a colour from two linked horizontal strips, an alpha level, and a
 * shadow radius and colour. onCreate loads a banner ad, then runs an AsyncTask: onPreExecute finds
 * views and wires the adapters and seek bars, doInBackground reads the intent extras and loads
 * animations, and onPostExecute fills the preview and attaches the tab listeners. Leaving by
 * system back or the add button goes through displayInterstitial, which may show an interstitial
 * and then calls passActivity to finish or return the styling as a result. The click field records
 * which of three panels is showing and picks the slide animations between them.
 */
package com.evviza;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.evviza.nameArt.CustomText.MyCustomTextView;

/**
 * Receives both colour callbacks: colorClick from the family strip and colorhanged from the shade
 * strip.
 */
public class SecondClass extends AppCompatActivity implements ColorAdapterInterface,ColorAdapterInterface2 {

RelativeLayout panelOne ;
RelativeLayout panelTwo;
RelativeLayout panelThree;
String inputText;
	private DisplayMetrics displayMetrics;
	/**
	 * Replaced in doInBackground by a 19-entry list of asset font paths. MyAdapter's item count
	 * and the font lookup in onPostExecute both read the length of that list.
	 */
	public static String[] typefaces=new String[21];
	private MyCustomTextView previewText;

	private String name2;
	private ImageView underline1,underline2,underline3,underline4;
	private LinearLayout imageView,imageView2,shadow_tab;
	private LinearLayoutManager linearLayoutManager2;
	private RecyclerView recyclerView1;
	private RecyclerView recyclerView2;
	private ImageView back,edit_quetation,textadd;
	private SeekBar alpha;
	SeekBar shadowSeekBar;
	SeekBarColorPicker shadowColorPicker;
	private int alpha_progress;
	private RelativeLayout shadow_layout;
	private RelativeLayout.LayoutParams shadow_layout_params;
	private float shadow_;
	private int x_y;
	private float x_f;

private float y_f;

	/**
	 * Read from the "key" extra, and only when a "data" extra is also present.
	 */
	int  dataKey;
	int shadowRadius;
	/**
	 * Starts black, so the first check in the shadow colour listener sees a non-zero colour.
	 */
	private int shadow_color = Color.BLACK;
	private int width_screen;
	private int height_screen;
	RecyclerView fontRecyclerView;
	private GridLayoutManager gridLayoutManager;
		private Animation bounce;
	private Animation anim_bounce;
	private Animation new_anim,new_anim2,new_anim3,new_anim4,underline_anim1,underline_anim2;

	int[] rainbowColors ;
	int textColor;
	public SecondClass(){
		// unused colour codes
		String[] colorCodes = {"#123","1a2","#2af","#223","1b2","#faf"
				,"#321","fa2","#baf",
				"#c23","eb2","#aaf",
				"#a23","ba2","#eaf",
				"#aa3","bb2","#aff",
				"#421","4a2","#e2f"};
}

	private int click_type;

	/**
	 * Registers a fresh close listener on the shared interstitial each time, so the pending
	 * click_type is read when the ad closes. The ad is shown only in two cases: the shared timer
	 * has not completed and no ad has been counted, or the timer has completed and at least one ad
	 * has been counted. For example, with timeCompleted false and adCount 1, the code skips
	 * straight to passActivity.
	 */
	private void displayInterstitial() {
		if (StartPage.interstitial != null) {
				StartPage.interstitial.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						super.onAdClosed();
						// Counting the shown ad and restarting the shared timer feeds the
						// condition below on the next exit.
						StartPage.adCount++;
						StartPage.mCountDownTimer.start();
						AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.device_id))
								.build();
						// Requests the next ad before leaving, so a later screen can find it
						// loaded.
						StartPage.interstitial.loadAd(adRequest);
						passActivity();
					}
				});
		}

		if ((!StartPage.timeCompleted && StartPage.adCount == 0)
				|| (StartPage.timeCompleted && StartPage.adCount > 0)) {
			if (StartPage.interstitial == null) {
				passActivity();
				return;
			}

			// An ad that is not loaded yet falls through to passActivity, so leaving is never held
			// up waiting for it.
			if (StartPage.interstitial.isLoaded()) {
				StartPage.interstitial.show();
				return;
			}
		}
		passActivity();

	}

	/**
	 * 901 comes from onBackPressed and 1 from the add button. Any other value leaves the activity
	 * open.
	 */
	private void passActivity(){

		switch (click_type) {
			case 901:
				finish();
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;
			case 1:
				Intent intent=new Intent();
				intent.putExtra("text",previewText.getText().toString());
				// SecondClass.position stays -1 unless a font row was tapped, so -1 means no grid
				// choice was made.
				intent.putExtra("typeface",position);
				// Sends the colour actually showing, whichever strip set it last.
				intent.putExtra("color",previewText.getCurrentTextColor());
				intent.putExtra("shadow", shadowRadius);
				intent.putExtra("x", x_f);
				intent.putExtra("y", x_y);
				intent.putExtra("shadowcolor", shadow_color);

				setResult(Activity.RESULT_OK, intent);
				finish();
				overridePendingTransition(R.anim.enter_animation, R.anim.exit_animation);
				break;
		}
		
	}
	private ColorAdapter1 colorAdapter1;
	private ColorAdapter2 colorAdapter2;
	/**
	 * Each position tapped in the family strip (colors2) is used as an index into this list in
	 * colorClick.
	 */
	int[] colorResourceIds = {
			R.array.color_Grey, R.array.color_red,
			R.array.color_Pink, R.array.color_Purple,
			R.array.color_DeepPurple, R.array.color_Indigo,
			R.array.color_Blue, R.array.color_LightBlue,
			R.array.color_Cyan, R.array.color_Teal,
			R.array.color_Green, R.array.color_LightGreen,
			R.array.color_Lime, R.array.color_Yellow,
			R.array.color_Amber, R.array.color_Orange,
			R.array.color_DeepOrange, R.array.color_Brown,
			R.array.color_BlueGrey
	};



	/**
	 * Font index last tapped in the grid. position_ instead holds the index matched against
	 * NameArt2.typeface in onPostExecute.
	 */
	private int position=-1;
	private int  position_=-1;
	private int colors2[];
	private int colors3[];

	/**
	 * Applies the tapped family colour to the preview and swaps the shade strip's data for that
	 * family's shades. It then scrolls the shade strip back to item 0, so the new family's first
	 * shade is in view even if the old strip was scrolled.
	 */
	@Override	public void colorClick(View view,int position) {
LinearLayout layout=(LinearLayout)view;
		layout.startAnimation(bounce);
		layout.setBackgroundColor(Color.CYAN);
		previewText.setTextColor(colors2[position]);
		previewText.invalidate();
		colorAdapter1.notifyDataSetChanged();

		colors3 = getResources().getIntArray(colorResourceIds[position]);
		colorAdapter2.changeColor(colors3);
		colorAdapter2.notifyDataSetChanged();
		RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(this) {

			// SNAP_TO_START aligns item 0 with the strip's left edge instead of stopping as soon
			// as it becomes visible.
			@Override protected int getHorizontalSnapPreference() { return LinearSmoothScroller.SNAP_TO_START; }
		};
		smoothScroller.setTargetPosition(0);
		linearLayoutManager2.startSmoothScroll(smoothScroller);

	}


	/**
	 * The position indexes colors3, which always holds the shades of the family picked last, or of
	 * the first family before any pick.
	 */
	@Override
	public void colorhanged(View view, int position) {
		previewText.setTextColor(colors3[position]);
		previewText.invalidate();
		colorAdapter2.notifyDataSetChanged();
		recyclerView2.invalidate();
	}

	@Override
	public void onBackPressed() {

		// 901 makes passActivity just finish once the ad step is over.
		click_type = 901;
		displayInterstitial();
	}
		@Override
	public void onCreate(final Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_secondclass);

		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.device_id))
				.build();
		mAdView.loadAd(adRequest);
		// The banner is still requested but hidden when Constants.isOnline reports no connection.
		if (!Constants.isOnline(getApplicationContext())) mAdView.setVisibility(View.GONE);

			// onPreExecute runs on the UI thread before doInBackground, so the views and adapters
			// exist by the time onPostExecute uses them.
			new AsyncTask<Void,Void,Void>() {
		private Dialog dialog;
				@Override
				protected Void doInBackground(Void... voids) {
					typefaces = new String[] {"fonts/telugu1.ttf","fonts/telugu2.ttf",
							"fonts/telugu3.ttf",
					"fonts/telugu4.ttf",
					"fonts/telugu5.ttf",
					"fonts/telugu6.ttf",
					"fonts/telugu7.ttf",
					"fonts/telugu8.ttf",
					"fonts/telugu9.ttf",
					"fonts/telugu1.ttf",
					"fonts/telugu2.ttf",
					"fonts/telugu3.ttf",
					"fonts/telugu4.ttf",
					"fonts/telugu5.ttf",
					"fonts/telugu6.ttf",
					"fonts/telugu7.ttf",
					"fonts/telugu8.ttf",
					"fonts/telugu9.ttf",
					"fonts/telugu1.ttf"};
					// Reads "data" as the text to style and "key" cast to Integer, which fails if
					// "key" is absent or not an int.
					Bundle extras = getIntent().getExtras();

					if (extras.containsKey("data")) {
						inputText = (String)extras.get("data");
						dataKey = (Integer)extras.get("key");

					}
					System.out.println("222222222222               "+inputText);

					anim_bounce = AnimationUtils.loadAnimation(SecondClass.this, R.anim.bunce2);
					new_anim = AnimationUtils.loadAnimation(SecondClass.this, R.anim.new_anim);
					new_anim2 = AnimationUtils.loadAnimation(SecondClass.this, R.anim.new_anim2);
					new_anim3 = AnimationUtils.loadAnimation(SecondClass.this, R.anim.new_anim3);
					new_anim4 = AnimationUtils.loadAnimation(SecondClass.this, R.anim.new_anim4);
					underline_anim1 = AnimationUtils.loadAnimation(SecondClass.this, R.anim.underline_anim1);
					underline_anim2 = AnimationUtils.loadAnimation(SecondClass.this, R.anim.underline_anim2);

					return null;
				}

				@Override
				protected void onPostExecute(Void aVoid) {
					super.onPostExecute(aVoid);



					// With no incoming text the preview falls back to name2, textColor, the
					// current shadowRadius and any typeface held in NameArt2.typeface.
					if(inputText!= null){
						previewText.setText(inputText);
					}else {
						previewText.setText(name2);
						previewText.setTextColor(textColor);
						previewText.setShadowLayer(shadowRadius,5.0f,5.0f, Color.BLACK);
						if(NameArt2.typeface!=null){
							previewText.setTypeface(NameArt2.typeface);

							// Builds a Typeface for every entry and compares it with
							// NameArt2.typeface. Because the list repeats paths, the last matching
							// index is the one kept in position_.
							for(int i=0;i<typefaces.length;i++){
								System.out.println("!!!!  typeface "+i+" "+Typeface.createFromAsset(getAssets(), typefaces[i]));
								if(NameArt2.typeface.equals(Typeface.createFromAsset(getAssets(), typefaces[i]))){
									position_=i;
									System.out.println("!!!!! position"+i);
								}
							}
						}
					}
					fontAdapter=new MyAdapter(height_screen, SecondClass.this);

					fontRecyclerView.setAdapter(fontAdapter);
					// click values 1 to 3 name the panel shown. Going from 2 to 1, for example,
					// slides panelTwo out with new_anim2 while panelOne enters with new_anim.
					imageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(click!=1){
								imageView.startAnimation(anim_bounce);

								underline1.setVisibility(View.VISIBLE);
								underline1.startAnimation(underline_anim1);
								underline2.setVisibility(View.INVISIBLE);
								underline3.setVisibility(View.INVISIBLE);

								panelOne.setVisibility(View.VISIBLE);
								panelOne.startAnimation(new_anim);
								if(click==2){
									panelTwo.setVisibility(View.INVISIBLE);
									panelTwo.startAnimation(new_anim2);
								}else if(click==3){
									panelThree.setVisibility(View.INVISIBLE);
									panelThree.startAnimation(new_anim2);
								}
								click=1;
							}

						}
					});
					// The animations depend on where the user comes from. From panel 1, the
					// underline and panels move with underline_anim2, new_anim3 and new_anim4.
					// From panel 3, they use underline_anim1 and new_anim, and panelThree leaves
					// with new_anim2.
					imageView2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(click!=2){
								imageView2.startAnimation(anim_bounce);
								underline1.setVisibility(View.INVISIBLE);
								underline2.setVisibility(View.VISIBLE);
								if(click==1){

									underline2.startAnimation(underline_anim2);
								}else{
									underline2.startAnimation(underline_anim1);
								}
								underline3.setVisibility(View.INVISIBLE);
								if(click==1){
									panelTwo.setVisibility(View.VISIBLE);
									panelTwo.startAnimation(new_anim3);
									panelOne.setVisibility(View.INVISIBLE);
									panelOne.startAnimation(new_anim4);
									panelThree.setVisibility(View.INVISIBLE);
								}else{
									panelTwo.setVisibility(View.VISIBLE);
									panelTwo.startAnimation(new_anim);
									panelOne.setVisibility(View.INVISIBLE);
									panelThree.setVisibility(View.INVISIBLE);
									panelThree.startAnimation(new_anim2);
								}

								click=2;
							}
						}
					});

					// Panel three always enters with new_anim3, and the panel being left exits
					// with new_anim4.
					shadow_tab.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(click!=3){
								shadow_tab.startAnimation(anim_bounce);
								underline1.setVisibility(View.INVISIBLE);
								underline2.setVisibility(View.INVISIBLE);
								underline3.setVisibility(View.VISIBLE);
								underline3.startAnimation(underline_anim2);

								panelThree.setVisibility(View.VISIBLE);
								panelThree.startAnimation(new_anim3);
								if(click==1){
									panelOne.setVisibility(View.INVISIBLE);
									panelOne.startAnimation(new_anim4);

								}else if(click==2){
									panelTwo.setVisibility(View.INVISIBLE);
									panelTwo.startAnimation(new_anim4);
								}
								click=3;
							}
						}
					});
					textadd.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Setting click to 4 first means a second tap while the ad or finish
							// is pending does nothing.
							if(click!=4){
								click=4;
								textadd.startAnimation(anim_bounce);
								click_type = 1;
								displayInterstitial();
							}
						}
					});

					// Closes the loading dialog opened in onPreExecute once every listener is
					// attached.
					dialog.dismiss();

				}

				@Override
				protected void onPreExecute() {
					super.onPreExecute();

					// Shown before any work starts and dismissed at the end of onPostExecute.
					dialog = Constants.getDialog(SecondClass.this);
					dialog.show();

					imageView=findViewById(R.id.textfontslect);
					imageView2=findViewById(R.id.textcolorslect);
					shadow_tab=findViewById(R.id.shadw_text);
					textadd=findViewById(R.id.textadd);
					underline1=findViewById(R.id.underline1);
					underline2=findViewById(R.id.underline2);
					underline3=findViewById(R.id.underline3);

					rainbowColors = getResources().getIntArray(R.array.rainbow);
					fontRecyclerView = findViewById(R.id.gridview_font);
					previewText=findViewById(R.id.actualtext);

					displayMetrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

					height_screen = displayMetrics.heightPixels;
					width_screen = displayMetrics.widthPixels;
					panelOne = findViewById(R.id.one11);
					panelTwo = findViewById(R.id.two22);
					panelThree = findViewById(R.id.three33);

					// Two font columns per row.
					gridLayoutManager = new GridLayoutManager(SecondClass.this, 2);

					fontRecyclerView.setLayoutManager(gridLayoutManager);

					back=findViewById(R.id.back);
					// This button finishes at once with its own transition and does not go through
					// displayInterstitial, unlike the system back key.
					back.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
						finish();
							overridePendingTransition(R.anim.enter_animation2,R.anim.exit_animation2);
						}
					});

					recyclerView1 = findViewById(R.id.recyclerView1);
					recyclerView2 = findViewById(R.id.recyclerView2);


	    /* To add layout to recyclerView */
	    /* Pass linear,grid or staggered layout manager */
					LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SecondClass.this, LinearLayoutManager.HORIZONTAL, false);
					recyclerView1.setLayoutManager(linearLayoutManager);

					linearLayoutManager2 = new LinearLayoutManager(SecondClass.this, LinearLayoutManager.HORIZONTAL, false);

					recyclerView2.setLayoutManager(linearLayoutManager2);
					// Played on the tapped family cell in colorClick.
					bounce = AnimationUtils.loadAnimation(SecondClass.this, R.anim.slide_in_left);
					colors2 = getResources().getIntArray(R.array.color);
					// The shade strip starts with the first family's shades, matching index 0 of
					// colorResourceIds.
					colors3 = getResources().getIntArray(colorResourceIds[0]);
					colorAdapter1 = new ColorAdapter1(SecondClass.this, SecondClass.this, colors2,1);
					colorAdapter2 = new ColorAdapter2(SecondClass.this, SecondClass.this, colors3);
					recyclerView1.setAdapter(colorAdapter1);
					recyclerView2.setAdapter(colorAdapter2);

					alpha=findViewById(R.id.alpha);
					alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
						@Override   public void onStartTrackingTouch(SeekBar seekBar) { }
						@Override 	public void onStopTrackingTouch(SeekBar seek) {        }
						@Override
						public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
							alpha_progress =progress;
							// The float cast avoids integer division, which would give 0 until the
							// thumb reaches the end. For example, progress 25 of max 100 gives
							// alpha 0.25.
							previewText.setAlpha((float) progress / seek.getMax());
						}
					});
					shadowColorPicker = findViewById(R.id.sc);
					shadowSeekBar=findViewById(R.id.seekbar_shadow_tab);

					shadowColorPicker.setOnSeekBarColorChangedListener(new SeekBarColorPicker.OnColorChangedListener() {
						@Override
						public void onStartColorChanged(int previousValue, int currentValue) {


						}

						@Override
						public void onStopColorChanged(int previousValue, int currentValue) {

						}

						// Offsets and radius start at 0, so the first colour change fails the
						// check and only sets radius 1, black and offset 2,2. From then on each
						// change takes the picked colour and clears any paint shader before the
						// shadow is redrawn.
						@Override
						public void onProgressColorChanged(int color, int currentValue) {
							// first change only sets up a default shadow
							if(shadow_color!=0&&x_f!=0&&x_y!=0&&shadowRadius!=0){
								previewText.getPaint().setShader(null);
								shadow_color=color;

							}else{
								shadowRadius=1;
								shadow_color=Color.BLACK;
								x_f=2;
								x_y=2;

							}

							previewText.setShadowLayer(shadowRadius,x_f,x_y, shadow_color);
						}
					});

					shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
						@Override public void onStartTrackingTouch(SeekBar seekBar) { }
						@Override 	public void onStopTrackingTouch(SeekBar seek) {        }
						@Override
						public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
							// With empty text the radius is not recorded, so shadowRadius keeps
							// its earlier value.
							if(previewText.getText().length() != 0){
							shadowRadius=progress;
							System.out.println("xxxxxxxxx           x_f  "+x_f);
							previewText.setShadowLayer(progress,x_f,x_f,shadow_color);}
						}
					});

				}
			}.execute();


	}
	/**
	 * Starts at 1, the first panel, so tapping the first tab at launch does nothing.
	 */
	private int click = 1;
	MyAdapter fontAdapter;
/**
 * Keeps its own selected position, separate from the activity's field of the same name. A tap sets
 * both, so the highlight and the returned "typeface" extra agree.
 */
class MyAdapter extends RecyclerView.Adapter<MyAdapter.Dileep>{

    int screenHeight;
    private int position=-1;

    MyAdapter(int height, Context context){
        screenHeight = height;
    }
    @Override



public Dileep onCreateViewHolder(ViewGroup parent, int viewType) {
	System.out.println("@@@@@@@@create");
    return new Dileep(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.font_gridview, parent, false),screenHeight);
}

@Override
public int getItemCount() {
    // rainbowColors is indexed by the same position in onBindViewHolder, so it needs at least this
    // many entries.
    return typefaces.length;
}

public class Dileep extends RecyclerView.ViewHolder{
    TextView fontText;
	RelativeLayout selectedLayout;
    LinearLayout rootLayout;

    public Dileep(View itemView,int screenHeight) {
        super(itemView);
        fontText = itemView.findViewById(R.id.font_main);
        rootLayout = itemView.findViewById(R.id.root_layout);
	    selectedLayout = itemView.findViewById(R.id.layout_selected);

        // Row height is one third of Constants.widthPixels: with 1080 it is 360 pixels, which with
        // two columns gives roughly 3:2 cells.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Constants.widthPixels/3);
        layoutParams.gravity = Gravity.CENTER;
        rootLayout.setLayoutParams(layoutParams);
    }
}

@Override
public void onBindViewHolder(Dileep dileep, final int position) {
	System.out.println("@@@@@@@@bind");
    // A Typeface is created from the asset on every bind, so each row shows its font's own glyphs.
    dileep.fontText.setTypeface(Typeface.createFromAsset(getAssets(), typefaces[position]));
    dileep.fontText.setTextColor(rainbowColors[position]);
	// Only the row matching the adapter's stored position shows the selection layout. All others
	// are reset, because rows are recycled.
	if(this.position == position){
		dileep.selectedLayout.setVisibility(View.VISIBLE);
	}else{
		dileep.selectedLayout.setVisibility(View.INVISIBLE);
	}
    dileep.rootLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
	        System.out.println("sdnckjsdcds     2222222   "+position);
	        // Clearing the shared typeface lets the grid choice replace the one passed in through
	        // NameArt2.
	        NameArt2.typeface = null;

	        System.out.println("sdnckjsdcds     typeface   "+position);

	        SecondClass.this.position = position;

	        previewText.setTypeface(Typeface.createFromAsset(getAssets(), typefaces[position]));
	        MyAdapter.this.position = position;
		    // Rebinding every row moves the selection marker from the old row to the newly tapped
		    // one.
		    MyAdapter.this.notifyDataSetChanged();

        }
    });
}
}

}
