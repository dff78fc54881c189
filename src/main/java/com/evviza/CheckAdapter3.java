/*
 * Fills a list of quote rows, each with a share button that sends the row's text as plain text
 * through the system chooser. Row text comes from the static NameArt2.allquotes by position, while
 * the constructor's list only sets the row count, so allquotes needs at least as many entries.
 */
package com.evviza;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class CheckAdapter3 extends ArrayAdapter<String> {
	private final Activity context;

	String quote;
	ImageView shareButton;
	String text;
	private Animation anim_bounce;

	public CheckAdapter3(Activity context, ArrayList<String> listOfFiles) {
		super(context, R.layout.withcheck, listOfFiles);
		this.context = context;
		anim_bounce = AnimationUtils.loadAnimation(context, R.anim.bunce2);
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		@SuppressLint("ViewHolder")
		View rowView = inflater.inflate(R.layout.withcheck, null, true);

		final TextView quotelist = rowView.findViewById(R.id.quotelist);
		shareButton = rowView.findViewById(R.id.share_msg);
		shareButton.setTag(position);

		System.out.println("111111111111111111111111111111111111111111111111111111111");
		RelativeLayout linear_111 = rowView.findViewById(R.id.linear_111);
		quote = NameArt2.allquotes.get(position);
		int list = NameArt2.list;
		// Text is set only when NameArt2.list is 0 to 390: every U+FFFD replacement character is
		// removed, the rest trimmed and shown bold. Otherwise the row keeps the layout's text.
		if (list >= 0 && list <= 390) {
			text = quote.replaceAll("\ufffd", "").trim();
			quotelist.setText(text);
			quotelist.setTypeface(null, Typeface.BOLD);

		}
		shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tag holds the row position, but the shared text is read from this row's own
				// TextView.
				int p = (Integer) v.getTag();
				String quot = quotelist.getText().toString();
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, quot);
				context.startActivity(Intent.createChooser(sharingIntent, "Share With Your Friends"));
			}
		});

		final int listData1 = NameArt2.list;

		// Sets the same text again from the field assigned above.
		if (listData1 >= 0 && listData1 <= 390) {
			quotelist.setText(text);

		}
		return rowView;
	}
}
