package com.sellevan.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showsTitleContentAndTwoButtons() {
        AlertDialog dialog = AlertDialog.getInstance(activity);
        TextView title = dialog.setTitle("Title");
        TextView content = dialog.setContent("Content");
        TextView negative = dialog.setNegativeButton("No");
        TextView positive = dialog.setPositiveButton("Yes");
        dialog.build().show();
        assertTrue(dialog.isShowing());
        assertEquals("Title", ((TextView) dialog.findViewById(R.id.AlertDialog_tvTitle)).getText().toString());
        assertEquals("Content", content.getText().toString());
        LinearLayout bottom = dialog.findViewById(R.id.AlertDialog_llBottom);
        assertEquals(3, bottom.getChildCount());
        assertSame(negative, bottom.getChildAt(0));
        assertSame(positive, bottom.getChildAt(2));
    }
}
