/*
 * Robolectric tests, run through an AlertDialog, for window sizing, delayed dismissal and the
 * rounded background, each on a fresh dialog and Activity.
 */
package com.sellevan.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {
    /**
     * WRAP_CONTENT is a negative sentinel rather than a pixel size, so it compares directly with
     * the window attributes.
     */
    private static final int WRAP = WindowManager.LayoutParams.WRAP_CONTENT;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AlertDialog dialog = AlertDialog.getInstance(activity);

    private void assertSize(int width, int height) {
        assertEquals(width, dialog.getWindow().getAttributes().width);
        assertEquals(height, dialog.getWindow().getAttributes().height);
    }

    @Test
    public void sizingMethodsAfterShow() {
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // Each sizing call after show() rewrites the window's width and height, fully replacing
        // the previous call's values.
        dialog.show();
        dialog.setAutoWithHeight();
        assertSize(WRAP, WRAP);
        dialog.setNormalWithHeight();
        assertSize((int) (screen.widthPixels * 0.75), WRAP);
        dialog.setFullWithHeight();
        assertSize(screen.widthPixels, screen.heightPixels);
        dialog.setCustomWithHeight(300, 200);
        assertSize(300, 200);
    }

    @Test
    public void dismissDelayedClosesAfterOneSecond() {
        dialog.show();
        dialog.dismissDelayed();
        // The main looper is paused in Robolectric, so the delayed dismiss runs only as idleFor
        // advances the clock. 999 ms keeps the dialog open and one more millisecond closes it,
        // pinning the delay at 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void setBackgroundIsRounded() {
        dialog.setBackground(android.R.color.holo_red_dark);
        // setBackground works before show(), giving the root view a GradientDrawable in the given
        // colour with the dialog_radios corner radius.
        GradientDrawable rounded = (GradientDrawable) dialog.rootView.getBackground();
        assertEquals(activity.getResources().getColor(android.R.color.holo_red_dark), rounded.getColor().getDefaultColor());
        assertEquals(activity.getResources().getDimension(R.dimen.dialog_radios), rounded.getCornerRadius(), 0);
    }
}
