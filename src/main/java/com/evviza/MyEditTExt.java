/*
 * Edit text that intercepts the Back key before the keyboard sees it. When TextSelect marks the
 * keypad as visible, releasing Back is consumed and, 300 ms later, the keyboard is hidden, the
 * flag cleared and the keypad icon in TextSelect reset; otherwise Back passes on.
 */
package com.evviza;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditTExt extends AppCompatEditText{

    Context context;

    public MyEditTExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public MyEditTExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyEditTExt(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release counts; the press goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            // User has pressed Back key. So hide the keyboard
            if(TextSelect.keypad_visble){
                System.out.println("__________alex..2222221");
                // The delayed work runs on the looper of the calling thread.
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                                getRootView().getWindowToken(), 0);
                        TextSelect.keypad_visble = false;
                        TextSelect.keypad_visible.setImageResource(R.drawable.visible);
                        System.out.println("Keyyyyy");

                    }
                }, 300);
            }else{
                // false lets the Back release continue to the input method as usual.
                return false;
            }

            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
