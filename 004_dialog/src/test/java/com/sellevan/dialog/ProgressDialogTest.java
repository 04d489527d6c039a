/*
 * One Robolectric test at xhdpi density covers the message set by the factory and by show(String),
 * the text size taken from a dimension resource, and dismissal resistance.
 */
package com.sellevan.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ProgressDialogTest {
    @Test
    public void showsMessageSizedInPixelsAndBackOrOutsideTouchKeepsItOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressDialog dialog = ProgressDialog.getInstance(activity, "Loading");
        TextView message = dialog.rootView.findViewById(R.id.ProgressDialog_tvMsg);
        dialog.show();
        assertEquals("Loading", message.getText().toString());
        dialog.show("Saving");
        assertEquals("Saving", message.getText().toString());
        dialog.setMessageTextSize(R.dimen.dialog_radios);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.dialog_radios), message.getTextSize(), 0);
        // Neither the back key nor a touch outside the window may close the dialog.
        dialog.onBackPressed();
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(dialog.isShowing());
    }
}
