/*
 * Robolectric tests for ProgressDialog that check the message shown via getInstance or setMessage.
 * They also check the window width the dialog keeps after show() and after the sizing calls.
 */
package com.sellevan.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showsMessage() {
        ProgressDialog dialog = ProgressDialog.getInstance(activity, "Loading");
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("Loading", ((TextView) dialog.findViewById(R.id.ProgressDialog_tvMsg)).getText().toString());
    }

    private void assertSize(ProgressDialog d, int width, int height) {
        assertEquals(width, d.getWindow().getAttributes().width);
        assertEquals(height, d.getWindow().getAttributes().height);
    }

    @Test
    public void setMessageWhileShowingKeepsItsOwnWidth() {
        // The factory also works without a message argument.
        ProgressDialog dialog = ProgressDialog.getInstance(activity);
        dialog.show();
        dialog.setMessage("Saving");
        assertEquals("Saving", ((TextView) dialog.findViewById(R.id.ProgressDialog_tvMsg)).getText().toString());
        // Changing the message on a visible dialog leaves the window at WRAP_CONTENT width, not at
        // the three-quarter width that normal sizing sets.
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, dialog.getWindow().getAttributes().width);
    }

    @Test
    public void autoAndNormalSizesAfterShow() {
        ProgressDialog dialog = ProgressDialog.getInstance(activity);
        dialog.show();
        dialog.setNormalWithHeight();
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Normal sizing gives three quarters of the screen width, truncated, with height left to
        // the content; 1080 pixels gives 810.
        assertSize(dialog, (int) (screenWidth * 0.75), WindowManager.LayoutParams.WRAP_CONTENT);
        // Switching back to auto sizing restores WRAP_CONTENT in both directions, so the sizing
        // calls are not one-way.
        dialog.setAutoWithHeight();
        assertSize(dialog, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
