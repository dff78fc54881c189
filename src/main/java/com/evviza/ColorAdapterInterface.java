/*
 * Callback ColorAdapter1 invokes with the tapped swatch view and its index.
 */
package com.evviza;

import android.view.View;

public interface ColorAdapterInterface {

    public abstract void colorClick(View v, int pos);
}
