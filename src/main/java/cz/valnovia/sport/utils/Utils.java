/*
 * Static UI helpers: playback progress percentages, density-based widths and dp/pixel conversion,
 * a single-line title TextView, margin setting, collection emptiness checks, and small value
 * mappings for a seek bar and integer flags.
 */
package cz.valnovia.sport.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.valnovia.sport.R;
import cz.valnovia.sport.data.model.LiveProgram;
import cz.valnovia.sport.data.model.TvProgramItem;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;

public class Utils {

	/**
	 * getTime is read as epoch seconds. The elapsed time is truncated to whole minutes, divided by
	 * getDuration and scaled to percent; for example, 1800 s after the start with a duration of 60
	 * gives 30/60, which is 50. The result is not clamped, so it is negative before the start and
	 * above 100 after the end. A zero duration makes the float division infinite or NaN before the
	 * int cast.
	 */
	public static int getProgress(TvProgramItem data){
		long now = System.currentTimeMillis() / 1000;
		long difference = now - data.getTime();
		long mins = TimeUnit.SECONDS.toMinutes(difference);
		float result = mins / (float) data.getDuration();
		return (int)(result * 100);
	}

	public static float getProgress(LiveProgram tvChannelProgram) {
		// Seconds from getStartsAt to now, divided by getFootage and multiplied by 100; for
		// example, 900 s into a footage of 1800 gives 50.0. The result is not clamped to 0–100.
		return (float) (Duration.between(tvChannelProgram.getStartsAt(), LocalDateTime.now()).getSeconds() / tvChannelProgram.getFootage().doubleValue()) * 100;
	}

	public static boolean isTablet(Context context) {
		return context.getResources().getBoolean(R.bool.isTablet);
	}

	// width in pixels chosen by screen density
	public static int getResolution(Context context) {
		// Only the exact bucket values match. Other densities, such as xhigh (320) or 420 dpi,
		// fall through to 740.
		switch (context.getResources().getDisplayMetrics().densityDpi) {
			case DisplayMetrics.DENSITY_XXXHIGH:
				return 1344;
			case DisplayMetrics.DENSITY_XXHIGH:
				return 1200;
			case DisplayMetrics.DENSITY_HIGH:
				return 594;
			case DisplayMetrics.DENSITY_MEDIUM:
				return 440;
			case DisplayMetrics.DENSITY_LOW:
				return 172;
		}
		return 740;
	}

	/**
	 * The view fills the width with layout weight 1 and aligns its text to the start. It shows one
	 * line ellipsized at the end, gets the id R.id.title and has 16 dp of left padding.
	 */
	public static TextView getCenteredTextView(Context context, String text) {
		LinearLayout.LayoutParams layoutParamsPlaceholder = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1f);

		TextView viewPlaceholder = new TextView(context);
		viewPlaceholder.setText(text);
		viewPlaceholder.setEllipsize(TextUtils.TruncateAt.END);
		viewPlaceholder.setMaxLines(1);
		viewPlaceholder.setLayoutParams(layoutParamsPlaceholder);

		viewPlaceholder.setTextColor(context.getColor(R.color.onBg));
		viewPlaceholder.setTextAppearance(R.style.Label21);
		viewPlaceholder.setAlpha(1f);
		viewPlaceholder.setGravity(Gravity.START);
		viewPlaceholder.setId(R.id.title);
		viewPlaceholder.setPadding(((int)convertDpToPixel(16, context)), 0,0,0);

		return viewPlaceholder;
	}

	public static void setMargins(View view, int left, int top, int right, int bottom) {
		// Margins are in pixels. A view whose layout params are not MarginLayoutParams is left
		// unchanged, with no error.
		if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			((ViewGroup.MarginLayoutParams)view.getLayoutParams()).setMargins(left, top, right, bottom);
			view.requestLayout();
		}
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static boolean isNullOrEmpty(Collection<?> list) {
		return list == null || list.isEmpty();
	}
	public static boolean notEmpty(Collection<?> list) {
		return list != null && !list.isEmpty();
	}

	public static int getSeekbarVal(float val) {
		// After rounding, maps 70, 85, 100, 115 and 130 to positions 0–4; for example, 84.6 rounds
		// to 85 and gives 1. Any other value gives 2, the same as 100.
		switch (Math.round(val)) {
			case 70:
				return 0;
			case 85:
				return 1;
			case 100:
				return 2;
			case 115:
				return 3;
			case 130:
				return 4;
			default:
				return 2;
		}
	}

	public static float convertDpToPixel(float dp, Context context){
		// Scales by densityDpi / 160, so 16 dp at 480 dpi is 48 px; convertPixelsToDp divides by
		// the same factor.
		float px = dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
		return px;
	}

	public static float convertPixelsToDp(float px, Context context){
		float dp = px / ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
		return dp;
	}

	public static boolean toBool(int value) {
		// Only 1 is true; 0, 2 and negative values are false.
		return value == 1;
	}
}
