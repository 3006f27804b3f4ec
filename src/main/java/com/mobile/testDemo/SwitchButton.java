package com.mobile.testDemo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Demo button with an on and an off state, set from code: it shows android:textOn or
 * android:textOff and is selected while on.
 */
public class SwitchButton extends AppCompatButton {

	private final CharSequence mTextOn;
	private final CharSequence mTextOff;
	private boolean mOn = false;

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textOn, android.R.attr.textOff});
		mTextOn = a.getText(0);
		mTextOff = a.getText(1);
		a.recycle();
		show();
	}

	public void setButtonOn() {
		mOn = true;
		show();
	}

	public void setButtonOff() {
		mOn = false;
		show();
	}

	private void show() {
		setSelected(mOn);
		CharSequence text = mOn ? mTextOn : mTextOff;
		if (text != null) {
			setText(text);
		}
	}
}
