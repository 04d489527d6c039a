/*
 * Tests BaseDialog sizing, delayed dismissal, and the background, divider and radius setters,
 * using AlertDialog and ProgressDialog instances. Widths are compared with fractions of the
 * display width computed in float and truncated to an int. Sizing calls take effect at once while
 * the dialog is showing, and show() applies the stored size again.
 */
package com.sellevan.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.LinearLayout;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {
    private static final int WRAP = WindowManager.LayoutParams.WRAP_CONTENT;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AlertDialog dialog = AlertDialog.getInstance(activity);
    private final DisplayMetrics screen = activity.getResources().getDisplayMetrics();

    private void assertSize(BaseDialog d, int width, int height) {
        assertEquals(width, d.getWindow().getAttributes().width);
        assertEquals(height, d.getWindow().getAttributes().height);
    }

    /**
     * Narrows p to float before multiplying so the expected value uses the same float arithmetic;
     * for example, 720 * 0.6f gives 432.
     */
    private int percent(double p) {
        return (int) (screen.widthPixels * (float) p);
    }

    @Test
    public void alertTakesEightyPercentAndProgressKeepsItsWidth() {
        dialog.show();
        // The default AlertDialog width is 80% of the screen, while ProgressDialog keeps
        // WRAP_CONTENT.
        assertEquals(percent(0.8), dialog.getWindow().getAttributes().width);
        ProgressDialog progress = ProgressDialog.getInstance(activity);
        progress.show();
        assertEquals(WRAP, progress.getWindow().getAttributes().width);
    }

    @Test
    public void sizingMethodsAndReapplyOnEveryShow() {
        dialog.setHalfWith();
        dialog.show();
        assertSize(dialog, screen.widthPixels / 2, WRAP);
        dialog.setAutoWithHeight();
        assertSize(dialog, WRAP, WRAP);
        dialog.setNormalWithHeight();
        assertSize(dialog, percent(0.8), WRAP);
        dialog.setFullWithHeight();
        assertSize(dialog, screen.widthPixels, screen.heightPixels);
        // Fractions below 0.1 are raised to 0.1, so 0.05f gives 72 on a 720-pixel screen.
        // Fractions above 1 are capped at the full width, as the 1.5f case shows.
        dialog.setPercentWith(0.05f);
        assertSize(dialog, percent(0.1), WRAP);
        dialog.setPercentWith(1.5f);
        assertSize(dialog, screen.widthPixels, WRAP);
        dialog.setPercentSixWith();
        assertSize(dialog, percent(0.6), WRAP);
        // The window is shrunk to 1x1 while it is still showing, and a second show() restores 60%.
        // So show() reapplies the stored size even when the dialog is already visible.
        dialog.getWindow().setLayout(1, 1);
        dialog.show();
        assertSize(dialog, percent(0.6), WRAP);
        // The custom size is set while showing, the window is forced to 1x1 while hidden, and the
        // next show() restores 300x200.
        dialog.setCustomWithHeight(300, 200);
        dialog.dismiss();
        dialog.getWindow().setLayout(1, 1);
        dialog.show();
        assertSize(dialog, 300, 200);
    }

    @Test
    public void dismissDelayedClosesAfterTheDelay() {
        dialog.show();
        dialog.dismissDelayed();
        assertClosesAfter(1000);
        dialog.show();
        dialog.dismissDelayed(300);
        assertClosesAfter(300);
    }

    private void assertClosesAfter(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis - 1));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backgroundsDividersAndRadius() {
        int red = activity.getResources().getColor(android.R.color.holo_red_dark);
        dialog.setBackground(android.R.color.holo_red_dark);
        assertEquals(red, ((ColorDrawable) dialog.rootView.getBackground()).getColor());
        // setRadios runs before setBackgroundDrawable, and the rounded background takes its
        // whole-pixel radius from the dimension given.
        dialog.setRadios(R.dimen.dialog_btnMiniHeight);
        dialog.setBackgroundDrawable(android.R.color.holo_red_dark);
        GradientDrawable rounded = (GradientDrawable) dialog.rootView.getBackground();
        assertEquals(red, rounded.getColor().getDefaultColor());
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.dialog_btnMiniHeight), rounded.getCornerRadius(), 0);
        Drawable drawable = new ColorDrawable(Color.BLUE);
        dialog.setBackgroundDrawable(drawable);
        assertSame(drawable, dialog.rootView.getBackground());
        dialog.setDividerColor(android.R.color.holo_red_dark);
        // The divider width applies to the width of the vertical dividers in the button row and to
        // the height of the horizontal divider in the title line.
        dialog.setDividerWidth(R.dimen.dialog_radios);
        dialog.setNegativeButton("No");
        dialog.setPositiveButton("Yes");
        dialog.build();
        LinearLayout row = dialog.rootView.findViewById(R.id.AlertDialog_llBottom);
        LinearLayout line = dialog.rootView.findViewById(R.id.AlertDialog_lineTitle);
        assertEquals(red, ((ColorDrawable) row.getChildAt(1).getBackground()).getColor());
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.dialog_radios), row.getChildAt(1).getLayoutParams().width);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.dialog_radios), line.getChildAt(0).getLayoutParams().height);
        assertEquals(red, ((ColorDrawable) line.getChildAt(0).getBackground()).getColor());
    }
}
