/*
 * Tests ProgressDialog at xhdpi through its tvMsg and progressBar fields: the message set at
 * creation or by show(String), staying open after a back press or an outside touch, hiding and
 * showing the message and bar, and the message style setters, which return the dialog so calls can
 * be chained.
 */
package com.sellevan.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ProgressDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The dialog is created with the message "Loading", which the first test expects to see after
     * show().
     */
    private final ProgressDialog dialog = ProgressDialog.getInstance(activity, "Loading");

    @Test
    public void showsMessageAndBackOrOutsideTouchKeepsItOpen() {
        dialog.show();
        assertEquals("Loading", dialog.tvMsg.getText().toString());
        dialog.show("Saving");
        assertEquals("Saving", dialog.tvMsg.getText().toString());
        // A back press and an ACTION_OUTSIDE touch must both leave the dialog showing.
        dialog.onBackPressed();
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void hideShowAndStyleMessage() {
        // The hide methods set GONE rather than INVISIBLE, and the show methods set both views
        // back to VISIBLE.
        dialog.hideMessage();
        dialog.hideProgressBar();
        assertEquals(View.GONE, dialog.tvMsg.getVisibility());
        assertEquals(View.GONE, dialog.progressBar.getVisibility());
        dialog.showMessage();
        dialog.showProgressBar();
        assertEquals(View.VISIBLE, dialog.tvMsg.getVisibility());
        assertEquals(View.VISIBLE, dialog.progressBar.getVisibility());
        // Both style setters return the dialog, so the chain ends by reading its tvMsg field.
        TextView message = dialog.setMessageTextSize(R.dimen.dialog_radios).setMessageTextColor(android.R.color.holo_red_dark).tvMsg;
        // The text size is applied in whole pixels, hence the comparison with
        // getDimensionPixelSize.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.dialog_radios), message.getTextSize(), 0);
        assertEquals(activity.getResources().getColor(android.R.color.holo_red_dark), message.getCurrentTextColor());
    }
}
