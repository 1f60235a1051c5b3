package com.elroren.smartstatusbar.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {

	@SuppressLint("NewApi")
	public int getScreenWidth(Activity activity) {
		int width = 0;
		Point size = new Point();
		WindowManager w = activity.getWindowManager();

		// Display.getSize exists from API 13 (Honeycomb MR2). Older devices fall back to the
		// deprecated getWidth. Both report the default display's size in pixels.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			w.getDefaultDisplay().getSize(size);
			width = size.x;
		} else {
			Display d = w.getDefaultDisplay();
			width = d.getWidth();
		}
		return width;
	}

	public int getStatusBarHeight(Context context) {
		int result = 0;
		// Reads the platform's "status_bar_height" dimension by name. If the resource is absent
		// the id is 0, and the method returns 0 instead of throwing.
		int resourceId = context.getResources().getIdentifier("status_bar_height","dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	@SuppressLint("NewApi")
	public int getScreenHeight(Activity activity) {
		int height = 0;
		Point size = new Point();
		WindowManager w = activity.getWindowManager();

		// Same API 13 split as getScreenWidth, reading the height instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			w.getDefaultDisplay().getSize(size);
			height = size.y;
		} else {
			Display d = w.getDefaultDisplay();
			height = d.getHeight();
		}
		return height;
	}
}
