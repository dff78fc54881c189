/*
 * Callback that reports a clicked view and its position in a list.
 */
package com.evviza;

import android.view.View;

public interface ItemClickListener {
	public void onClick(View view, int position);
}
