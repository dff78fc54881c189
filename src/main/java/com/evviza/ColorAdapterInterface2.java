/*
 * Callback ColorAdapter2 invokes with the tapped swatch view and its index.
 */
package com.evviza;

import android.view.View;

public interface ColorAdapterInterface2 {

    void colorhanged(View v, int pos);


}
