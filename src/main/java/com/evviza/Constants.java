/*
 * Holds app-wide static values: screen size fields, a connectivity check, a loading-dialog
 * factory, and fixed tables of background drawables, font paths, Telugu greeting phrases, and
 * Telugu, digit and symbol key labels. Everything is static, so callers index the arrays without
 * an instance. The arrays are public and not final, so any code can edit or replace them.
 */
package com.evviza;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;

public class Constants {
    /**
     * Both start at 0 and nothing in this class assigns them, so readers get 0 until other code
     * stores a size.
     */
    public static int widthPixels = 0, heightPixels = 0;

    /**
     * Asks ConnectivityManager for the active network; with no active network the info is null and
     * the result is false, and a network that exists but is not connected also gives false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Builds the dialog but does not show it; since back presses and outside touches cannot cancel
     * it, the caller must dismiss it itself.
     */
    public static android.app.Dialog getDialog(Context context) {
        android.app.Dialog dialog = new android.app.Dialog(context);
        dialog.setCancelable(false);
        // The title feature must be requested before setContentView, or Android rejects the
        // request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_load);
        return dialog;
    }

    /**
     * Holds 43 drawable ids; array order, not the numbers in the names, fixes each one's index.
     */
    public static int[] bgs = {R.drawable.g1, R.drawable.bg24, R.drawable.g2, R.drawable.g3, R.drawable.bg25,
            R.drawable.g4, R.drawable.g5, R.drawable.g6, R.drawable.bg26, R.drawable.g7,
            R.drawable.g8, R.drawable.g9, R.drawable.bg27, R.drawable.g10, R.drawable.g11,
            R.drawable.bg30, R.drawable.g12, R.drawable.g13, R.drawable.g14, R.drawable.bg31,
            R.drawable.g15, R.drawable.g16, R.drawable.bg32, R.drawable.g17, R.drawable.g18,
            R.drawable.g19, R.drawable.bg33, R.drawable.g20, R.drawable.bg35, R.drawable.g21,
            R.drawable.bg36, R.drawable.g22, R.drawable.g23, R.drawable.g24, R.drawable.bg37,
            R.drawable.g25, R.drawable.g26, R.drawable.bg39, R.drawable.g27, R.drawable.g28,
            R.drawable.bg40, R.drawable.g29, R.drawable.g30
    };
    public static String[] typefaces_english = {"fonts/font1.ttf", "fonts/font2.ttf", "fonts/font3.ttf",
            "fonts/font4.ttf", "fonts/font5.ttf", "fonts/font6.ttf",
            "fonts/font7.ttf", "fonts/font8.ttf", "fonts/font9.ttf",
            "fonts/font10.ttf", "fonts/font11.ttf", "fonts/font12.ttf",
            "fonts/font13.ttf", "fonts/font14.ttf", "fonts/font15.ttf",
            "fonts/font16.ttf", "fonts/font17.ttf", "fonts/font18.ttf",
            "fonts/font19.ttf"
    };
    /**
     * Holds 19 paths like typefaces_english, so an index valid in one is valid in the other; some
     * entries repeat or reuse English font files.
     */
    public static String[] typefaces_telugu = {"fonts/telugu1.ttf", "fonts/telugu2.ttf", "fonts/telugu3.ttf",
            "fonts/telugu4.ttf", "fonts/telugu5.ttf", "fonts/telugu6.ttf",
            "fonts/telugu7.ttf", "fonts/telugu8.ttf", "fonts/telugu9.ttf",
            "fonts/font2.ttf", "fonts/font15.ttf", "fonts/font1.ttf",
            "fonts/font9.ttf", "fonts/font3.ttf", "fonts/telugu1.ttf",
            "fonts/telugu2.ttf", "fonts/telugu3.ttf", "fonts/telugu6.ttf",
            "fonts/telugu7.ttf"
    };
    public static String[] wishes = {
            "శుభోదయం",
            "శుభ మద్యాహ్నం",
            "శుభ సాయంత్రం",
            "శుభ రాత్రి",
            "ప్రేమికులు రోజు శుభాకాంక్షలు",
            "పుట్టినరోజు శుభాకాంక్షలు",
            "పెళ్లి రోజు శుభాకాంక్షలు",
            "స్నేహితుల రోజు శుభాకాంక్షలు",
            "దసరా శుభాకాంక్షలు",
            "సంక్రాంతి శుభాకాంక్షలు",
            "బోగి శుభాకాంక్షలు",
            "కనుమ శుభాకాంక్షలు",
            "నూతన సంవత్సర శుభాకాంక్షలు",
            "స్వాతంత్ర్య దినోత్సవ శుభాకాంక్షలు",
            "ఉగాది శుభాకాంక్షలు",
            "దీపావళి శుభాకాంక్షలు",
            "హోలీ శుభాకాంక్షలు",
            "నవరాత్రి శుభాకాంక్షలు",
            "దుర్గాష్టమి శుభాకాంక్షలు",
            "వినాయక చవితి శుభాకాంక్షలు",
            "రాఖీ శుభాకాంక్షలు",
            "క్రిష్ట్మస్  శుభాకాంక్షలు",
            "రంజాన్ శుభాకాంక్షలు",
            "బక్రీద్ శుభాకాంక్షలు",
            "నమస్కారం",
            "బాగున్నారా"};
    /**
     * Character arrays fit these rows because each key is a single code point, such as a vowel
     * sign or a letter.
     */
    public static Character[] keypad1_row1 = {'్', 'ా', 'ి', 'ీ', 'ు', 'ూ', 'ె', 'ే', 'ొ', 'ో',};
    public static Character[] keypad2_row1 = {'అ', 'ఆ', 'ఇ', 'ఈ', 'ఉ', 'ఊ', 'ఎ', 'ఏ', 'ఐ', 'ఒ',};
    public static Character[] keypad1_row2 = {'క', 'ఖ', 'గ', 'ఘ', 'ృ', 'ఁ', 'ః', 'ం', 'ౌ', 'ై'};
    public static Character[] keypad2_row2 = {'ఓ', 'ఔ', 'ఙ', 'ఞ', 'ణ', 'ఋ', 'ళ', 'శ', 'ష', 'స'};
    /**
     * String arrays are used from here on because keys such as conjuncts or multi-letter labels
     * span several code points.
     */
    public static String[] keypad2_row3 = {"హ", "క్ష", "ఱ", "క్క", "క్ష్మి", "భ్భ", "హ్హ", "ద్ద", "ప్ప", "కచప"};
    public static String[] keypad2_row4 = {"123", "ట్ట", "న్న", "వ్వ", "ల్ల", "స్స", "భ్భ", "క్నో", "జ్ను"};
    public static String[] keypad1_row3 = {"చ", "ఛ", "జ", "ఝ", "ట", "ఠ", "డ", "ఢ", "త", "అఆ"};
    public static String[] keypad1_row4 = {"123", "థ", "ద", "ధ", "న", "ప", "ఫ", "బ", "భ"};
    /**
     * The bottom rows hold fewer keys than the ten of the upper rows and include non-letter labels
     * such as 123 and SPACE.
     */
    public static String[] keypad1_row5 = {"పదాలు", "మ", "య", "SPACE", "ర", "ల", "వ"};
    public static String[] keypad2_row5 = {"పదాలు", "య్య", "ఘ్ఘ", "SPACE", "దృ", "న్మ", "జ్జ"};
    /**
     * Digit and symbol rows of 8, 8, 8, 7 and 6 keys.
     */
    public static String[] keypad3_row1 = {"1", "2", "3", "4", "5", "6", "7", "8"};
    public static String[] keypad3_row2 = {"9", "0", "!", "@", "#", "$", "%", "^"};
    public static String[] keypad3_row3 = {"&", "*", "(", ")", "-", "+", "/", "{"};
    public static String[] keypad3_row4 = {"}", "[", "]", ",", ".", "?", "|"};
    public static String[] keypad3_row5 = {":", ";", "'", "<", ">", "~"};

}
