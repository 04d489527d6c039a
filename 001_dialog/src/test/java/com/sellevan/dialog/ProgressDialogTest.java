/*
 * Tests ProgressDialog: the message text, that neither a back press nor a touch outside closes it,
 * and the message text size. The message is read from the layout view under rootView.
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
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static String message(ProgressDialog d) {
        return ((TextView) d.rootView.findViewById(R.id.ProgressDialog_tvMsg)).getText().toString();
    }

    @Test
    public void showsMessageAndBackOrOutsideTouchKeepsItOpen() {
        // The message given to getInstance is shown, and show(String) replaces it with new text.
        ProgressDialog dialog = ProgressDialog.getInstance(activity, "Loading");
        dialog.show();
        assertEquals("Loading", message(dialog));
        dialog.show("Saving");
        assertEquals("Saving", message(dialog));
        // A back press and an ACTION_OUTSIDE touch are both sent, and the dialog must still be
        // showing afterwards.
        dialog.onBackPressed();
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void withoutMessageKeepsLayoutTextAndSizesMessageInPixels() {
        ProgressDialog dialog = ProgressDialog.getInstance(activity);
        // Without a message argument, the text from the layout is left in place.
        assertEquals("Loading...", message(dialog));
        dialog.setMessageTextSize(R.dimen.dialog_button_textSize);
        // The expected value is getDimensionPixelSize, which gives a whole number of pixels, so
        // setMessageTextSize applies the whole-pixel size and not the raw float dimension.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.dialog_button_textSize),
                ((TextView) dialog.rootView.findViewById(R.id.ProgressDialog_tvMsg)).getTextSize(), 0);
    }
}
