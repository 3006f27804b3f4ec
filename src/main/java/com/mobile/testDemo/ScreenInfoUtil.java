package com.mobile.testDemo;

import android.content.Context;

/**
 * Screen size of the demo's device.
 */
public class ScreenInfoUtil {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
