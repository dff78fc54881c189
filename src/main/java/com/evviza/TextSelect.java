/*
 * Lets the user compose a name in Telugu, through a custom on-screen keypad built in code, or in
 * English, through the system keyboard. It previews the name in actualTextView with a chosen font,
 * colour, shadow and opacity, then hands those settings back to the calling screen as an activity
 * result. onCreate runs an AsyncTask in a fixed order: onPreExecute binds views, loads animations,
 * sizes layouts and wires the seek bars; doInBackground takes the Constants arrays and reads the
 * incoming extras; onPostExecute applies those extras, attaches adapters, registers click
 * listeners and builds the keypads. All typing lands in the hidden inputText, and its TextWatcher
 * mirrors each change into the preview. The add button leads to displayInterstitial and then to
 * passActivity, which packs the result.
 */
package com.evviza;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.evviza.nameArt.CustomText.MyCustomTextView;
import com.evviza.nameArt.CustomText.NameArtDialogSelectColorView;
import com.evviza.nameArt.colorselection.AmbilWarnaDialog;
import com.xiaopo.flying.sticker.TextSticker;

/**
 * Receives colorClick callbacks from the base-colour row (ColorAdapterInterface) and colorhanged
 * callbacks from the shade row (ColorAdapterInterface2). Both rows are RecyclerViews whose
 * adapters are given this activity as their listener.
 */
public class TextSelect extends Activity implements ColorAdapterInterface,ColorAdapterInterface2
{
    /**
     * Adapter for the font grid. Its getItemCount and onBindViewHolder read the outer typefaces
     * array, so swapping that array and notifying the adapter redraws the grid with the other
     * language's fonts.
     */
    private MyAdapter adapter;
    private GridLayoutManager gridLayoutManager,gridLayoutManager2;
    private ImageView textadd;
    private ImageView back;
    RecyclerView fontRecycler,wishesRecycler;
    private int screenHeight;
    private int screenWidth;
    MyCustomTextView actualTextView;
    LinearLayout textSelectRoot,langDialog;
    private LinearLayout optin_icon;
    RelativeLayout keypadLayout,wishesLayout,hintLayout,layout1,layout2,layout3,layout4;
    private SharedPreferences.Editor editor;
    private CardView cardview;
    private android.widget.RelativeLayout.LayoutParams upper,lp_kepad1_main,shadow_layout_params;
    private ImageView color_picker2;
    private RecyclerView recyclerView1,recyclerView2;
    private LinearLayoutManager linearLayoutManager2;
    private Animation bounce,new_anim3,buttonAnim,new_anim4,keypadInAnim,keypadOutAnim,anim_bounce,underline_anim1,underline_anim2,hint_on_anim,hint_off_anim;
    public Animation new_anim,new_anim2;
    /**
     * click records which bottom panel is shown: 1 is layout1 (fonts tab), 2 is layout2 (colour
     * tab), 3 is layout3 (shadow tab) and 4 is layout4 (options tab). Each tab handler compares
     * against it to choose slide animations and to skip work when that tab is already active.
     * colorExtra is read from the COLOR extra and written back unchanged under the same key in the
     * result.
     */
    private int color_main,colorExtra=2,click=1;
    private String name_main,name2,terminalText;
    private int[] colors2,colors3,rainbowColors;
    private ColorAdapter1 colorAdapter1;
    private ColorAdapter2 colorAdapter2;
    private SeekBarColorPicker seekBarColorPicker1;
    private AmbilWarnaDialog ambilWarnaDialog;
    /**
     * Shadow blur radius passed to setShadowLayer. A value of 0 draws no shadow. The shadow seek
     * bar and the colour picker change it, and it is returned under the "shadow" key.
     */
    public int shadow;
    private float shadow_main;
    private float dx,p_f,x_f,y_f;
    MyEditTExt inputText;
    ImageView underline2,underline3,underline4,underline5,helpView;
    /**
     * Static, so the keypad toggle icon is shared by every instance of this screen. It is
     * reassigned in onPreExecute, and openKeypad and the handlers swap its drawable between
     * visible and invisible.
     */
    public static ImageView keypad_visible;
    private TextView terminal;
    private int buttonsize,buttonsize2,lang=1;
    private SeekBar alpha,shadowSeekBar;
    private int alpha_progress;
    private WishesAdapter wishadapter;
    /**
     * State for runCursorThread. cursorOn alternates on each 400 ms tick to choose between the bar
     * and a space. displayCursor is set to true in onPreExecute and gates the whole blink.
     */
    private boolean cursorOn,displayCursor;
    private Bundle intentExtras;

    LinearLayout keypad1Layout1,keypad1Layout2,keypad1Layout3,keypad1Layout4,keypad1Layout5,keypad1Layout5Part1,keypad1Layout5Part2,keypad1Layout5Part1a,keypad1Layout5Part1b,keypad1Layout5Part1c,keypad1Main,textFontSelectLayout,shadowTextLayout;
    LinearLayout keypad2Layout1,keypad2Layout2,keypad2Layout3,keypad2Layout4,keypad2Layout5,keypad2Layout5Part1,keypad2Layout5Part2,keypad2Layout5Part1a,keypad2Layout5Part1b,keypad2Layout5Part1c,keypad2Main;
    private LinearLayout keypad2_layout5_layou4,keypad2_layout5_layou5;
    private LinearLayout keypad3_layout1,keypad3_layout2,keypad3_layout3,keypad3_layout4,keypad3_layout4_layout1,keypad3_layout5_layout1,keypad3_layout_main;


    ScrollView hintScrollView;

    private LinearLayout.LayoutParams weightParams1,weightParams2,weightParams4;
    TextView keypadTextView,teluguView,englishView;
    private LinearLayout textColorSelectLayout;

    /**
     * Shade arrays indexed in parallel with R.array.color. colorClick uses the tapped base-colour
     * position as the index here, so this array needs at least as many entries as that colour
     * resource has. Entry 0 supplies the first shade row shown.
     */
    int[] keypadColors = {R.array.color_Grey,R.array.color_red,R.array.color_Pink,R.array.color_Purple,R.array.color_DeepPurple,R.array.color_Indigo,R.array.color_Blue,R.array.color_LightBlue,R.array.color_Cyan,R.array.color_Teal,R.array.color_Green,R.array.color_LightGreen,R.array.color_Lime,R.array.color_Yellow,R.array.color_Amber,R.array.color_Orange,R.array.color_DeepOrange,R.array.color_Brown,R.array.color_BlueGrey};
    /**
     * Set to 1 only by the help button. Other views also play anim_bounce, so this flag tells
     * anim_bounce's end listener that the bounce came from help and the hint panel should open.
     * The listener then resets it to 0.
     */
    private int dummy_anim_bounce;
    /**
     * Tells hint_on_anim's end listener which panel to expand: 1 expands the hint scroll view (set
     * by the help flow) and 2 expands the wishes list (set by openWishesLayout). It is reset to 0
     * after each use.
     */
    private int dummy_hint_anim;
    /**
     * Default shadow colour value. It is used when no "shadowcolor" extra arrives and is restored
     * by the colour picker when it builds a default shadow.
     */
    int shadowColor=Color.BLACK;
    float shadowX,shadowY;
    private SharedPreferences pref;
    /**
     * Intent keys shared with the caller. COLOR is read on entry and written on exit. LANG is
     * written on exit only, while the incoming language arrives under "langg".
     */
    public static String COLOR = "colour";
    public static String LANG = "language";
    DisplayMetrics displayMetrics;
    /**
     * The 26-slot array is replaced in doInBackground by the Constants.wishes reference.
     * WishesAdapter sizes itself from whatever this field then holds.
     */
    String[] wishes=new String[26];
    /**
     * Index into typefaces of the font last tapped, or the index matched against NameArt2.typeface
     * during startup. It stays -1 when neither happened, and it is returned under the "typeface"
     * key.
     */
    public int position = -1;

    private String[] typefaces_telugu;
    private String[] typefaces_english;
    /**
     * These keypad row arrays are replaced by Constants references before initKeypad runs.
     * initKeypad reads rows 1 to 3 at indexes 0 to 9, row 4 at indexes 0 to 8 and row 5 at indexes
     * 0 to 6, so the Constants arrays need at least those lengths.
     */
    Character[] keypad1Row1=new Character[10];
    Character[] keypad2Row1=new Character[10];
    Character[] keypad1Row2=new Character[10];
    Character[] keypad2Row2=new Character[10];
    String[] keypad2Row3=new String[10];
    String[] keypad2Row4=new String[9];
    String[] keypad1Row3=new String[10];
    String[] keypad1Row4=new String[9];
    String[] keypad1Row5=new String[7];
    String[] keypad2Row5=new String[7];
    String[] banks={
            "#123","1a2","#2af",
            "#223","1b2","#faf",
            "#321", "fa2","#baf",
            "#c23","eb2","#aaf",
            "#a23","ba2","#eaf",
            "#aa3","bb2","#aff",
            "#421","4a2","#e2f"
    };

    int scrollPosition;


    /**
     * Static flag kept in step with the keypad_visible icon: true while the custom keypad or
     * forced soft keyboard is meant to be showing. The keypad and keyboard toggles read it to
     * decide whether the next tap shows or hides.
     */
    public static boolean keypad_visble;
    /**
     * Static list of font asset paths for the current language. It points at typefaces_telugu or
     * typefaces_english, and MyAdapter and the font-tap handler index it by grid position.
     */
    public static String[] typefaces=new String[21];
    /**
     * currentLanguageLabel doubles as the mode flag: handlers compare it with teluguLabel or
     * englishLabel to choose keypad or system keyboard behaviour. It is also the sample text drawn
     * in every font cell.
     */
    String englishLabel="Name",currentLanguageLabel="పేరు",teluguLabel="పేరు",teluguHint="పేరు వ్రాయండి",currentHint=teluguHint,enterNameHint="Enter Name";




    /**
     * Closes one layer per back press, in priority order: the hint panel, then the custom keypad,
     * then the wishes list. Only when none of these is visible does it clear the text, hide the
     * soft keyboard and leave the screen.
     */
    @Override
    public void onBackPressed() {

        if(hintLayout.getVisibility()==View.VISIBLE)
        {

            // Collapses the hint scroll view from its current height to 0 over 900 ms. That
            // expand4 overload hides hintLayout when the animator ends, so the help button is
            // shown again right away.
            expand4(hintScrollView.getHeight(),0,hintScrollView,900);
            setHelpVisibility(View.VISIBLE);

        }
        else if(keypadLayout.getVisibility()==View.VISIBLE)
        {

            keypadLayout.setVisibility(View.INVISIBLE);
            keypadLayout.startAnimation(keypadOutAnim);

            // The static flag, icon and caption are reset together so the next toggle tap opens
            // the keypad rather than trying to close it.
            keypad_visble=false;
            keypad_visible.setImageResource(R.drawable.visible);
            keypadTextView.setText("Visible");

        }

        else if(wishesLayout.getVisibility()==View.VISIBLE) {

            // Shrinks the wishes list to height 0 over 700 ms. expand2's end listener then hides
            // wishesLayout and plays hint_off_anim.
            expand2(wishesRecycler.getHeight(), 0, wishesRecycler, 700);
        }

        else
            {

            // Final branch: both text fields are emptied and the keyboard is hidden through the
            // root's window token, then the screen finishes with the slide transition.
            super.onBackPressed();
            inputText.setText("");

                actualTextView.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textSelectRoot.getWindowToken(), 0);

                finish();
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);


        }

    }




    /**
     * Sets the layout and the banner ad, then does all remaining setup through an AsyncTask.
     * Because views are only bound inside that task, no listener or helper here can run before
     * onPreExecute has finished.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.textselect);


        // The banner request registers the device id from R.string.device_id as a test device. The
        // banner is hidden with GONE when Constants.isOnline reports no connection.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.device_id))
                .build();
        mAdView.loadAd(adRequest);

        if (!Constants.isOnline(getApplicationContext()))

            mAdView.setVisibility(View.GONE);

        // Runs in this order: onPreExecute binds views and shows a progress dialog, doInBackground
        // loads data and reads extras, and onPostExecute wires the UI and dismisses the dialog.
        // The dialog is a field of this anonymous task so both ends can reach it.
        new AsyncTask<Void,Void,Void>(){
            private Dialog dialog;

            @Override
            protected Void doInBackground(Void... voids) {

                // These are reference assignments, so the fields share the Constants arrays rather
                // than holding copies. Later writes to either side would be visible in both.
                typefaces_english=Constants.typefaces_english;
                typefaces_telugu=Constants.typefaces_telugu;
                wishes=Constants.wishes;
                keypad1Row1=Constants.keypad1_row1;
                keypad2Row1=Constants.keypad2_row1;
                keypad1Row2=Constants.keypad1_row2;
                keypad2Row2=Constants.keypad2_row2;
                keypad2Row3=Constants.keypad2_row3;
                keypad2Row4=Constants.keypad2_row4;
                keypad1Row3=Constants.keypad1_row3;
                keypad1Row4=Constants.keypad1_row4;
                keypad1Row5=Constants.keypad1_row5;
                keypad2Row5=Constants.keypad2_row5;


                // Telugu fonts are the default, so the grid starts in Telugu unless the "langg"
                // extra says 2.
                typefaces=typefaces_telugu;

                // Built here so that the "langg" branch below can notify it. screenHeight was
                // measured in onPreExecute, which has already run at this point.
                adapter= new MyAdapter(screenHeight,TextSelect.this);
                buttonAnim = AnimationUtils.loadAnimation(TextSelect.this, R.anim.button_animation);


                intentExtras = getIntent().getExtras();


                System.out.println("appuserpp    "+String.valueOf(intentExtras));
                // Each extra is read only when its key is present. A missing key leaves the field
                // default: empty name, the colour field at 0, shadow at 0, offsets at 0, the
                // default shadow colour, and colorExtra at 2.
                if (intentExtras != null) {
                    if (intentExtras.containsKey("name1")) {

                        name_main = intentExtras.getString("name1");

                        System.out.println("!!!!!   name  " + name_main);

                    }
                }

                if (intentExtras != null) {
                    if (intentExtras.containsKey("color1")) {


                        color_main = intentExtras.getInt("color1");

                    }
                }
                if (intentExtras != null) {
                    if (intentExtras.containsKey("shadow1")) {


                        shadow_main = intentExtras.getFloat("shadow1");
                        // The float radius is truncated toward zero for the int shadow field. For
                        // example, 3.7f becomes 3 and 0.9f becomes 0, which draws no shadow.
                        shadow =(int) shadow_main;
                    }
                }

                if (intentExtras != null) {
                    if (intentExtras.containsKey("x")) {


                        shadowX = intentExtras.getFloat("x");
                    }
                }
                if (intentExtras != null) {
                    if (intentExtras.containsKey("y")) {


                        shadowY = intentExtras.getFloat("y");
                    }
                }

                if (intentExtras != null) {
                    if (intentExtras.containsKey("shadowcolor")) {


                        shadowColor = intentExtras.getInt("shadowcolor");
                    }
                }

                if (intentExtras != null) {
                    if (intentExtras.containsKey(COLOR)) {

                        colorExtra = intentExtras.getInt(COLOR);
                        System.out.println("                                  finalI     "+colorExtra);
                    }
                }

                // "langg" chooses the mode: 1 keeps the Telugu fonts and label, 2 switches to the
                // English fonts, hint and label. Any other value leaves the Telugu defaults in
                // place.
                if (intentExtras != null) {
                    if (intentExtras.containsKey("langg")) {

                        lang = intentExtras.getInt("langg");


                        if (lang == 1)
                        {

                    currentHint=teluguHint;
                    currentLanguageLabel=teluguLabel;
                    typefaces=typefaces_telugu;
                    // This runs on the worker thread, so the views are changed on the UI thread.
                    runOnUiThread(() -> {
                    adapter.updateData();
                    teluguView.setTextColor(getResources().getColor(R.color.azure));
                    englishView.setTextColor(getResources().getColor(R.color.dark_black));
                    });

                    System.out.println("!!!!!!!!!!");
                }
                        else if (lang == 2)
                        {
                    currentHint=enterNameHint;
                    currentLanguageLabel=englishLabel;
                    typefaces=typefaces_english;
                    runOnUiThread(() -> {
                            englishView.setTextColor(getResources().getColor(R.color.azure));
                    teluguView.setTextColor(getResources().getColor(R.color.dark_black));
                    adapter.notifyDataSetChanged();
                    });

                }

                    }
                }
                System.out.println("!!!! typeface"+ NameArt2.typeface);

                // NameArt2.typeface is a static font carried over from elsewhere. Each asset font
                // is created and compared with it, and position ends as the last index that
                // compares equal, or stays -1 when none does.
                if (NameArt2.typeface!=null) {


                    for (int i = 0; i < typefaces.length; i++)

                    {

                        System.out.println("!!!!  typeface "+i+" "+Typeface.createFromAsset(getAssets(), typefaces[i]));

                        if (NameArt2.typeface.equals(Typeface.createFromAsset(getAssets(), typefaces[i]))) {

                            position = i;
                            System.out.println("!!!!! position" + i);
                        }

                    }

                }

                return null;
            }

            // Runs on the UI thread after the extras are read. It first restores the incoming
            // text, colour, shadow and language into the preview, then attaches adapters and
            // registers every listener.
            @Override
            protected void onPostExecute(Void aVoid) {
                textSelectRoot.setFocusable(true);
                textSelectRoot.setFocusableInTouchMode(true);
                // inputText was GONE since onPreExecute. It becomes visible only now, once the
                // task has prepared the text it will carry.
                inputText.setVisibility(View.VISIBLE);


                // With any extras at all, the saved state is restored. With no extras, the Telugu
                // keypad is opened, because Telugu is the default mode.
                if (intentExtras != null) {

                    if (intentExtras.containsKey("name1")) {

                        inputText.setText(name_main);
                        // Moves the caret to the end so later keypad or keyboard input appends
                        // after the restored name.
                        inputText.setSelection(name_main.length());
                        actualTextView.setText(inputText.getText());

                    }

                    if (intentExtras.containsKey("color1")) {


                        actualTextView.setTextColor(color_main);
                    }

                    if (intentExtras.containsKey("shadow1")) {


                            // Uses the radius from "shadow1" together with the offsets and colour
                            // read earlier. If "x" or "y" were absent they stay 0, so the shadow
                            // sits directly under the text.
                            actualTextView.setShadowLayer(shadow, shadowX, shadowY,shadowColor);



                    }

                    if (intentExtras.containsKey("langg"))
                    {

                        // Telugu mode: inputText is made non-focusable so the system keyboard
                        // stays down, and the custom keypad opens on its first page.
                        if (lang == 1)
                        {
                       inputText.setFocusable(false);
                            actualTextView.setHint(currentHint);
                            InputMethodManager imm = (InputMethodManager) TextSelect.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(textSelectRoot.getWindowToken(), 0);

                            openKeypad();

                        }
                        else if (lang == 2)
                        {

                            setHelpVisibility(View.INVISIBLE);
                            actualTextView.setHint(currentHint);
                            inputText.setFocusableInTouchMode(true);
                            inputText.setFocusable(true);

                            closeKeypad();

                        }

                        // Any restored language resets the bottom area to the fonts panel. click
                        // keeps its default of 1, which matches this panel.
                        layout1.setVisibility(View.VISIBLE);
                        layout2.setVisibility(View.INVISIBLE);
                        layout3.setVisibility(View.INVISIBLE);
                        layout4.setVisibility(View.INVISIBLE);

                    }

                    System.out.println("!!!! typeface      " + NameArt2.typeface);

                    // A carried-over typeface wins over the default font. It is cleared again in
                    // the font-tap handler once the user picks a font from the grid.
                    if (NameArt2.typeface != null) {

                        actualTextView.setTypeface(NameArt2.typeface);
                    }


                }
                else
                    openKeypad();


                // Attached only after doInBackground has settled which typefaces array is active,
                // so the first layout pass draws the right fonts.
                fontRecycler.setAdapter(adapter);




                // The flag is set before the bounce starts. anim_bounce's end listener acts only
                // when it sees 1, and that listener is what opens the hint panel.
                helpView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view!=null)
                        {
                            dummy_anim_bounce=1;
                            helpView.startAnimation(anim_bounce);
                        }
                    }
                });
                // Fonts tab: always hides the soft keyboard and the custom keypad and resets the
                // toggle state. Only when another tab was active does it slide layout1 in, slide
                // out whichever panel was visible, and move the underline to underline2.
                textFontSelectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        textFontSelectLayout.startAnimation(anim_bounce);
                        if (view != null) {

                            InputMethodManager imm = (InputMethodManager) TextSelect.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            keypad_visble = false;
                            keypad_visible.setImageResource(R.drawable.visible);
                            keypadTextView.setText("Visible");

                            if (keypadLayout.getVisibility() == View.VISIBLE) {
                                keypadLayout.startAnimation(keypadOutAnim);
                                keypadLayout.setVisibility(View.INVISIBLE);
                            }

                        }
                        // This guard stops the slide animations from replaying when the fonts tab
                        // is tapped while it is already showing.
                        if (click != 1)
                        {
                            click=1;
                            layout1.setVisibility(View.VISIBLE);
                            layout1.startAnimation(new_anim);


                            if (layout2.getVisibility()==View.VISIBLE)
                            {
                                layout2.setVisibility(View.INVISIBLE);
                                layout2.startAnimation(new_anim2);
                            }
                            if (layout3.getVisibility()==View.VISIBLE)
                            {
                                layout3.setVisibility(View.INVISIBLE);
                                layout3.startAnimation(new_anim2);
                            }
                            if (layout4.getVisibility()==View.VISIBLE)
                            {
                                layout4.setVisibility(View.INVISIBLE);
                                layout4.startAnimation(new_anim2);
                            }

                            underline2.setVisibility(View.VISIBLE);
                            underline2.startAnimation(underline_anim1);
                            underline3.setVisibility(View.INVISIBLE);
                            underline4.setVisibility(View.INVISIBLE);
                            underline5.setVisibility(View.INVISIBLE);
                        }
                    }
                });

                // Colour tab. When coming from tab 1 it uses new_anim3 and new_anim4 with
                // underline_anim2. When coming from tab 3 or 4 it uses new_anim and new_anim2 with
                // underline_anim1. For example, with click at 3, layout2 plays new_anim and
                // layout3 plays new_anim2.
                textColorSelectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        textColorSelectLayout.startAnimation(anim_bounce);


                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) TextSelect.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //hide keyboard

                            keypad_visble = false;
                            keypad_visible.setImageResource(R.drawable.visible);
                            keypadTextView.setText("Visible");

                            if (keypadLayout.getVisibility() == View.VISIBLE) {
                                keypadLayout.startAnimation(keypadOutAnim);
                                keypadLayout.setVisibility(View.INVISIBLE);
                            }


                        }
                        if (click != 2)
                        {

                            underline2.setVisibility(View.INVISIBLE);
                            underline3.setVisibility(View.VISIBLE);
                            if (click==1) {
                                underline3.startAnimation(underline_anim2);
                            }
                            else
                            {
                                underline3.startAnimation(underline_anim1);
                            }
                            underline4.setVisibility(View.INVISIBLE);
                            underline5.setVisibility(View.INVISIBLE);
                            if (click==1)
                            {

                                layout2.setVisibility(View.VISIBLE);
                                layout2.startAnimation(new_anim3);

                                layout1.setVisibility(View.INVISIBLE);
                                layout1.startAnimation(new_anim4);

                                layout3.setVisibility(View.INVISIBLE);
                                layout4.setVisibility(View.INVISIBLE);
                            }
                            else {

                                layout2.setVisibility(View.VISIBLE);
                                layout2.startAnimation(new_anim);


                                layout1.setVisibility(View.INVISIBLE);

                                if (click==3) {
                                    layout3.setVisibility(View.INVISIBLE);
                                    layout3.startAnimation(new_anim2);
                                }
                                else if (click==4) {
                                    layout4.setVisibility(View.INVISIBLE);
                                    layout4.startAnimation(new_anim2);
                                }

                            }
                            // click is updated only after the animations are chosen, because the
                            // branches above read its previous value.
                            click=2;

                        }
                    }
                });

                // Toggle button. In Telugu mode it shows or hides the custom keypad, always
                // reopening on page 1 with pages 2 and 3 hidden. In English mode it focuses
                // inputText and then forces the system keyboard up, or hides it after a 300 ms
                // delay.
                keypad_visible.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (currentLanguageLabel.equals(teluguLabel)) {

                            if (keypad_visble == true) {
                                keypad_visble = false;
                                keypad_visible.setImageResource(R.drawable.visible);
                                keypadTextView.setText("Visible");
                                keypadLayout.setVisibility(View.INVISIBLE);
                                keypadLayout.startAnimation(keypadOutAnim);
                            } else {
                                keypad_visble = true;
                                keypad_visible.setImageResource(R.drawable.invisible);
                                keypadTextView.setText("Invisible");
                                keypadLayout.setVisibility(View.VISIBLE);
                                keypadLayout.startAnimation(keypadInAnim);
                                keypad1Main.setVisibility(View.VISIBLE);
                                keypad2Main.setVisibility(View.INVISIBLE);
                                keypad3_layout_main.setVisibility(View.INVISIBLE);

                            }
                        }
                        else
                        {
                            System.out.println("@@@@@english");
                            inputText.setFocusableInTouchMode(true);
                            inputText.requestFocus();

                            if (keypad_visble == true)
                            {
                                keypad_visble = false;
                                keypad_visible.setImageResource(R.drawable.visible);
                                keypadTextView.setText("Visible");


                                // The hide request is posted 300 ms later instead of running right
                                // after requestFocus. It uses the toggle button's window token.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        InputMethodManager imm = (InputMethodManager) TextSelect.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(keypad_visible.getWindowToken(), 0); //hide keyboard
                                    }
                                },300);


                            }
                            else
                                {
                                keypad_visble = true;
                                keypad_visible.setImageResource(R.drawable.invisible);
                                keypadTextView.setText("Invisible");
                                InputMethodManager imm = (InputMethodManager) TextSelect.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                                // SHOW_FORCED toggles the keyboard on even though no text view has
                                // asked for it.
                                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                            }
                        }

                    }
                });
                // Tapping the typing field. In Telugu mode it hides any system keyboard after 300
                // ms and, if the keypad is INVISIBLE, opens keypad page 1. In English mode it
                // marks the keypad flag as showing and forces the system keyboard onto this field.
                inputText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        System.out.println("@@@@@english");

                        if (currentLanguageLabel.equals(teluguLabel)) {

                            System.out.println("@@@@@telugu");

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    InputMethodManager imm = (InputMethodManager) TextSelect.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0); //hide keyboard
                                }
                            },300);

                            if (keypadLayout.getVisibility() == View.INVISIBLE) {
                                keypad_visble = true;
                                keypad_visible.setImageResource(R.drawable.invisible);
                                keypadTextView.setText("Invisible");
                                keypad1Main.setVisibility(View.VISIBLE);
                                keypad2Main.setVisibility(View.INVISIBLE);
                                keypad3_layout_main.setVisibility(View.INVISIBLE);
                                keypadLayout.setVisibility(View.VISIBLE);
                                keypadLayout.startAnimation(keypadInAnim);
                            }
                        }

                        else
                            {
                            keypad_visble = true;
                            keypad_visible.setImageResource(R.drawable.invisible);
                            keypadTextView.setText("Invisible");

                            System.out.println("@@@@@english");
                            InputMethodManager imm = (InputMethodManager) TextSelect.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);


                        }


                    }
                });

                // Every change to inputText is copied into the preview. Keypad handlers also set
                // the preview explicitly, so each keypad press updates it twice with the same
                // text.
                inputText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        System.out.println("@@@@@@11111  gfgggf");
                    actualTextView.setText(charSequence);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });


                // Font tap. Clearing NameArt2.typeface stops a carried-over font from being
                // treated as current. The tapped index is kept for the "typeface" result, and the
                // preview is redrawn in that asset font. The adapter's own click listener moves
                // the highlight separately.
                fontRecycler.addOnItemTouchListener(new RecyclerTouchListener(TextSelect.this, fontRecycler, new RecyclerTouchListener.ClickListener() {
                    @Override
                    public void onClick(View view, final int position) {
                        NameArt2.typeface=null;

                        TextSelect.this.position=position;
                        actualTextView.setTypeface(Typeface.createFromAsset(getAssets(),typefaces[position]));

                    }
                }));




                // Once the first visible font row index is above 1, the custom keypad is closed.
                // Whenever the first visible index changes, the soft keyboard is hidden. The two
                // item-count comparisons at the end only print.
                fontRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        System.out.println("222222222222111111    call");

                        int visibleItemCount =gridLayoutManager.getChildCount();
                        int totalItemCount = gridLayoutManager.getItemCount();
                        int pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();

                        System.out.println("sssss "+visibleItemCount);
                        System.out.println("sssss "+pastVisiblesItems);
                        System.out.println("sssss "+totalItemCount);

                        // For example, scrolling until item 4 is first visible gives 4 > 1, so a
                        // visible keypad slides out and the toggle returns to "Visible".
                        if (pastVisiblesItems > 1) {

                            if (keypadLayout.getVisibility()==View.VISIBLE) {


                                keypad_visble = false;
                                keypadLayout.setVisibility(View.INVISIBLE);
                                keypadLayout.startAnimation(keypadOutAnim);
                                keypad_visible.setImageResource(R.drawable.visible);
                                keypadTextView.setText("Visible");

                            }

                        }
                        System.out.println("111111111111111111111             onscroll");
                        // This condition means the first visible index differs from the last one
                        // seen. For example, a move from 0 to 4 hides the keyboard and records 4,
                        // while further scroll events at 4 do nothing.
                        if (pastVisiblesItems > scrollPosition|| pastVisiblesItems < scrollPosition) {
                            scrollPosition = pastVisiblesItems;

                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(fontRecycler.getRootView().getWindowToken(), 0); //hide keyboard

                        }
                        if ((pastVisiblesItems + visibleItemCount) <= totalItemCount) {
                            System.out.println("sssssssss  1111111111");


                        }
                        if ((pastVisiblesItems + visibleItemCount) >= totalItemCount) {
                            System.out.println("sssssssss  222222222221");

                        }


                    }
                });


                // Telugu label tap. It always recolours both labels, zeroes the shadow radius and
                // offsets, shows help and returns to the fonts tab. The text, font list, typeface,
                // hint and drawn shadow are reset only when switching from English.
                teluguView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        teluguView.setTextColor(getResources().getColor(R.color.azure));
                        englishView.setTextColor(getResources().getColor(R.color.dark_black));
                        shadow=0;
                        shadowX=0;
                        shadowY=0;
                        setHelpVisibility(View.VISIBLE);
                        if (!currentLanguageLabel.equals(teluguLabel)) {
                            lang = 1;
                            inputText.setFocusable(false);
                            currentHint=teluguHint;
                            currentLanguageLabel=teluguLabel;
                            typefaces=typefaces_telugu;
                            adapter.updateData();
                            // The preview is emptied before the seek bar is reset. The seek bar
                            // listener only applies a shadow when the preview has text, so
                            // resetting it to 0 here changes nothing further.
                            actualTextView.setText("");
                            inputText.setText("");
                            shadowSeekBar.setProgress(0);
                            keypad_visble=false;
                            actualTextView.setTypeface(null);
                            actualTextView.setHint(currentHint);
                            // A radius of 0 removes the drawn shadow. The colour argument has no
                            // visible effect at radius 0.
                            actualTextView.setShadowLayer(0,0,0,Color.WHITE);

                            System.out.println("111111111111111111111             tecugu click");

                            InputMethodManager imm = (InputMethodManager) TextSelect.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(textSelectRoot.getWindowToken(), 0); //hide keyboard


                        }
                        click=1;

                        layout1.setVisibility(View.VISIBLE);
                        layout2.setVisibility(View.INVISIBLE);
                        layout3.setVisibility(View.INVISIBLE);
                        layout4.setVisibility(View.INVISIBLE);

                        underline2.setVisibility(View.VISIBLE);
                        underline3.setVisibility(View.INVISIBLE);
                        underline4.setVisibility(View.INVISIBLE);
                        underline5.setVisibility(View.INVISIBLE);
                    }
                });

                // English label tap. It always recolours the labels, hides help and returns to the
                // fonts tab. Only when switching from Telugu does it clear the text, make
                // inputText focusable, swap to English fonts, reset the seek bar and drop the
                // shadow (drawn and returned) and the keypad.
                englishView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        englishView.setTextColor(getResources().getColor(R.color.azure));
                        teluguView.setTextColor(getResources().getColor(R.color.dark_black));
                        setHelpVisibility(View.INVISIBLE);
                        if (!currentLanguageLabel.equals(englishLabel)) {

                            lang = 2;
                            inputText.setText("");
                            inputText.setFocusableInTouchMode(true);
                            inputText.setFocusable(true);
                            currentHint=enterNameHint;
                            currentLanguageLabel=englishLabel;
                            typefaces=typefaces_english;
                            adapter.notifyDataSetChanged();
                            actualTextView.setText("");
                            shadowSeekBar.setProgress(0);
                            actualTextView.setHint(currentHint);
                            keypad_visble = false ;
                            actualTextView.setTypeface(null);
                            actualTextView.setShadowLayer(0,0,0,Color.WHITE);
                            shadow=0;
                            shadowX=0;
                            shadowY=0;
                            if ( keypadLayout.getVisibility() == View.VISIBLE) {
                                keypadLayout.setVisibility(View.INVISIBLE);
                                keypadLayout.startAnimation(keypadOutAnim);
                            }


                        }
                        click=1;
                        layout1.setVisibility(View.VISIBLE);
                        layout2.setVisibility(View.INVISIBLE);
                        layout3.setVisibility(View.INVISIBLE);
                        layout4.setVisibility(View.INVISIBLE);
                        underline2.setVisibility(View.VISIBLE);
                        underline3.setVisibility(View.INVISIBLE);
                        underline4.setVisibility(View.INVISIBLE);
                        underline5.setVisibility(View.INVISIBLE);
                    }
                });


                // Tapping the options panel itself hides the keyboard and keypad and shows only
                // layout4. It does not animate and does not change click.
                layout4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view!=null)
                        {
                            System.out.println("111111111111111111111             four44");
                            InputMethodManager imm = (InputMethodManager) TextSelect.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //hide keyboard
                            if (keypadLayout.getVisibility() == View.VISIBLE) {
                                keypad_visble = false;
                                keypadLayout.setVisibility(View.INVISIBLE);
                                keypadLayout.startAnimation(keypadOutAnim);
                                keypad_visible.setImageResource(R.drawable.visible);
                                keypadTextView.setText("Visible");
                            }

                        }

                        layout1.setVisibility(View.INVISIBLE);
                        layout2.setVisibility(View.INVISIBLE);
                        layout3.setVisibility(View.INVISIBLE);
                        layout4.setVisibility(View.VISIBLE);

                    }
                });

                // Options tab. layout4 slides in with new_anim3, and the panel named by the old
                // click value slides out with new_anim4. The underline moves to underline5 with
                // underline_anim2, and click becomes 4.
                optin_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        optin_icon.startAnimation(anim_bounce);
                        if (view!=null)
                        {



                            keypad_visble=false;
                            keypad_visible.setImageResource(R.drawable.visible);
                            keypadTextView.setText("Visible");
                            InputMethodManager imm = (InputMethodManager) TextSelect.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //hide keyboard
                            System.out.println("111111111111111111111             option icon");

                            if (keypadLayout.getVisibility() == View.VISIBLE) {
                                keypadLayout.setVisibility(View.INVISIBLE);
                                keypadLayout.startAnimation(keypadOutAnim);
                            }

                        }

                        if (click != 4)
                        {
                            underline2.setVisibility(View.INVISIBLE);
                            underline3.setVisibility(View.INVISIBLE);
                            underline4.setVisibility(View.INVISIBLE);
                            underline5.setVisibility(View.VISIBLE);
                            underline5.startAnimation(underline_anim2);

                            layout4.setVisibility(View.VISIBLE);
                            layout4.startAnimation(new_anim3);

                            switch (click)
                            {


                                case 1:
                                    layout1.setVisibility(View.INVISIBLE);
                                    layout1.startAnimation(new_anim4);
                                    break;

                                case 2:
                                    layout2.setVisibility(View.INVISIBLE);
                                    layout2.startAnimation(new_anim4);

                                    break;

                                case 3:
                                    layout3.setVisibility(View.INVISIBLE);
                                    layout3.startAnimation(new_anim4);

                                    break;



                            }
                            click=4;
                        }
                    }
                });

                // Shadow tab. When coming from tab 4, layout3 plays new_anim and layout4 plays
                // new_anim2. When coming from tab 1 or 2, layout3 plays new_anim3 and the previous
                // panel plays new_anim4. For example, with click at 2, layout2 slides out with
                // new_anim4.
                shadowTextLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        shadowTextLayout.startAnimation(anim_bounce);
                        if (view!=null) {
                            keypad_visble = false;
                            keypad_visible.setImageResource(R.drawable.visible);
                            keypadTextView.setText("Visible");
                            InputMethodManager imm = (InputMethodManager) TextSelect.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            if (keypadLayout.getVisibility() == View.VISIBLE) {
                                keypadLayout.startAnimation(keypadOutAnim);
                                keypadLayout.setVisibility(View.INVISIBLE);
                            }
                        }

                        if (click != 3)
                        {
                            underline2.setVisibility(View.INVISIBLE);
                            underline3.setVisibility(View.INVISIBLE);
                            underline5.setVisibility(View.INVISIBLE);
                            underline4.setVisibility(View.VISIBLE);
                            if (click==4) {
                                underline4.startAnimation(underline_anim1);
                            }
                            else
                            {
                                underline4.startAnimation(underline_anim2);
                            }


                            if (click==4)
                            {

                                layout3.setVisibility(View.VISIBLE);
                                layout3.startAnimation(new_anim);

                                layout1.setVisibility(View.INVISIBLE);
                                layout2.setVisibility(View.INVISIBLE);
                                layout4.setVisibility(View.INVISIBLE);
                                layout4.startAnimation(new_anim2);
                            }
                            else {
                                layout3.setVisibility(View.VISIBLE);
                                layout3.startAnimation(new_anim3);
                                switch (click)
                                {
                                    case 1:
                                        layout1.setVisibility(View.INVISIBLE);
                                        layout1.startAnimation(new_anim4);
                                        break;

                                    case 2:
                                        layout2.setVisibility(View.INVISIBLE);
                                        layout2.startAnimation(new_anim4);

                                        break;

                                }

                                layout4.setVisibility(View.INVISIBLE);
                            }
                            click=3;
                        }
                    }
                });

                // Add button. An empty inputText only raises a toast. Otherwise click_type is set
                // to 1, which passActivity requires, and displayInterstitial decides whether an ad
                // is shown before the result is sent.
                textadd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        textadd.startAnimation(anim_bounce);

                        if (!inputText.getText().toString().isEmpty()) {
                            click_type = 1;

                            displayInterstitial();
                        }
                        else
                            Toast.makeText(TextSelect.this,"please enter name",Toast.LENGTH_SHORT).show();
                    }
                });




                // Keypads are built last. They need the row arrays set in doInBackground and the
                // views, button sizes, shared layout params and animations bound earlier.
                initKeypad();


                wishadapter =new WishesAdapter(screenHeight,TextSelect.this);
                wishesRecycler.setAdapter(wishadapter);

                // Closes the progress dialog opened in onPreExecute, so it stays up for the whole
                // setup.
                dialog.dismiss();
                super.onPostExecute(aVoid);
            }

            // Runs on the UI thread before the background step. Every view field, animation, size
            // and seek-bar listener is set here, so later stages and listeners can rely on them.
            @Override
            protected void onPreExecute() {
                super.onPreExecute();


                dialog=Constants.getDialog(TextSelect.this);
                dialog.show();


                hintScrollView=findViewById(R.id.hint_scrollView);

                anim_bounce = AnimationUtils.loadAnimation(TextSelect.this, R.anim.bunce2);

                back=findViewById(R.id.back);

                // Back arrow: same cleanup as the last branch of onBackPressed (clear both texts,
                // hide the keyboard, finish with the slide), minus the overlay checks.
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        inputText.setText("");
                        actualTextView.setText("");
                        InputMethodManager imm = (InputMethodManager) TextSelect.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(textSelectRoot.getWindowToken(), 0);
                        TextSelect.this.finish();
                        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                    }
                });

                displayMetrics = new DisplayMetrics();
                TextSelect.this.getWindowManager().getDefaultDisplay()
                        .getMetrics(displayMetrics);
                // Keypad text sizes in pixels come from the screen height through integer
                // division. For example, a height of 1920 gives 1920/30 = 64 and 1920/37 = 51.
                screenHeight = displayMetrics.heightPixels;
                screenWidth = displayMetrics.widthPixels;
                buttonsize=screenHeight/30;
                buttonsize2=screenHeight/37;

                // The static toggle icon is bound here, before any handler that updates it can
                // run.
                keypad_visible=findViewById(R.id.keypad_visible);
                keypadTextView=findViewById(R.id.keypad_text);

                keypad3_layout_main=findViewById(R.id.keypad3_layout_main);

                pref=getSharedPreferences("appuser",Context.MODE_PRIVATE);
                editor = pref.edit();

                // Swallows taps so they do not reach the views underneath
                keypad3_layout_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                    }
                });

                cardview = findViewById(R.id.cardview);

                // The card is sized from screen width and centred. For example, a width of 1080
                // gives 1080/1.8 = 600 by 1080/2.2 ≈ 490 pixels after truncation.
                android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams( (int)(screenWidth/1.8f),(int)(screenWidth/2.2f));
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                cardview.setLayoutParams(params);
                new_anim = AnimationUtils.loadAnimation(TextSelect.this, R.anim.new_anim);
                new_anim2 = AnimationUtils.loadAnimation(TextSelect.this, R.anim.new_anim2);
                new_anim3 = AnimationUtils.loadAnimation(TextSelect.this, R.anim.new_anim3);
                new_anim4 = AnimationUtils.loadAnimation(TextSelect.this, R.anim.new_anim4);
                underline_anim1 = AnimationUtils.loadAnimation(TextSelect.this, R.anim.underline_anim1);
                underline_anim2 = AnimationUtils.loadAnimation(TextSelect.this, R.anim.underline_anim2);

                hint_on_anim = AnimationUtils.loadAnimation(TextSelect.this, R.anim.hint_on_anim);


                hint_off_anim = AnimationUtils.loadAnimation(TextSelect.this, R.anim.hint_off_anim);


                // When hint_on_anim ends, the panel chosen by dummy_hint_anim grows from 0. Value
                // 1 expands hintScrollView through expand3, and value 2 expands wishesRecycler
                // through expand1. Both re-measure the view, so a current height of 0 after an
                // earlier collapse does not matter. The flag is then reset so unrelated runs of
                // this animation do nothing.
                hint_on_anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (dummy_hint_anim==1) {
                            expand3(0,hintScrollView.getHeight(),hintScrollView,1000);

                        }
                        else if (dummy_hint_anim==2)
                        {
                            expand1(0,wishesRecycler.getHeight(),wishesRecycler,1000);

                        }

                        dummy_hint_anim=0;

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


                langDialog=findViewById(R.id.lang_dialouge);
                teluguView=findViewById(R.id.telugu);
                englishView=findViewById(R.id.english);
                wishesLayout=findViewById(R.id.wishes_layout);
                actualTextView=findViewById(R.id.actualtext);
                hintLayout=findViewById(R.id.hint_layout);
                helpView=findViewById(R.id.help);
                textFontSelectLayout=findViewById(R.id.textfontslect);
                textColorSelectLayout=findViewById(R.id.textcolorslect);
                textadd = findViewById(R.id.textadd);
                optin_icon = findViewById(R.id.optin_icon);

                underline2 = findViewById(R.id.underline2);
                underline3 = findViewById(R.id.underline3);
                underline4 = findViewById(R.id.underline4);
                underline5 = findViewById(R.id.underline5);

                cursorOn=false;
                displayCursor=true;
                // The top card is fixed to screenHeight/4.3 and pinned to the top. For example,
                // 1920/4.3 ≈ 446 pixels.
                upper= new android.widget.RelativeLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,(int)(screenHeight/4.3f));
                upper.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

                findViewById(R.id.lay1).setLayoutParams(upper);



                recyclerView1 = findViewById(R.id.recyclerView1);
                recyclerView2 = findViewById(R.id.recyclerView2);

                LinearLayoutManager horizontalLayoutManager1 = new LinearLayoutManager(TextSelect.this, LinearLayoutManager.HORIZONTAL, false);
                recyclerView1.setLayoutManager(horizontalLayoutManager1);

                linearLayoutManager2 = new LinearLayoutManager(TextSelect.this, LinearLayoutManager.HORIZONTAL, false);
                recyclerView2.setLayoutManager(linearLayoutManager2);

                bounce = AnimationUtils.loadAnimation(TextSelect.this, R.anim.slide_in_left);


                // colors2 holds the base colours and colors3 the shade row, starting from
                // keypadColors[0]. colorClick swaps colors3 for the shade array that matches the
                // tapped base colour.
                colors2 = getResources().getIntArray(R.array.color);
                colors3 = getResources().getIntArray(keypadColors[0]);
                colorAdapter1 = new ColorAdapter1(TextSelect.this, TextSelect.this, colors2, 1);
                colorAdapter2 = new ColorAdapter2(TextSelect.this, TextSelect.this, colors3);
                recyclerView1.setAdapter(colorAdapter1);

                recyclerView2.setAdapter(colorAdapter2);


                seekBarColorPicker1=findViewById(R.id.sc);
                // The colour picker is 80% of the screen width. For example, 1080 gives 864
                // pixels.
                seekBarColorPicker1.getLayoutParams().width= (int) (screenWidth*0.8);



                shadowSeekBar = findViewById(R.id.seekbar_shadow_tab);





                // Colour picker drives the shadow colour. If colour, both offsets and radius are
                // all nonzero, the picked colour replaces the shadow colour and any paint shader
                // is cleared. Otherwise a default shadow (radius 1, offsets 2,2, default colour)
                // is applied and the picked colour is not used on that call.
                seekBarColorPicker1.setOnSeekBarColorChangedListener(new SeekBarColorPicker.OnColorChangedListener() {
                    @Override
                    public void onStartColorChanged(int i, int i1) {

                    }

                    @Override
                    public void onProgressColorChanged(int color, int i1) {


                        if (shadowColor!=0&&shadowX!=0&&shadowY!=0&&shadow!=0) {
                            actualTextView.getPaint().setShader(null);
                            shadowColor = color;
                            actualTextView.setShadowLayer(shadow, shadowX, shadowY,shadowColor);
                        }

                        else {
                            // For example, on a fresh screen shadow is 0, so the first drag lands
                            // here. After that all four values are nonzero, so the next drag event
                            // applies the picked colour.
                            shadow=1;
                            shadowColor = Color.BLACK;
                            shadowX = 2.0f;


                            shadowY = 2.0f;
                            actualTextView.setShadowLayer(shadow, shadowX, shadowY,shadowColor);
                        }


                    }

                    @Override
                    public void onStopColorChanged(int i, int i1) {

                    }
                });

                // The seek bar value becomes the shadow radius, but only while the preview shows
                // text. Dragging over an empty preview leaves shadow unchanged. Progress 0 draws
                // no shadow.
                shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                        if (actualTextView.getText().length()!=0) {

                            shadow = progress;
                            actualTextView.setShadowLayer(shadow, shadowX, shadowY,shadowColor);


                        }

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });


                fontRecycler = findViewById(R.id.gridview_font);
                wishesRecycler=findViewById(R.id.recyclerview_wishes);

                keypadInAnim = AnimationUtils.loadAnimation(TextSelect.this, R.anim.keboard_layout_anim1);
                keypadOutAnim = AnimationUtils.loadAnimation(TextSelect.this, R.anim.keypad_layout_anim2);




                keypadLayout = findViewById(R.id.keypad_relativelayout);


                // The keypad container is pinned to the bottom at screenHeight/2.5. For example,
                // 1920 gives 768 pixels.
                lp_kepad1_main= new android.widget.RelativeLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,(int)(screenHeight/2.5));
                lp_kepad1_main.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

                keypadLayout.setLayoutParams(lp_kepad1_main);


                shadow_layout_params=new android.widget.RelativeLayout.LayoutParams(screenWidth,ViewGroup.LayoutParams.WRAP_CONTENT);

                shadow_layout_params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                // Font cells take their text colour from this array by position, so it needs at
                // least as many entries as the longer typefaces array.
                rainbowColors = getResources().getIntArray(R.array.rainbow);


                // Kept non-focusable and GONE until onPostExecute, so the system keyboard cannot
                // open during setup.
                inputText=findViewById(R.id.entertext1);
                inputText.setFocusable(false);
                inputText.setVisibility(View.GONE);

                // Started here, after inputText and actualTextView are bound, because the first
                // tick runs at once and reads both.
                runCursorThread();

                shadowTextLayout=findViewById(R.id.shadw_text);

                textSelectRoot = findViewById(R.id.textselect);
                layout1=findViewById(R.id.one11);
                layout2=findViewById(R.id.two22);
                layout3=findViewById(R.id.three33);
                layout4=findViewById(R.id.four44);


                final InputMethodManager imm = (InputMethodManager)TextSelect.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputText.getRootView().getWindowToken(), 0); //hide keyboard


                actualTextView.setTextColor(Color.BLACK);


                gridLayoutManager =new GridLayoutManager(TextSelect.this,2);
                fontRecycler.setLayoutManager(gridLayoutManager);


                gridLayoutManager2 =new GridLayoutManager(TextSelect.this,2);
                wishesRecycler.setLayoutManager(gridLayoutManager2);




                keypad1Layout1=findViewById(R.id.keypad1_layout1);
                keypad1Layout2=findViewById(R.id.keypad1_layout2);
                keypad1Layout3=findViewById(R.id.keypad1_layout3);
                keypad1Layout4=findViewById(R.id.keypad1_layout4);
                keypad1Layout5=findViewById(R.id.keypad1_layout5);

                keypad1Layout5Part1=findViewById(R.id.keypad1_layout5_layou1);
                keypad1Layout5Part2=findViewById(R.id.keypad1_layout5_layou2);

                keypad1Layout5Part1a=findViewById(R.id.keypad1_layout5_layou1_1);
                keypad1Layout5Part1b=findViewById(R.id.keypad1_layout5_layou1_2);
                keypad1Layout5Part1c=findViewById(R.id.keypad1_layout5_layou1_3);

                keypad2Layout1=findViewById(R.id.keypad2_layout1);
                keypad2Layout2=findViewById(R.id.keypad2_layout2);
                keypad2Layout3=findViewById(R.id.keypad2_layout3);
                keypad2Layout4=findViewById(R.id.keypad2_layout4);
                keypad2Layout5=findViewById(R.id.keypad2_layout5);

                keypad2Layout5Part1=findViewById(R.id.keypad2_layout5_layou1);
                keypad2Layout5Part2=findViewById(R.id.keypad2_layout5_layou2);

                keypad2Layout5Part1a=findViewById(R.id.keypad2_layout5_layou1_1);
                keypad2Layout5Part1b=findViewById(R.id.keypad2_layout5_layou1_2);
                keypad2Layout5Part1c=findViewById(R.id.keypad2_layout5_layou1_3);

                keypad3_layout1=findViewById(R.id.keypad3_layout1);
                keypad3_layout2=findViewById(R.id.keypad3_layout2);
                keypad3_layout3=findViewById(R.id.keypad3_layout3);
                keypad3_layout4=findViewById(R.id.keypad3_layout4);
                keypad3_layout5_layout1=findViewById(R.id.keypad3_layout5_layout1);


                keypad2Layout5=findViewById(R.id.keypad2_layout5);
                keypad3_layout4_layout1=findViewById(R.id.keypad3_layout4_layout1);


                // The three keypad pages share keypadLayout. Handlers keep exactly one of
                // keypad1Main, keypad2Main and keypad3_layout_main visible when the keypad is
                // open.
                keypad1Main=findViewById(R.id.keypad1_layout_main);
                keypad2Main=findViewById(R.id.keypad2_layout_main);



                // Every generated keypad button reuses the same weightParams1 instance. A weight
                // of 1 with MATCH_PARENT splits each row equally, so a row of ten buttons gives
                // each one a tenth of the width.
                weightParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                weightParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                weightParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                weightParams1.weight = 1.0f;

                weightParams2.weight = 2.0f;

                weightParams4.weight = 4.0f;


                // anim_bounce is played by several buttons, but only a bounce started by help
                // (dummy_anim_bounce == 1) opens the hint panel. It sets dummy_hint_anim to 1 so
                // hint_on_anim's end expands the scroll view, and it also closes the keyboard and
                // keypad.
                anim_bounce.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if (dummy_anim_bounce==1)
                        {
                            dummy_hint_anim=1;

                            setHelpVisibility(View.INVISIBLE);
                            hintLayout.setVisibility(View.VISIBLE);
                            hintLayout.startAnimation(hint_on_anim);

                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(helpView.getWindowToken(), 0); //hide keyboard

                            keypad_visble=false;
                            keypad_visible.setImageResource(R.drawable.visible);
                            keypadTextView.setText("Visible");


                            if (keypadLayout.getVisibility()==View.VISIBLE)
                            {
                                keypadLayout.startAnimation(keypadOutAnim);
                                keypadLayout.setVisibility(View.INVISIBLE);
                            }
                            dummy_anim_bounce=0;
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                alpha=findViewById(R.id.alpha);

                // Opacity is progress over the bar's max. For example, with a max of 255, progress
                // 128 gives 128/255 ≈ 0.50, and progress 0 makes the preview fully transparent.
                alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                        alpha_progress=progress;
                        actualTextView.setAlpha((float)progress/seekBar.getMax());


                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

            }
        }.execute();




    }

   /**
    * Acts only when the keypad is VISIBLE, so a GONE or already hidden keypad is left as is. It
    * does not touch the keypad_visble flag or the toggle icon.
    */
   private void closeKeypad()
   {
       if (keypadLayout.getVisibility()==View.VISIBLE)
       {
           keypadLayout.setVisibility(View.INVISIBLE);
           keypadLayout.startAnimation(keypadOutAnim);

       }
   }



    // Blinks a text cursor after the preview text every 400 ms while typing Telugu
    private void runCursorThread()
    {

        // The runnable reschedules itself every 400 ms until the screen finishes, and the
        // direct run below performs the first tick at once. Text is written to the preview only,
        // never to inputText, so the text passActivity reads from inputText carries no cursor
        // character. For example, with "ab" the preview alternates between "ab|" and "ab ".
        final Runnable r = new Runnable() {
            public void run() {
                if (displayCursor)
                {
                    if(!inputText.getText().toString().isEmpty()&&lang==1)
                    {
                        if (cursorOn)
                        {
                            actualTextView.setText(inputText.getText().toString()+'|');
                        }
                        else
                            actualTextView.setText(inputText.getText().toString()+" ");
                    }

                    // The phase flips on every tick even when nothing was written, so the blink
                    // stays in rhythm once text appears.
                    cursorOn=!cursorOn;


                }

                if (!isFinishing()) actualTextView.postDelayed(this, 400);
            }
        };
        r.run();
    }

    private void setRadius(MyCustomTextView view) {
    }

    /**
     * Marks only the view at index selected. Any other value, such as -1, leaves every view
     * unselected.
     */
    private void setcolorviews(NameArtDialogSelectColorView[] views, int selected) {
        for (int i=0;i<views.length;i++)
        {
            if (i==selected)
                views[i].setSelected(true);
            else
                views[i].setSelected(false);
        }
    }

    /**
     * Acts only when the keypad is INVISIBLE. It shows the container with keypadInAnim, always
     * lands on page 1 and sets the toggle to its "Invisible" state.
     */
    public void openKeypad() {
        if (keypadLayout.getVisibility()==View.INVISIBLE)
        {
            keypad_visble = true;
            keypad_visible.setImageResource(R.drawable.invisible);
            keypadTextView.setText("Invisible");
            keypadLayout.setVisibility(View.VISIBLE);
            keypadLayout.startAnimation(keypadInAnim);
            keypad2Main.setVisibility(View.INVISIBLE);
            keypad3_layout_main.setVisibility(View.INVISIBLE);
            keypad1Main.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Builds all three keypad pages in code. Page 1 rows 1 and 2 hold ten character keys each. In
     * row 3, index 9 switches to page 2. In row 4, index 0 opens page 3, index 9 is delete and
     * indexes 1 to 8 are characters. Row 5 uses only indexes 0 to 7: 0 opens wishes, 1 and 2 are
     * characters, 3 is space, 4 to 6 are characters and 7 is newline. Page 2 mirrors this layout,
     * and page 3 is eight columns wide.
     */
    private void initKeypad() {
        for (int i=0;i<10;i++)
        {
            final Button keypadButton= new Button(this);
            keypadButton.setLayoutParams(weightParams1);


            // Only the first key of row 1 gets button_background3. The rest of the row uses
            // button_background.
            if (i==0)
                keypadButton.setBackground(ContextCompat.getDrawable(this,R.drawable.button_background3));
            else
                keypadButton.setBackground(ContextCompat.getDrawable(this,R.drawable.button_background));

            keypadButton.setText(String.valueOf(keypad1Row1[i]));

            keypadButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,buttonsize);



            keypadButton.setTextColor(Color.WHITE);
            keypad1Layout1.addView(keypadButton);

            keypadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    keypadButton.startAnimation(buttonAnim);
                    // Appends the key's label to inputText. That fires the TextWatcher, and the
                    // preview is also set explicitly on the next line.
                    inputText.setText(inputText.getText()+""+keypadButton.getText());
                    actualTextView.setText(inputText.getText());

                }
            });

            final Button keypadButton2= new Button(this);
            keypadButton2.setLayoutParams(weightParams1);
            keypadButton2.setBackground(ContextCompat.getDrawable(this,R.drawable.button_background));
            keypadButton2.setText(String.valueOf(keypad1Row2[i]));

            keypadButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX,buttonsize);

            keypadButton2.setTextColor(Color.WHITE);
            keypad1Layout2.addView(keypadButton2);

            keypadButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    keypadButton2.startAnimation(buttonAnim);
                    inputText.setText(inputText.getText()+""+keypadButton2.getText());
                    actualTextView.setText(inputText.getText());
                }
            });

            final Button keypadButton3= new Button(this);
            keypadButton3.setLayoutParams(weightParams1);
            keypadButton3.setBackground(ContextCompat.getDrawable(this,R.drawable.button_background));

            keypadButton3.setText(keypad1Row3[i]);

            keypadButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX,buttonsize);

            keypadButton3.setTextColor(Color.WHITE);


            if (i==9)
            {

                // setTextSize with one argument uses scaled-pixel units, while the other keys size
                // in raw pixels from buttonsize. This key switches pages and types nothing.
                keypadButton3.setTextSize(16);
                keypadButton3.setBackground(ContextCompat.getDrawable(this,R.drawable.button_background3));
                keypadButton3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        keypadButton3.startAnimation(buttonAnim);
                        // Moves from page 1 to page 2 only while page 1 is visible, so a repeated
                        // tap during the swap does nothing.
                        if(keypad1Main.getVisibility()==View.VISIBLE)
                        {
                            keypad1Main.setVisibility(View.INVISIBLE);


                            keypad2Main.setVisibility(View.VISIBLE);
                        }


                    }
                });
            }
            else {

                keypadButton3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        keypadButton3.startAnimation(buttonAnim);
                        inputText.setText(inputText.getText()+""+keypadButton3.getText());
                        actualTextView.setText(inputText.getText());


                    }
                });
            }

            keypad1Layout3.addView(keypadButton3);

            if (i==9)
            {
                final TextView keypadButton4= new TextView(this);
                keypadButton4.setLayoutParams(weightParams1);
                keypadButton4.setBackground(ContextCompat.getDrawable(this,R.drawable.button_background2));

                keypadButton4.setTextSize(TypedValue.COMPLEX_UNIT_PX,buttonsize);
                keypadButton4.setGravity(Gravity.CENTER);
                keypadButton4.setText("X");

                keypadButton4.setTextColor(Color.WHITE);
                keypadButton4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        keypadButton4.startAnimation(buttonAnim);
                        // Removes the last UTF-16 unit. For example, "abc" becomes "ab". A Telugu
                        // vowel sign stored as its own character is removed on its own, and an
                        // empty field is left unchanged.
                        if(inputText.getText().toString().length()!=0)
                        {
                            inputText.setText(inputText.getText().toString().substring(0, inputText.getText().toString().length() - 1));
                        actualTextView.setText(inputText.getText());

                        }


                    }
                });
                // Long press clears the whole text. Returning true consumes the event, so the
                // single-character delete does not also run.
                keypadButton4.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        inputText.setText("");
                        actualTextView.setText(inputText.getText());
                        return true;
                    }
                });

                keypad1Layout4.addView(keypadButton4);



            }
            else {
                // Row 4 index 0 uses the smaller buttonsize2 text and opens page 3 instead of
                // typing its label.
                if (i == 0) {
                    final Button keypadButton4 = new Button(this);
                    keypadButton4.setLayoutParams(weightParams1);
                    keypadButton4.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background2));
                    keypadButton4.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize2);
                    keypadButton4.setText(keypad1Row4[i]);
                    keypadButton4.setTextColor(Color.WHITE);
                    keypadButton4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openKeypad3();
                        }
                    });


                    keypad1Layout4.addView(keypadButton4);

                } else {
                    final Button keypadButton4 = new Button(this);
                    keypadButton4.setLayoutParams(weightParams1);
                    keypadButton4.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
                    keypadButton4.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                    keypadButton4.setText(keypad1Row4[i]);
                    keypadButton4.setTextColor(Color.WHITE);
                    keypadButton4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            keypadButton4.startAnimation(buttonAnim);

                            inputText.setText(inputText.getText()+""+keypadButton4.getText());
                            actualTextView.setText(inputText.getText());
                        }
                    });


                    keypad1Layout4.addView(keypadButton4);

                }
            }
            // Row 5 has only eight positions, so indexes 8 and 9 add nothing. The key of each
            // index is added to the sub-row shown in its branch, and within keypad1Layout5Part2
            // the order is indexes 4, 5, 6 and then the newline key at 7.
            if (i<8) {
                if (i==7) {
                    final Button keypadButton5_1 = new Button(this);
                    keypadButton5_1.setLayoutParams(weightParams1);
                    keypadButton5_1.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background3));


                    keypadButton5_1.setText(R.string.scr_enter_word);
                    keypadButton5_1.setAllCaps(false);
                    keypadButton5_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                    keypadButton5_1.setTextColor(Color.WHITE);
                    keypadButton5_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            keypadButton5_1.startAnimation(buttonAnim);

                            // Appends a line break, so the preview and the returned text can span
                            // several lines.
                            inputText.setText(inputText.getText()+"\n");
                            actualTextView.setText(inputText.getText());
                        }
                    });

                    keypad1Layout5Part2.addView(keypadButton5_1);
                }
                else
                    {

                    if (i == 3) {
                        final Button keypadButton5_2 = new Button(this);
                        keypadButton5_2.setLayoutParams(weightParams1);


                        keypadButton5_2.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background2));


                        keypadButton5_2.setText(keypad1Row5[i]);

                        keypadButton5_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);

                        keypadButton5_2.setTextColor(Color.WHITE);


                        keypadButton5_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                keypadButton5_2.startAnimation(buttonAnim);
                                // Always inserts a single space, whatever label keypad1Row5[3]
                                // gives this key.
                                inputText.setText(inputText.getText().toString() + " ");
                                actualTextView.setText(inputText.getText());

                            }
                        });

                        keypad1Layout5Part1c.addView(keypadButton5_2);

                    } else {
                        if (i == 0) {
                            final Button keypadButton5_1 = new Button(this);
                            keypadButton5_1.setLayoutParams(weightParams1);


                            keypadButton5_1.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background3));


                            keypadButton5_1.setText(keypad1Row5[i]);

                            keypadButton5_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);

                            keypadButton5_1.setTextColor(Color.WHITE);


                            keypadButton5_1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    keypadButton5_1.startAnimation(buttonAnim);

                                    // Before the wishes list opens, a visible keypad is closed and
                                    // the toggle reset, so the two panels are never shown
                                    // together.
                                    if(keypadLayout.getVisibility()==View.VISIBLE) {
                                        keypad_visble = false;
                                        keypad_visible.setImageResource(R.drawable.visible);
                                        keypadTextView.setText("Visible");
                                        keypadLayout.setVisibility(View.INVISIBLE);
                                        keypadLayout.startAnimation(keypadOutAnim);
                                    }

                                    openWishesLayout();




                                }
                            });

                            keypad1Layout5Part1a.addView(keypadButton5_1);
                        } else {
                            if (i == 1 || i == 2) {
                                final Button keypadButton5_3 = new Button(this);
                                keypadButton5_3.setLayoutParams(weightParams1);

                                keypadButton5_3.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));


                                keypadButton5_3.setText(keypad1Row5[i]);

                                keypadButton5_3.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);

                                keypadButton5_3.setTextColor(Color.WHITE);


                                keypadButton5_3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        keypadButton5_3.startAnimation(buttonAnim);
                                        inputText.setText(inputText.getText().toString() + keypadButton5_3.getText());
                                        actualTextView.setText(inputText.getText());

                                    }
                                });

                                keypad1Layout5Part1b.addView(keypadButton5_3);
                            } else {
                                final Button keypadButton5_2 = new Button(this);
                                keypadButton5_2.setLayoutParams(weightParams1);


                                keypadButton5_2.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));


                                keypadButton5_2.setText(keypad1Row5[i]);

                                keypadButton5_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);

                                keypadButton5_2.setTextColor(Color.WHITE);


                                keypadButton5_2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        keypadButton5_2.startAnimation(buttonAnim);
                                        inputText.setText(inputText.getText().toString() + keypadButton5_2.getText());
                                        actualTextView.setText(inputText.getText());

                                    }
                                });

                                keypad1Layout5Part2.addView(keypadButton5_2);
                            }
                        }
                    }

                }

            }
        }

        // Page 2 follows the page 1 layout using the keypad2Row arrays. In row 3, index 9 returns
        // to page 1. In row 4, index 0 opens page 3, index 9 deletes and indexes 1 to 8 type from
        // keypad2Row4.
        for (int i=0;i<10;i++)
        {
            final Button keypadButton= new Button(this);
            keypadButton.setLayoutParams(weightParams1);
            keypadButton.setBackground(ContextCompat.getDrawable(this,R.drawable.button_background));

            keypadButton.setText(String.valueOf(keypad2Row1[i]));

            keypadButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,buttonsize);

            keypadButton.setTextColor(Color.WHITE);
            keypad2Layout1.addView(keypadButton);

            keypadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    keypadButton.startAnimation(buttonAnim);
                    inputText.setText(inputText.getText()+""+keypadButton.getText());
                    actualTextView.setText(inputText.getText());

                }
            });

            final Button keypadButton2= new Button(this);
            keypadButton2.setLayoutParams(weightParams1);
            keypadButton2.setBackground(ContextCompat.getDrawable(this,R.drawable.button_background));


            keypadButton2.setText(String.valueOf(keypad2Row2[i]));

            keypadButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX,buttonsize);

            keypadButton2.setTextColor(Color.WHITE);

            keypad2Layout2.addView(keypadButton2);

            keypadButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    keypadButton2.startAnimation(buttonAnim);
                    inputText.setText(inputText.getText()+""+keypadButton2.getText());
                    actualTextView.setText(inputText.getText());
                }
            });

            final Button keypadButton3= new Button(this);
            keypadButton3.setLayoutParams(weightParams1);

            keypadButton3.setBackground(ContextCompat.getDrawable(this,R.drawable.button_background));


            keypadButton3.setText(keypad2Row3[i]);

            keypadButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX,buttonsize);

            keypadButton3.setTextColor(Color.WHITE);

            if (i==9)
            {
                // Scaled-pixel size of 14 for the page-switch key, slightly smaller than page 1's
                // equivalent.
                keypadButton3.setTextSize(14);

                keypadButton3.setBackground(ContextCompat.getDrawable(this,R.drawable.button_background3));
                keypadButton3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        keypadButton3.startAnimation(buttonAnim);
                        // Returns to page 1 only while page 2 is visible.
                        if(keypad2Main.getVisibility()==View.VISIBLE)
                        {
                            keypad2Main.setVisibility(View.INVISIBLE);

                            keypad1Main.setVisibility(View.VISIBLE);


                        }
                    }
                });
            }

            else {
                keypadButton3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        keypadButton3.startAnimation(buttonAnim);
                        inputText.setText(inputText.getText() + "" + keypadButton3.getText());
                        actualTextView.setText(inputText.getText());
                    }
                });
            }
            keypad2Layout3.addView(keypadButton3);

            if (i!=9&&i!=0)
            {
                final Button keypadButton4= new Button(this);
                keypadButton4.setLayoutParams(weightParams1);
                keypadButton4.setBackground(ContextCompat.getDrawable(this,R.drawable.button_background));

                keypadButton4.setTextSize(TypedValue.COMPLEX_UNIT_PX,buttonsize);

                keypadButton4.setText(String.valueOf(keypad2Row4[i]));

                keypadButton4.setTextColor(Color.WHITE);
                keypad2Layout4.addView(keypadButton4);
                keypadButton4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        keypadButton4.startAnimation(buttonAnim);
                        inputText.setText(inputText.getText()+""+keypadButton4.getText());
                        actualTextView.setText(inputText.getText());
                    }
                });
            }
            else if (i==9)
                {
                final TextView keypadButton4= new TextView(this);
                keypadButton4.setLayoutParams(weightParams1);
                keypadButton4.setBackground(ContextCompat.getDrawable(this,R.drawable.button_background2));
                keypadButton4.setTextSize(TypedValue.COMPLEX_UNIT_PX,buttonsize);
                keypadButton4.setGravity(Gravity.CENTER);

                keypadButton4.setText("X");

                keypadButton4.setTextColor(Color.WHITE);
                keypad2Layout4.addView(keypadButton4);
                keypadButton4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        keypadButton4.startAnimation(buttonAnim);
                        if(inputText.getText().toString().length()!=0)
                        {
                            inputText.setText(inputText.getText().toString().substring(0, inputText.getText().toString().length() - 1));
                            actualTextView.setText(inputText.getText());

                        }

                    }
                });
                keypadButton4.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        inputText.setText("");

                        actualTextView.setText(inputText.getText());
                        return true;
                    }
                });



            }

            else if (i==0)
                {
                final Button keypadButton4= new Button(this);
                keypadButton4.setLayoutParams(weightParams1);
                keypadButton4.setBackground(ContextCompat.getDrawable(this,R.drawable.button_background2));
                keypadButton4.setTextSize(TypedValue.COMPLEX_UNIT_PX,buttonsize2);

                keypadButton4.setText(String.valueOf(keypad2Row4[i]));

                keypadButton4.setTextColor(Color.WHITE);
                keypad2Layout4.addView(keypadButton4);



                keypadButton4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openKeypad3();


                    }
                });
            }

            if (i<8)
            {
                if (i==7)
                {
                    final Button keypadButton5_1= new Button(this);
                    keypadButton5_1.setLayoutParams(weightParams1);


                    keypadButton5_1.setBackground(ContextCompat.getDrawable(this,R.drawable.button_background3));


                    keypadButton5_1.setText(R.string.scr_enter_word);
                    keypadButton5_1.setAllCaps(false);
                    keypadButton5_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                    keypadButton5_1.setTextColor(Color.WHITE);



                    keypadButton5_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            keypadButton5_1.startAnimation(buttonAnim);

                            inputText.setText(inputText.getText()+"\n");
                            actualTextView.setText(inputText.getText());
                        }
                    });

                    keypad2Layout5Part2.addView(keypadButton5_1);
                }

                else {

                    if (i == 3)
                    {
                        final Button keypadButton5_2 = new Button(this);
                        keypadButton5_2.setLayoutParams(weightParams1);


                        keypadButton5_2.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background2));


                        keypadButton5_2.setText(keypad2Row5[i]);

                        keypadButton5_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);

                        keypadButton5_2.setTextColor(Color.WHITE);


                        keypadButton5_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                keypadButton5_2.startAnimation(buttonAnim);
                                inputText.setText(inputText.getText().toString() + " ");
                                actualTextView.setText(inputText.getText());

                            }
                        });

                        keypad2Layout5Part1c.addView(keypadButton5_2);

                    }

                    else {
                        if (i == 0) {
                            final Button keypadButton5_1 = new Button(this);
                            keypadButton5_1.setLayoutParams(weightParams1);


                            keypadButton5_1.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background3));


                            keypadButton5_1.setText(keypad2Row5[i]);

                            keypadButton5_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);

                            keypadButton5_1.setTextColor(Color.WHITE);


                            keypadButton5_1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    keypadButton5_1.startAnimation(buttonAnim);

                                    if(keypadLayout.getVisibility()==View.VISIBLE) {
                                        keypad_visble = false;
                                        keypad_visible.setImageResource(R.drawable.visible);
                                        keypadTextView.setText("Visible");
                                        keypadLayout.setVisibility(View.INVISIBLE);
                                        keypadLayout.startAnimation(keypadOutAnim);
                                    }
                                    openWishesLayout();

                                }
                            });

                            keypad2Layout5Part1a.addView(keypadButton5_1);
                        } else {
                            if (i == 1 || i == 2) {
                                final Button keypadButton5_3 = new Button(this);
                                keypadButton5_3.setLayoutParams(weightParams1);

                                keypadButton5_3.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));


                                keypadButton5_3.setText(keypad2Row5[i]);

                                keypadButton5_3.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);

                                keypadButton5_3.setTextColor(Color.WHITE);


                                keypadButton5_3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        keypadButton5_3.startAnimation(buttonAnim);
                                        inputText.setText(inputText.getText().toString() + keypadButton5_3.getText());
                                        actualTextView.setText(inputText.getText());

                                    }
                                });

                                keypad2Layout5Part1b.addView(keypadButton5_3);
                            } else {
                                final Button keypadButton5_2 = new Button(this);
                                keypadButton5_2.setLayoutParams(weightParams1);


                                keypadButton5_2.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));


                                keypadButton5_2.setText(keypad2Row5[i]);

                                keypadButton5_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);

                                keypadButton5_2.setTextColor(Color.WHITE);


                                keypadButton5_2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        keypadButton5_2.startAnimation(buttonAnim);
                                        inputText.setText(inputText.getText().toString() + keypadButton5_2.getText());
                                        actualTextView.setText(inputText.getText());

                                    }
                                });

                                keypad2Layout5Part2.addView(keypadButton5_2);


                            }
                        }

                    }


                }
            }

        }

        // Page 3 is eight columns wide and reads the Constants keypad3 arrays directly. Rows 1 to
        // 3 use all eight indexes, row 4 skips index 7 and row 5 skips indexes 6 and 7, so those
        // arrays need at least 8, 8, 8, 7 and 6 entries. Keys with fixed ids, such as returning to
        // page 1 and deleting, are handled by number().
        for (int i=0;i<8;i++) {

            final Button keypadButton = new Button(this);
            keypadButton.setLayoutParams(weightParams1);
            keypadButton.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));

            keypadButton.setText(String.valueOf(Constants.keypad3_row1[i]));

            keypadButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);

            keypadButton.setTextColor(Color.WHITE);
            keypad3_layout1.addView(keypadButton);

            keypadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    keypadButton.startAnimation(buttonAnim);
                    inputText.setText(inputText.getText() + "" + keypadButton.getText());
                    actualTextView.setText(inputText.getText());
                }
            });


            final Button keypadButton2 = new Button(this);
            keypadButton2.setLayoutParams(weightParams1);
            keypadButton2.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));


            keypadButton2.setText(String.valueOf(Constants.keypad3_row2[i]));

            keypadButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);

            keypadButton2.setTextColor(Color.WHITE);
            keypad3_layout2.addView(keypadButton2);

            keypadButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    keypadButton2.startAnimation(buttonAnim);
                    inputText.setText(inputText.getText() + "" + keypadButton2.getText());
                    actualTextView.setText(inputText.getText());
                }
            });


            final Button keypadButton3 = new Button(this);
            keypadButton3.setLayoutParams(weightParams1);
            keypadButton3.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));

            keypadButton3.setText(Constants.keypad3_row3[i]);

            keypadButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);

            keypadButton3.setTextColor(Color.WHITE);
            keypad3_layout3.addView(keypadButton3);

            keypadButton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    keypadButton3.startAnimation(buttonAnim);
                    inputText.setText(inputText.getText() + "" + keypadButton3.getText());
                    actualTextView.setText(inputText.getText());
                }
            });

            if (i != 7) {
                final Button keypadButton4 = new Button (this);
                keypadButton4.setLayoutParams(weightParams1);
                keypadButton4.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
                keypadButton4.setText(Constants.keypad3_row4[i]);

                keypadButton4.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);

                keypadButton4.setTextColor(Color.WHITE);
                keypad3_layout4_layout1.addView(keypadButton4);

                keypadButton4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        keypadButton4.startAnimation(buttonAnim);
                        inputText.setText(inputText.getText() +  "" + keypadButton4.getText());
                        actualTextView.setText(inputText.getText());
                    }
                });

            }


            if ( i!=7 &&  i!= 6 ) {
                final Button keypadButton5 = new Button(this);
                keypadButton5.setLayoutParams(weightParams1);

                keypadButton5.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));


                keypadButton5.setText(Constants.keypad3_row5[i]);

                keypadButton5.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);

                keypadButton5.setTextColor(Color.WHITE);

                keypad3_layout5_layout1.addView(keypadButton5);

                keypadButton5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        keypadButton5.startAnimation(buttonAnim);
                        inputText.setText(inputText.getText().toString() + keypadButton5.getText());
                        actualTextView.setText(inputText.getText());

                    }
                });


            }

        }
    }
    /**
     * Shows the keypad container if it is INVISIBLE and then makes page 3 the only visible page.
     * The static flag and the toggle icon are left as they were.
     */
    private void openKeypad3()
    {
        if(keypadLayout.getVisibility()==View.INVISIBLE)
        {
            keypadLayout.setVisibility(View.VISIBLE);
            keypadLayout.startAnimation(keypadInAnim);
        }
        if (keypad1Main.getVisibility()==View.VISIBLE)
        {
            keypad1Main.setVisibility(View.INVISIBLE);
        }
        if (keypad2Main.getVisibility()==View.VISIBLE)
            keypad2Main.setVisibility(View.INVISIBLE);
        if (keypad3_layout_main.getVisibility()==View.INVISIBLE)
            keypad3_layout_main.setVisibility(View.VISIBLE);

    }

    /**
     * Sets the flag before starting hint_on_anim so that animation's end listener expands
     * wishesRecycler rather than the hint view.
     */
    private void openWishesLayout() {


        dummy_hint_anim=2;
        wishesLayout.setVisibility(View.VISIBLE);
        wishesLayout.startAnimation(hint_on_anim);

    }





    /**
     * Uses the shared ad state held in StartPage's static fields. A listener is registered on each
     * call. When the ad closes, it raises adCount, restarts the countdown, requests the next ad
     * and then continues to passActivity.
     */
    private void displayInterstitial() {

        if (StartPage.interstitial!=null) {

            StartPage.interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    StartPage.adCount++;
                    StartPage.mCountDownTimer.start();
                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice(getString(R.string.device_id))
                            .build();
                    StartPage.interstitial.loadAd(adRequest);

                    passActivity();

                }
            });
        }

        // An ad is attempted either before the timer completes when no ad has been shown yet, or
        // after it completes once at least one ad has been shown. For example, a first tap with
        // adCount 0 and the timer running shows a loaded ad. If it is not loaded, the method goes
        // straight to passActivity, as it does with a null interstitial.
        if ((!StartPage.timeCompleted && StartPage.adCount==0)||(StartPage.timeCompleted && StartPage.adCount>0)) {

            if (StartPage.interstitial==null)
            {
                passActivity();
                return;
            }
            if (StartPage.interstitial.isLoaded()) {
                StartPage.interstitial.show();
                return;
            }
        }
        passActivity();

    }

    /**
     * Set to 1 by the add button. passActivity does nothing for any other value.
     */
    private int click_type;


    /**
     * Packs the result under keys the caller must read: "text", "typeface" (the font index, -1
     * when none was tapped or matched), "color", "shadow", "x", "y", "shadowcolor", COLOR and LANG
     * (2 for English, otherwise 1). The text comes from inputText, not the preview, so the
     * blinking cursor is never included.
     */
    private void passActivity() {
        if(click_type==1){
            TextSticker sticker = new TextSticker(TextSelect.this);

            sticker.setText(inputText.getText().toString());

            sticker.setAlpha(actualTextView.getalllval());


            sticker.setTypeface(actualTextView.getTypeface());
            sticker.setTextColor(actualTextView.getCurrentTextColor());
            sticker.resizeText();
            Intent intent = new Intent();


            intent.putExtra("text", inputText.getText().toString());

            System.out.println("!!!!  position typeface "+position);
            intent.putExtra("typeface",position);
            intent.putExtra("color",actualTextView.getCurrentTextColor());
            System.out.println("!!!!!!  color"+actualTextView.getCurrentTextColor());


            intent.putExtra("shadow", shadow);
            intent.putExtra("x", shadowX);
            intent.putExtra("y", shadowY);
            intent.putExtra("shadowcolor",shadowColor);
            intent.putExtra(COLOR,colorExtra);

            // Language is taken from the current label rather than from lang, and is written under
            // LANG, not the "langg" key read on entry.
            if (currentLanguageLabel.equals(englishLabel))
                intent.putExtra(LANG,2);
            else
                intent.putExtra(LANG,1);

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(textSelectRoot.getWindowToken(), 0);

            // The caller matches this custom result code, 472, rather than RESULT_OK.
            setResult(472, intent);

            finish();
            overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);

        }

    }


    private void expand4(final View view, int duration) {
        int height = view.getHeight();
        int measuredHeight;
        if (height == 0) {
            int widthSpec=View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec,widthSpec);
            view.getWidth();
            measuredHeight = view.getHeight();
        }
        else {
            measuredHeight = 0;
        }

        if (height == 0) {
            ValueAnimator.ofInt(0, measuredHeight);
        }
        else {
            final ValueAnimator valueAnimator = ValueAnimator.ofInt(height, 0);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    view.getLayoutParams().height = (Integer) animation.getAnimatedValue();

                    view.requestLayout();

                }
            });

            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    view.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    hintLayout.setVisibility(View.GONE);
                    hintLayout.startAnimation(hint_off_anim);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.setDuration(duration);
            valueAnimator.start();
        }
    }


    /**
     * Grows or sizes a view by rewriting its layout height on each animator frame. When a is 0 it
     * animates from 0 to the view's unconstrained measured height and ignores b. Otherwise it
     * animates from that measured height to b. The view is made visible at the start and stays
     * visible at the end.
     */
    public void expand1(int a, int b, final View view , final long duration) {
        int endHeight=b;
        // Measuring with UNSPECIFIED gives the content's natural height even after an earlier
        // collapse left layout height at 0. For example, the wishes list collapsed to 0 still
        // measures at its full content height.
        int widthSpec=View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec,widthSpec);
        int height;
        if (a==0) {
            height = 0;
            endHeight = view.getMeasuredHeight();
        }

        else {
            height = view.getMeasuredHeight();
        }

        final ValueAnimator valueAnimator = ValueAnimator.ofInt(height, endHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {



                // Each frame writes the animated value as an exact pixel height, and requestLayout
                // makes the parent apply it. That fixed height stays after the animation ends.
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();



                view.requestLayout();


            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.VISIBLE);

            }


            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }


    /**
     * Animates the layout height literally from a to b. When it ends, the view and wishesLayout
     * are hidden and hint_off_anim plays. For example, closeDialouge passes the current height and
     * 0 for a 1000 ms collapse.
     */
    public void expand2(int a, int b, final View view , final long duration) {

        int widthSpec=View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec,widthSpec);

        final ValueAnimator valueAnimator = ValueAnimator.ofInt(a, b);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {



                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();



                view.requestLayout();


            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
                wishesLayout.setVisibility(View.INVISIBLE);
                wishesLayout.startAnimation(hint_off_anim);

            }


            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * Used to open the hint panel. When a is 0 it grows from 0 to the measured height and replaces
     * b. Otherwise it animates from the measured height to b. The view stays visible at the end.
     */
    public void expand3(int a, int b, final View view , final long duration) {


        int widthSpec=View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec,widthSpec);
        int height;
        System.out.println("11111111     a   "+a+"      b  "+b+"      height   "+view.getMeasuredHeight());
        if (a==0) {
            height = 0;

            // b is replaced because the caller passes getHeight(), which is 0 after a previous
            // collapse. Without this the panel would animate from 0 to 0 and never reopen.
            b=view.getMeasuredHeight();
        }

        else {
            height = view.getMeasuredHeight();

            a=view.getMeasuredHeight();
        }

        final ValueAnimator valueAnimator = ValueAnimator.ofInt(height, b);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {



                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();



                view.requestLayout();


            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.VISIBLE);

            }


            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
        System.out.println("wwwwwwwwww        "+view.getHeight());
    }

    /**
     * Collapses the hint scroll view from a to b with a decelerating curve. When it ends, the view
     * and hintLayout are hidden, hint_off_anim plays on hintLayout, and hintLayout is then set to
     * GONE.
     */
    public void expand4(int a, final int b, final View view , final long duration) {


        int widthSpec=View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec,widthSpec);
        System.out.println("11111111     a   "+a+"      b  "+b+"      height   "+view.getMeasuredHeight());

        final ValueAnimator valueAnimator = ValueAnimator.ofInt(a,b);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {



                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();



                view.requestLayout();


            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
                hintLayout.setVisibility(View.INVISIBLE);

                hintLayout.startAnimation(hint_off_anim);
                hintLayout.setVisibility(View.GONE);

                System.out.println("end                   ");

            }


            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }




    /**
     * The tapped base colour is applied to the preview text. The same position picks the matching
     * shade array from keypadColors, which refreshes the second row, and that row then scrolls
     * back to its first shade.
     */
    @Override
    public void colorClick(View view, int position) {



        LinearLayout colorBorder = (LinearLayout) view;
        colorBorder.startAnimation(bounce);

        colorBorder.setBackgroundColor(Color.CYAN);


        actualTextView.setTextColor(colors2[position]);
        actualTextView.invalidate();
        colorAdapter1.notifyDataSetChanged();
        colors3 = getResources().getIntArray(keypadColors[position]);
        colorAdapter2.changeColor(colors3);
        colorAdapter2.notifyDataSetChanged();
        // The subclass overrides getHorizontalSnapPreference() to return -1 (SNAP_TO_START). The
        // scroller targets position 0 so the new shade list starts from its first entry.
        RecyclerView.SmoothScroller smoothScroller=new LinearSmoothScroller(this){
            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };

        smoothScroller.setTargetPosition(0);
        linearLayoutManager2.startSmoothScroll(smoothScroller);


    }



    /**
     * Collapses the hint panel over 1000 ms. The help button is shown again right away, not when
     * the collapse ends.
     */
    public void closeHelp(View view)
    {
        expand4(hintScrollView.getHeight() ,0,hintScrollView,1000);
        setHelpVisibility(View.VISIBLE);


    }

    /** Shows or hides the help button together with the word laid over it. */
    private void setHelpVisibility(int visibility)
    {
        ((View) helpView.getParent()).setVisibility(visibility);
    }


    /**
     * Sets the preview colour from the current shade row, which colorClick replaces, so position
     * refers to whichever shade array is showing.
     */
    @Override
    public void colorhanged(View view, int position) {



        actualTextView.setTextColor(colors3[position]);
        actualTextView.invalidate();
        colorAdapter2.notifyDataSetChanged();
        recyclerView2.invalidate();


    }

    /**
     * Collapses the wishes list to 0 over 1000 ms. expand2 then hides wishesLayout.
     */
    public void closeDialouge(View view)
    {
        expand2(wishesRecycler.getHeight() ,0,wishesRecycler,1000);


    }
    /**
     * Handles page 3 keys by id. One id returns to page 1, and another deletes the last character
     * when the text is not empty. Any other id appends the text of the first Button found with
     * that id. Only inputText is written here, so the preview follows through the TextWatcher.
     */
    public void number(View view) {
        view.startAnimation(buttonAnim);
        if (view.getId() == R.id.keypad3_layout4_button4) {

            keypadLayout.setVisibility(View.VISIBLE);
            keypad2Main.setVisibility(View.INVISIBLE);
            keypad3_layout_main.setVisibility(View.INVISIBLE);
            keypad1Main.setVisibility(View.VISIBLE);

        }
        else if (view.getId() == R.id.keypad3_layout3_button4) {


            if (inputText.getText().toString().length() >= 1) {

                inputText.setText(inputText.getText().toString().substring(0, inputText.getText().length() - 1));

            }

        }

        else {
            Button button = findViewById(view.getId());
            System.out.println("           " + button.getText() + "        " + inputText.getText().toString());

            inputText.setText(inputText.getText().toString() + button.getText());

        }

    }



    /**
     * Font grid adapter. Its item count follows the outer typefaces array, so a language switch
     * only needs a notify. Its own position field marks the highlighted cell and is separate from
     * the activity's position field.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.Dileep> {

        public int position = -1;
        int value;


        MyAdapter(int value, Context context) {
            this.value = value;
        }



        @Override
        public int getItemCount() {
            // Return total number of views
            return typefaces.length;
        }

        @Override
        public Dileep onCreateViewHolder(ViewGroup parent, int viewType) {
            System.out.println("@@@@@@@@create");

            return new Dileep((LayoutInflater.from(parent.getContext()).inflate(R.layout.font_gridview, parent, false)), value);
        }

        @Override
        public void onBindViewHolder(Dileep holder, int position) {
            final int p = position;
            System.out.println("@@@@@@@@bind");
            // Each cell shows the current language's sample label in its own font, coloured from
            // rainbowColors at the same index.
            holder.fontName.setText(currentLanguageLabel);

            holder.fontName.setTag(holder.fontName);

            holder.fontName.setTypeface(Typeface.createFromAsset(getAssets(),typefaces[p]));
            holder.fontName.setTextColor(rainbowColors[p]);

            // Only the cell whose index equals the adapter's position shows the selected overlay.
            // At -1 no cell is highlighted.
            if (this.position == p) holder.selectedLayout.setVisibility(View.VISIBLE);

            else
                holder.selectedLayout.setVisibility(View.INVISIBLE);

            // A tap stores the cell index and rebinds every cell so the old highlight is cleared
            // and the new one drawn. The preview font itself is changed by the
            // RecyclerTouchListener registered in onPostExecute.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MyAdapter.this.position = p;
                    MyAdapter.this.notifyDataSetChanged();

                }

            });

        }
        /**
         * Only triggers a full rebind. Callers must first point typefaces at the new array.
         */
        public void updateData(){
            System.out.println("@@@@@@@@@@@@@@@");
            this.notifyDataSetChanged();
        }

        public class Dileep extends RecyclerView.ViewHolder {

            TextView fontName;
            LinearLayout rootLayout;
            RelativeLayout selectedLayout;


            public Dileep(View view, int value) {

                super(view);

                fontName = view.findViewById(R.id.font_main);
                rootLayout = view.findViewById(R.id.root_layout);
                selectedLayout = view.findViewById(R.id.layout_selected);

                // Each cell is square-ish at a third of the screen width in height. For example,
                // 1080 gives 360 pixels, across the grid's two columns.
                FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenWidth / 3);
                layoutparams.gravity = Gravity.CENTER;
                rootLayout.setLayoutParams(layoutparams);
            }
        }
    }


    /**
     * Wishes grid adapter. Each cell shows one entry of wishes, and a tap loads that entry into
     * inputText, from which the TextWatcher copies it to the preview.
     */
    class WishesAdapter extends RecyclerView.Adapter<WishesAdapter.Dileep> {

        int value;


        WishesAdapter(int value, Context context) {
            this.value = value;
        }



        @Override
        public int getItemCount() {
            // Return total number of views
            return wishes.length;
        }

        @Override
        public Dileep onCreateViewHolder(ViewGroup parent, int viewType) {
            System.out.println("@@@@@@@@create");
            return new Dileep((LayoutInflater.from(parent.getContext()).inflate(R.layout.wtishes_layout, parent, false)), value);
        }

        @Override
        public void onBindViewHolder(Dileep holder, int position) {
            holder.wishText.setText(wishes[position]);

        }
        public class Dileep extends RecyclerView.ViewHolder {

            TextView wishText;
            LinearLayout rootLayout;


            public Dileep(View view, int value) {

                super(view);

                wishText = view.findViewById(R.id.font_main);
                rootLayout = view.findViewById(R.id.root_layout);
                final RelativeLayout selectedLayout = view.findViewById(R.id.layout_selected);

                // The height comes from Constants.widthPixels rather than the screenWidth measured
                // here. It is a third of that width.
                FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Constants.widthPixels / 3);
                layoutparams.gravity = Gravity.CENTER;
                rootLayout.setLayoutParams(layoutparams);

                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The field is cleared first and then set to the tapped wish, so the
                        // TextWatcher fires twice and the preview ends with the wish text,
                        // replacing anything typed before.
                        inputText.setText("");

                        inputText.setText(wishes[getAdapterPosition()]);

                    }
                });



            }


        }

    }
}
