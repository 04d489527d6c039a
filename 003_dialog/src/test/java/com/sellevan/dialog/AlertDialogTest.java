/*
 * Robolectric tests of AlertDialog at xhdpi. They cover the title and content text and visibility,
 * rebuilding, the dividers that build() adds to the title and content lines and between buttons,
 * the corner rounding of the buttons at the ends, and the per-button and default style setters.
 * Each test starts from a fresh dialog in a field; tests that need a clean state create extra
 * instances through getInstance. Expected sizes come from resources at the fixed density.
 */
package com.sellevan.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class AlertDialogTest {
    /**
     * RED is a colour resource id and DIMEN is a dimension id; the tests pass them to every colour
     * or size setter and compare the results with the resolved values red and px.
     */
    private static final int RED = android.R.color.holo_red_dark;
    private static final int DIMEN = R.dimen.dialog_radios;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AlertDialog dialog = AlertDialog.getInstance(activity);
    private final float r = activity.getResources().getDimension(R.dimen.dialog_radios);
    private final int red = activity.getResources().getColor(RED);
    private final int px = activity.getResources().getDimensionPixelSize(DIMEN);

    static GradientDrawable bg(View v) {
        return (GradientDrawable) v.getBackground();
    }

    /**
     * Looks the row up again on each call, so it always reads the current children of the bottom
     * row.
     */
    private LinearLayout row() {
        return dialog.rootView.findViewById(R.id.AlertDialog_llBottom);
    }

    @Test
    public void showsTitleContentAndTwoButtons() {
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

    @Test
    public void buildReturnsTheDialogBuilt() {
        // Creating another instance first does not change the result: build() on the field dialog
        // still returns that same dialog.
        AlertDialog.getInstance(activity);
        assertSame(dialog, dialog.build());
    }

    @Test
    public void buildAgainKeepsOneRow() {
        TextView negative = dialog.setNegativeButton("N");
        dialog.setPositiveButton("P");
        dialog.build();
        dialog.build();
        assertEquals(3, row().getChildCount());
        assertSame(negative, row().getChildAt(0));
    }

    @Test
    public void buildAddsLinesAndOrdersButtonsWithCorners() {
        TextView positive = dialog.setPositiveButton("P");
        TextView button2 = dialog.setButton2("B2");
        TextView button = dialog.setButton("B");
        TextView negative = dialog.setNegativeButton("N");
        TextView button1 = dialog.setButton1("B1");
        dialog.build();
        // build() fills each of the title and content line containers with exactly one divider
        // view in the default divider colour.
        for (int id : new int[]{R.id.AlertDialog_lineTitle, R.id.AlertDialog_lineContent}) {
            LinearLayout line = dialog.rootView.findViewById(id);
            assertEquals(1, line.getChildCount());
            assertEquals(Color.parseColor("#D2D2D2"), ((ColorDrawable) line.getChildAt(0).getBackground()).getColor());
        }
        View[] buttons = {negative, button, button1, button2, positive};
        // The divider width is the pixel size of dialog_divider, so the expected width follows
        // that resource.
        int dividerWidth = activity.getResources().getDimensionPixelSize(R.dimen.dialog_divider);
        for (int i = 0; i < 9; i++) {
            View child = row().getChildAt(i);
            if (i % 2 == 0) assertSame(buttons[i / 2], child);
            else {
                assertEquals(Color.parseColor("#D2D2D2"), ((ColorDrawable) child.getBackground()).getColor());
                assertEquals(dividerWidth, child.getLayoutParams().width);
            }
        }
        // As before, only the outer bottom corners are rounded, and a middle button such as
        // button2 has no radii array.
        assertArrayEquals(new float[]{0, 0, 0, 0, 0, 0, r, r}, bg(negative).getCornerRadii(), 0);
        assertNull(bg(button2).getCornerRadii());
        assertArrayEquals(new float[]{0, 0, 0, 0, r, r, 0, 0}, bg(positive).getCornerRadii(), 0);
        assertEquals(Color.WHITE, bg(button).getColor().getDefaultColor());
        // A separate dialog with only one button checks that a lone button is rounded at both
        // bottom corners.
        AlertDialog lone = AlertDialog.getInstance(activity);
        TextView only = lone.setPositiveButton("P");
        lone.build();
        assertArrayEquals(new float[]{0, 0, 0, 0, r, r, r, r}, bg(only).getCornerRadii(), 0);
    }

    @Test
    public void buttonSettings() {
        // Every button setter has a three-argument form that takes a text colour and a background,
        // and each returns the button it made.
        TextView[] three = {dialog.setNegativeButton("N", RED, RED), dialog.setButton("B", RED, RED),
                dialog.setButton1("B1", RED, RED), dialog.setButton2("B2", RED, RED), dialog.setPositiveButton("P", RED, RED)};
        dialog.build();
        for (TextView b : three) {
            assertEquals(red, b.getCurrentTextColor());
            assertEquals(red, bg(b).getColor().getDefaultColor());
        }
        AlertDialog each = AlertDialog.getInstance(activity);
        // This button is created before the defaults change, so it keeps the resource defaults for
        // minimum height and text size. Only buttons created after setDefaultButtonMiniHeight and
        // setDefaultButtonTextSize get DIMEN in whole pixels for both.
        TextView before = each.setButton("B");
        each.setDefaultButtonMiniHeight(DIMEN);
        each.setDefaultButtonTextSize(DIMEN);
        TextView[] buttons = {each.setNegativeButton("N"), each.setButton1("B1"), each.setButton2("B2"), each.setPositiveButton("P")};
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.dialog_btnMiniHeight), before.getMinHeight());
        assertEquals(activity.getResources().getDimension(R.dimen.dialog_button_textSize), before.getTextSize(), 0);
        for (TextView b : buttons) {
            assertEquals(px, b.getMinHeight());
            assertEquals(px, b.getTextSize(), 0);
        }
        // For each button, index 0 comes from the text-colour setter, index 1 from the text-size
        // setter and index 2 from the background setter; each setter returns the button it
        // changed.
        TextView[][] set = {
                {each.setNegativeButtonTextColor(RED), each.setNegativeButtonTextSize(R.dimen.dialog_btnMiniHeight), each.setNegativeButtonBackground(RED)},
                {each.setButtonTextColor(RED), each.setButtonTextSize(R.dimen.dialog_btnMiniHeight), each.setButtonBackground(RED)},
                {each.setButton1TextColor(RED), each.setButton1TextSize(R.dimen.dialog_btnMiniHeight), each.setButton1Background(RED)},
                {each.setButton2TextColor(RED), each.setButton2TextSize(R.dimen.dialog_btnMiniHeight), each.setButton2Background(RED)},
                {each.setPositiveButtonTextColor(RED), each.setPositiveButtonTextSize(R.dimen.dialog_btnMiniHeight), each.setPositiveButtonBackground(RED)}};
        for (TextView[] b : set) {
            assertEquals(red, b[0].getCurrentTextColor());
            // These per-button text sizes are compared with the float getDimension, while the
            // defaults above are compared with the whole-pixel px.
            assertEquals(activity.getResources().getDimension(R.dimen.dialog_btnMiniHeight), b[1].getTextSize(), 0);
        }
        // Backgrounds are checked only after build(), because build() applies the stored
        // background colour.
        each.build();
        for (TextView[] b : set) assertEquals(red, bg(b[2]).getColor().getDefaultColor());
    }

    @Test
    public void negativeButtonCloses() {
        TextView negative = dialog.setNegativeButton("No");
        dialog.build().show();
        negative.performClick();
        assertFalse(dialog.isShowing());
    }

    private String shown(AlertDialog d) {
        String s = "";
        for (int id : new int[]{R.id.AlertDialog_tvTitle, R.id.AlertDialog_lineTitle, R.id.AlertDialog_tvContent, R.id.AlertDialog_lineContent}) {
            s += d.rootView.findViewById(id).getVisibility() == View.VISIBLE ? "1" : "0";
        }
        return s;
    }

    @Test
    public void titleAndContent() {
        // The title and content text sizes are applied in whole pixels and compared with px.
        assertEquals(px, dialog.setTitleTextSize(DIMEN).getTextSize(), 0);
        assertEquals(px, dialog.setContentTextSize(DIMEN).getTextSize(), 0);
        assertEquals(red, dialog.setTitleTextColor(RED).getCurrentTextColor());
        assertEquals(red, dialog.setContentTextColor(RED).getCurrentTextColor());
        assertEquals(Gravity.CENTER, dialog.setContentCenter().getGravity());
        dialog.hideTitle();
        assertEquals("0011", shown(dialog));
        dialog.hideContent();
        assertEquals("0000", shown(dialog));
        // New instances keep the earlier hide calls from affecting these visibility masks.
        AlertDialog lines = AlertDialog.getInstance(activity);
        lines.hideTitleLine();
        assertEquals("1011", shown(lines));
        lines.hideContentLine();
        assertEquals("1010", shown(lines));
        AlertDialog both = AlertDialog.getInstance(activity);
        both.hideLine();
        assertEquals("1010", shown(both));
    }
}
