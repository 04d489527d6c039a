/*
 * Robolectric tests that configure an AlertDialog through its setters, call build() and sometimes
 * show(), and then check the views found under rootView. JUnit makes a new test instance for each
 * test method, so the field initialisers give every test a fresh Activity and dialog. The button
 * setters run before build(), and the assertions show that build() places the buttons in the
 * bottom row in a fixed order whatever order they were set in. It also puts divider views between
 * the buttons and rounds only the outer bottom corners. Expected radii come from the same
 * dimension resource, so the tests follow that resource's value.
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
import android.widget.Button;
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
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AlertDialog dialog = AlertDialog.getInstance(activity);
    /**
     * The corner radius in pixels. A GradientDrawable radii array holds eight values as x/y pairs
     * for top-left, top-right, bottom-right and bottom-left, so {0,0,0,0,0,0,r,r} rounds only the
     * bottom-left corner.
     */
    private final float r = activity.getResources().getDimension(R.dimen.dialog_radios);

    /**
     * This is an unchecked cast, so a test fails with ClassCastException if a button's background
     * is not a GradientDrawable.
     */
    static GradientDrawable bg(View v) {
        return (GradientDrawable) v.getBackground();
    }

    /**
     * Resolves a colour resource id to its ARGB int, so expected colours match what the dialog
     * resolved from the same id.
     */
    private int color(int res) {
        return activity.getResources().getColor(res);
    }

    @Test
    public void showsTitleContentAndTwoButtons() {
        TextView title = dialog.setTitle("Title");
        TextView content = dialog.setContent("Content");
        TextView negative = dialog.setNegativeButton("No");
        TextView positive = dialog.setPositiveButton("Yes");
        dialog.build().show();
        assertTrue(dialog.isShowing());
        // Reads the title from the inflated layout instead of the returned TextView, which checks
        // that the text reached the view inside rootView.
        assertEquals("Title", ((TextView) dialog.rootView.findViewById(R.id.AlertDialog_tvTitle)).getText().toString());
        assertEquals("Content", content.getText().toString());
        LinearLayout bottom = dialog.rootView.findViewById(R.id.AlertDialog_llBottom);
        // Two buttons give three children: the negative button, one divider and the positive
        // button.
        assertEquals(3, bottom.getChildCount());
        assertSame(negative, bottom.getChildAt(0));
        assertSame(positive, bottom.getChildAt(2));
    }

    @Test
    public void buildOrdersFiveButtonsWithDividersAndCorners() {
        // The setters are called out of display order. In the three-argument form the second
        // argument is the text colour and the third is the background, as the assertions on the
        // positive button below show.
        Button positive = dialog.setPositiveButton("P", android.R.color.black, android.R.color.holo_red_dark);
        Button button2 = dialog.setButton2("B2");
        Button button = dialog.setButton("B", android.R.color.holo_green_dark);
        Button negative = dialog.setNegativeButton("N");
        Button button1 = dialog.setButton1("B1");
        dialog.build();
        LinearLayout row = dialog.rootView.findViewById(R.id.AlertDialog_llBottom);
        View[] buttons = {negative, button, button1, button2, positive};
        // Five buttons and four dividers make nine children. Even indexes hold buttons (buttons[i
        // / 2]) and odd indexes hold dividers; for example, index 3 is the divider between button
        // and button1.
        assertEquals(9, row.getChildCount());
        for (int i = 0; i < 9; i++) {
            if (i % 2 == 0) assertSame(buttons[i / 2], row.getChildAt(i));
            else assertEquals(Color.parseColor("#D2D2D2"), ((ColorDrawable) row.getChildAt(i).getBackground()).getColor());
        }
        // Only the outer ends are rounded: bottom-left on the negative button and bottom-right on
        // the positive button. A middle button such as button1 has no per-corner array, so
        // getCornerRadii() returns null.
        assertArrayEquals(new float[]{0, 0, 0, 0, 0, 0, r, r}, bg(negative).getCornerRadii(), 0);
        assertNull(bg(button1).getCornerRadii());
        assertArrayEquals(new float[]{0, 0, 0, 0, r, r, 0, 0}, bg(positive).getCornerRadii(), 0);
        // setButton with two arguments sets only the text colour, so the background keeps its
        // white fill.
        assertEquals(Color.WHITE, bg(button).getColor().getDefaultColor());
        assertEquals(color(android.R.color.holo_green_dark), button.getCurrentTextColor());
        assertEquals(color(android.R.color.holo_red_dark), bg(positive).getColor().getDefaultColor());
        assertEquals(Color.BLACK, positive.getCurrentTextColor());
    }

    @Test
    public void buildAgainKeepsOneRow() {
        Button negative = dialog.setNegativeButton("N");
        dialog.setPositiveButton("P");
        dialog.build();
        // Calling build() a second time must not add the buttons and divider to the row again; the
        // child count stays at three.
        dialog.build();
        LinearLayout bottom = dialog.rootView.findViewById(R.id.AlertDialog_llBottom);
        assertEquals(3, bottom.getChildCount());
        assertSame(negative, bottom.getChildAt(0));
    }

    @Test
    public void loneButtonIsRoundedAtBothBottomCorners() {
        Button button = dialog.setButton1("B1");
        dialog.build();
        // A single button takes both bottom corners, bottom-right and bottom-left, because it is
        // at both ends of the row.
        assertArrayEquals(new float[]{0, 0, 0, 0, r, r, r, r}, bg(button).getCornerRadii(), 0);
    }

    @Test
    public void negativeButtonClosesAndPositiveLeavesOpen() {
        Button negative = dialog.setNegativeButton("No");
        Button positive = dialog.setPositiveButton("Yes");
        dialog.build().show();
        // Clicking the positive button leaves the dialog open, while the negative button dismisses
        // it.
        positive.performClick();
        assertTrue(dialog.isShowing());
        negative.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void styleTitleAndContent() {
        // getDimension returns pixels as a float, which is the same unit getTextSize reports.
        float size = activity.getResources().getDimension(R.dimen.dialog_button_textSize);
        assertEquals(size, dialog.setTitleTextSize(R.dimen.dialog_button_textSize).getTextSize(), 0);
        assertEquals(size, dialog.setContentTextSize(R.dimen.dialog_button_textSize).getTextSize(), 0);
        assertEquals(Color.BLACK, dialog.setTitleTextColor(android.R.color.black).getCurrentTextColor());
        assertEquals(Color.WHITE, dialog.setContentTextColor(android.R.color.white).getCurrentTextColor());
        assertEquals(Gravity.CENTER, dialog.setContentCenter().getGravity());
    }

    /**
     * Builds a four-character mask for the title, title line, content and content line, with '1'
     * for VISIBLE. For example, "0011" means the title and its line are hidden while the content
     * and its line still show.
     */
    private String shown(AlertDialog d) {
        String s = "";
        for (int id : new int[]{R.id.AlertDialog_tvTitle, R.id.AlertDialog_lineTitle, R.id.AlertDialog_tvContent, R.id.AlertDialog_lineContent}) {
            s += d.rootView.findViewById(id).getVisibility() == View.VISIBLE ? "1" : "0";
        }
        return s;
    }

    @Test
    public void hideTitleContentAndLines() {
        // hideTitle also hides the title line, and hideContent also hides the content line.
        dialog.hideTitle();
        assertEquals("0011", shown(dialog));
        dialog.hideContent();
        assertEquals("0000", shown(dialog));
        // A fresh instance is used because hide calls accumulate on the earlier dialog.
        // hideTitleLine hides only the title line, and hideLine hides both lines but keeps the
        // texts visible.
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
