package com.mimetra.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Fits layouts drawn for a 320 dp wide phone to the screen. Every view a layout marks with
 * android:tag="flag_scale" gets its fixed width and height, margins, paddings and text size
 * multiplied by the screen's short side over 320 dp; views without the mark keep their size.
 */
public class LayoutAdjuster {
	static final String Tag_Scale = "flag_scale";
	private static final float Design_Short_Side_Dp = 320f;

	private static LayoutAdjuster instance;

	private final float mScale;

	private LayoutAdjuster(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		mScale = Math.min(dm.widthPixels, dm.heightPixels) / dm.density / Design_Short_Side_Dp;
	}

	public static synchronized LayoutAdjuster getInstance(Context context) {
		if (instance == null) {
			instance = new LayoutAdjuster(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Scales the marked views in the tree under root. The mark is removed from a scaled view, so
	 * adjusting the same tree again changes nothing.
	 */
	public void adjustAll(View root) {
		if (Tag_Scale.equals(root.getTag())) {
			scale(root);
			root.setTag(null);
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				adjustAll(group.getChildAt(i));
			}
		}
	}

	private void scale(View v) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp != null) {
			if (lp.width > 0) {
				lp.width = Math.round(lp.width * mScale);
			}
			if (lp.height > 0) {
				lp.height = Math.round(lp.height * mScale);
			}
			if (lp instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
				mlp.setMargins(Math.round(mlp.leftMargin * mScale), Math.round(mlp.topMargin * mScale),
						Math.round(mlp.rightMargin * mScale), Math.round(mlp.bottomMargin * mScale));
			}
			v.setLayoutParams(lp);
		}
		v.setPadding(Math.round(v.getPaddingLeft() * mScale), Math.round(v.getPaddingTop() * mScale),
				Math.round(v.getPaddingRight() * mScale), Math.round(v.getPaddingBottom() * mScale));
		if (v instanceof TextView) {
			TextView tv = (TextView) v;
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * mScale);
		}
	}
}
