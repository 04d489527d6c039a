/*
 * Robolectric tests of AlertDialog at the default density: the title and content text, the fixed
 * button order in the bottom row, one-pixel divider views, default and custom button colours, and
 * a window width of 80% of the screen once shown. Each test creates its own dialog from a shared
 * Activity.
 */
package com.sellevan.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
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
        // The dialog is created inside each test and not in a field.
        AlertDialog dialog = AlertDialog.getInstance(activity);
        TextView title = dialog.setTitle("Title");
        TextView content = dialog.setContent("Content");
        TextView negative = dialog.setNegativeButton("No");
        TextView positive = dialog.setPositiveButton("Yes");
        dialog.build().show();
        assertTrue(dialog.isShowing());
        // Dialog.findViewById searches the dialog window, so finding the title there shows that
        // the layout was installed as the window's content.
        assertEquals("Title", ((TextView) dialog.findViewById(R.id.AlertDialog_tvTitle)).getText().toString());
        assertEquals("Content", content.getText().toString());
        LinearLayout bottom = dialog.findViewById(R.id.AlertDialog_llBottom);
        assertEquals(3, bottom.getChildCount());
        assertSame(negative, bottom.getChildAt(0));
        assertSame(positive, bottom.getChildAt(2));
    }

    @Test
    public void buildReturnsTheDialogBuilt() {
        AlertDialog first = AlertDialog.getInstance(activity);
        // A second instance created after the first does not change which dialog first.build()
        // returns.
        AlertDialog.getInstance(activity);
        assertSame(first, first.build());
    }

    @Test
    public void buildAgainKeepsOneRow() {
        AlertDialog dialog = AlertDialog.getInstance(activity);
        Button negative = dialog.setNegativeButton("N");
        dialog.setPositiveButton("P");
        dialog.build();
        dialog.build();
        LinearLayout bottom = dialog.rootView.findViewById(R.id.AlertDialog_llBottom);
        assertEquals(3, bottom.getChildCount());
        assertSame(negative, bottom.getChildAt(0));
    }

    /**
     * Reads the fill colour of a button's GradientDrawable background as the default colour of its
     * ColorStateList.
     */
    private static int color(View v) {
        return ((GradientDrawable) v.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void fiveButtonsInFixedOrderWithDividersAndColours() {
        AlertDialog dialog = AlertDialog.getInstance(activity);
        // The buttons are set in a shuffled order, and the row check below expects negative,
        // button, button1, button2 and positive.
        Button button1 = dialog.setButton1("B1");
        Button positive = dialog.setPositiveButton("P", android.R.color.black, android.R.color.holo_red_dark);
        Button button2 = dialog.setButton2("B2");
        Button negative = dialog.setNegativeButton("N");
        Button button = dialog.setButton("B", android.R.color.white);
        dialog.build().show();
        LinearLayout row = dialog.rootView.findViewById(R.id.AlertDialog_llBottom);
        View[] buttons = {negative, button, button1, button2, positive};
        assertEquals(9, row.getChildCount());
        for (int i = 0; i < 9; i++) {
            View child = row.getChildAt(i);
            if (i % 2 == 0) assertSame(buttons[i / 2], child);
            else {
                assertEquals(Color.parseColor("#D2D2D2"), ((ColorDrawable) child.getBackground()).getColor());
                // Each divider's LayoutParams width is exactly one pixel.
                assertEquals(1, child.getLayoutParams().width);
            }
        }
        assertEquals(Color.BLACK, positive.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(android.R.color.holo_red_dark), color(positive));
        // Here the positive button at the right end has no per-corner radii array.
        assertNull(((GradientDrawable) positive.getBackground()).getCornerRadii());
        assertEquals(Color.WHITE, button.getCurrentTextColor());
        // Buttons given no background get white at alpha 100 out of 255. The two-argument
        // setButton sets only the text colour.
        assertEquals(Color.argb(100, 255, 255, 255), color(button));
        assertEquals(Color.argb(100, 255, 255, 255), color(button2));
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The window width is 80% of the screen width, truncated to an int.
        assertEquals((int) (screenWidth * 0.8), dialog.getWindow().getAttributes().width);
    }
}
