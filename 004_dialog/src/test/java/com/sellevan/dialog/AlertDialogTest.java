/*
 * Robolectric tests that build AlertDialog instances over a freshly set-up Activity and inspect
 * what build() and show() produce. Buttons are registered through setters in any order. build()
 * then lays them into the bottom row, and show() attaches the window. The assertions read the
 * returned views, the row's children, their GradientDrawable backgrounds and the window width.
 */
package com.sellevan.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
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
        // Two buttons give three children: the buttons sit at even indices with one other view
        // between them, negative first and positive last.
        assertEquals(3, bottom.getChildCount());
        assertSame(negative, bottom.getChildAt(0));
        assertSame(positive, bottom.getChildAt(2));
    }

    @Test
    public void buildReturnsTheDialogBuilt() {
        AlertDialog first = AlertDialog.getInstance(activity);
        // The second instance is discarded; build() must still return the receiver, not the newest
        // instance.
        AlertDialog.getInstance(activity);
        assertSame(first, first.build());
    }

    @Test
    public void buildAgainKeepsOneRow() {
        AlertDialog dialog = AlertDialog.getInstance(activity);
        Button negative = dialog.setNegativeButton("N");
        dialog.setPositiveButton("P");
        dialog.build();
        // A second build() must not append the buttons again, or the count would exceed three.
        dialog.build();
        LinearLayout bottom = dialog.rootView.findViewById(R.id.AlertDialog_llBottom);
        assertEquals(3, bottom.getChildCount());
        assertSame(negative, bottom.getChildAt(0));
    }

    private static GradientDrawable bg(View v) {
        return (GradientDrawable) v.getBackground();
    }

    @Test
    public void fiveButtonsInFixedOrderWithCornersAndColours() {
        AlertDialog dialog = AlertDialog.getInstance(activity);
        // Buttons are registered out of order; the assertions show that row order depends on the
        // button kind, not on call order.
        Button button2 = dialog.setButton2("B2");
        Button positive = dialog.setPositiveButton("P", android.R.color.black, android.R.color.holo_red_dark);
        Button button1 = dialog.setButton1("B1");
        Button negative = dialog.setNegativeButton("N");
        Button button = dialog.setButton("B");
        dialog.build().show();
        LinearLayout row = dialog.rootView.findViewById(R.id.AlertDialog_llBottom);
        View[] buttons = {negative, button, button1, button2, positive};
        // Five buttons plus four views between them give nine children, so button i sits at index
        // 2 * i.
        assertEquals(9, row.getChildCount());
        for (int i = 0; i < 5; i++) assertSame(buttons[i], row.getChildAt(2 * i));
        float r = activity.getResources().getDimension(R.dimen.dialog_radios);
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left. The
        // leftmost button rounds only bottom-left, the rightmost only bottom-right, and middle
        // buttons have no per-corner radii.
        assertArrayEquals(new float[]{0, 0, 0, 0, 0, 0, r, r}, bg(negative).getCornerRadii(), 0);
        assertNull(bg(button1).getCornerRadii());
        assertArrayEquals(new float[]{0, 0, 0, 0, r, r, 0, 0}, bg(positive).getCornerRadii(), 0);
        assertEquals(Color.BLACK, positive.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(android.R.color.holo_red_dark), bg(positive).getColor().getDefaultColor());
        assertEquals(Color.WHITE, bg(button).getColor().getDefaultColor());
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The width is truncated to an int: 1081 pixels times 0.75 gives 810.75, stored as 810.
        assertEquals((int) (screenWidth * 0.75), dialog.getWindow().getAttributes().width);
        AlertDialog lone = AlertDialog.getInstance(activity);
        Button only = lone.setNegativeButton("N");
        lone.build();
        // A single button is both first and last, so both of its bottom corners are rounded.
        assertArrayEquals(new float[]{0, 0, 0, 0, r, r, r, r}, bg(only).getCornerRadii(), 0);
    }
}
