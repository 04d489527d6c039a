/*
 * Builds an alert dialog on top of BaseDialog, with a title, a content text and up to five bottom
 * buttons. The base constructor inflates the layout and calls initView, so the title, content and
 * line views are ready as soon as the constructor returns. Each button setter creates its Button
 * on the first call and stores a background color for it. build() then puts the created buttons
 * into the bottom bar in a fixed order, adds dividers between them and rounds the outer bottom
 * corners, so it should run after every button setter and before show().
 */
package com.sellevan.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

@SuppressWarnings("unused")
public class AlertDialog extends BaseDialog {
    /**
     * Assigned in initView, which the base constructor calls before this class's field
     * initializers run. Giving tvTitle, tvContent, llBottom, lineTitle or lineContent an
     * initializer would overwrite the views found there.
     */
    private TextView tvTitle, tvContent;
    private LinearLayout llBottom;
    private String title, content;
    private Button positiveButton;
    /**
     * Each button's background color is read only by build(), so a color set after build() shows
     * only when build() runs again.
     */
    private int positiveButtonBgColor = Color.WHITE;
    private Button negativeButton;
    private int negativeButtonBgColor = Color.WHITE;
    private Button button;
    private int buttonBgColor = Color.WHITE;
    private Button button1;
    private int button1BgColor = Color.WHITE;
    private Button button2;
    private int button2BgColor = Color.WHITE;
    private View lineTitle;
    private View lineContent;
    /**
     * When true, build() puts a divider strip before every button except the first one in the bar.
     */
    private boolean isBottomLine = true;

    public AlertDialog(Context context) {
        super(context);
        instance = new WeakReference<>(this);
    }

    private volatile static WeakReference<AlertDialog> instance = null;

    /**
     * Builds a new dialog on every call.
     */
    public synchronized static AlertDialog getInstance(Context context) {
        return new AlertDialog(context);
    }

    @Override
    protected void initView() {
        tvTitle = getViewById(R.id.AlertDialog_tvTitle);
        lineTitle = getViewById(R.id.AlertDialog_lineTitle);
        lineContent = getViewById(R.id.AlertDialog_lineContent);
        tvContent = getViewById(R.id.AlertDialog_tvContent);
        llBottom = getViewById(R.id.AlertDialog_llBottom);
    }

    @Override
    protected int getDialogLayoutId() {
        return R.layout.dialog_dialog_alert;
    }

    /**
     * Counts the buttons created so far, then adds them to the bar in the order negative, button,
     * button1, button2, positive.
     */
    public AlertDialog build() {
        int bottomNum = 0;
        if (positiveButton != null) bottomNum++;
        if (negativeButton != null) bottomNum++;
        if (button != null) bottomNum++;
        if (button1 != null) bottomNum++;
        if (button2 != null) bottomNum++;
        int buttonCount = bottomNum;
        int bottomIndex = 0;
        // Clearing the bar lets build() run more than once. It also detaches the buttons from the
        // bar, which addView needs before it can add the same view again.
        llBottom.removeAllViews();
        //取消按钮
        if (negativeButton != null) {
            llBottom.addView(negativeButton);
            // Indices count only buttons, not dividers, so the last button placed always gets
            // index buttonCount - 1.
            setButtonBackground(negativeButton, bottomIndex, buttonCount, negativeButtonBgColor);
            bottomIndex++;
        }
        if (button != null) {
            // bottomIndex > 0 means a button is already in the bar, so the divider falls between
            // two buttons. bottomNum counts the non-negative buttons not yet placed and is still
            // above zero at each of these checks. Example: with only negative and positive set,
            // buttonCount is 2 and negative takes index 0. The positive check then sees
            // bottomIndex 1 and bottomNum 2, so one divider goes between the two buttons.
            if (isBottomLine && bottomIndex > 0 && bottomNum > 0) {
                llBottom.addView(getHorizontalLineView());
            }
            llBottom.addView(button);
            setButtonBackground(button, bottomIndex, buttonCount, buttonBgColor);
            bottomIndex++;
            bottomNum--;
        }
        if (button1 != null) {
            if (isBottomLine && bottomIndex > 0 && bottomNum > 0) {
                llBottom.addView(getHorizontalLineView());
            }
            llBottom.addView(button1);
            setButtonBackground(button1, bottomIndex, buttonCount, button1BgColor);
            bottomIndex++;
            bottomNum--;
        }
        if (button2 != null) {
            if (isBottomLine && bottomIndex > 0 && bottomNum > 0) {
                llBottom.addView(getHorizontalLineView());
            }
            llBottom.addView(button2);
            setButtonBackground(button2, bottomIndex, buttonCount, button2BgColor);
            bottomIndex++;
            bottomNum--;
        }
        if (positiveButton != null) {
            if (isBottomLine && bottomIndex > 0 && bottomNum > 0) {
                llBottom.addView(getHorizontalLineView());
            }
            llBottom.addView(positiveButton);
            // Positive is always placed last, so when there are several buttons it gets the
            // rounded bottom-right corner.
            setButtonBackground(positiveButton, bottomIndex, buttonCount, positiveButtonBgColor);
            bottomNum--;
        }
        return this;
    }

    /**
     * Returns the title TextView so the caller can style it further.
     */
    public TextView setTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
        return tvTitle;
    }

    public TextView getTitle() {
        return tvTitle;
    }

    public TextView setTitleTextSize(@DimenRes int res) {
        // getDimension already returns pixels, so the PX unit keeps the size from being scaled a
        // second time.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(res));
        return tvTitle;
    }

    public TextView setTitleTextColor(@ColorRes int resColor) {
        tvTitle.setTextColor(context.getResources().getColor(resColor));
        return tvTitle;
    }

    /**
     * Returns the content TextView so the caller can style it further.
     */
    public TextView setContent(String content) {
        this.content = content;
        tvContent.setText(content);
        return tvContent;
    }

    public TextView getContent() {
        return tvContent;
    }

    public TextView setContentTextSize(@DimenRes int res) {
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(res));
        return tvContent;
    }

    public TextView setContentTextColor(@ColorRes int resColor) {
        tvContent.setTextColor(context.getResources().getColor(resColor));
        return tvContent;
    }

    public TextView setContentCenter() {
        tvContent.setGravity(Gravity.CENTER);
        return tvContent;
    }

    /**
     * Hides the title together with its separator line; hideTitleLine hides only the line.
     */
    public void hideTitle() {
        tvTitle.setVisibility(View.GONE);
        lineTitle.setVisibility(View.GONE);
    }

    /**
     * Hides the content together with its separator line; hideContentLine hides only the line.
     */
    public void hideContent() {
        tvContent.setVisibility(View.GONE);
        lineContent.setVisibility(View.GONE);
    }

    public void hideTitleLine() {
        lineTitle.setVisibility(View.GONE);
    }

    public void hideContentLine() {
        lineContent.setVisibility(View.GONE);
    }

    public void hideLine() {
        lineTitle.setVisibility(View.GONE);
        lineContent.setVisibility(View.GONE);
    }

    /**
     * Chooses which bottom corners are rounded so the row of buttons follows the dialog's rounded
     * outline. A single button gets both bottom corners, the first of several gets bottom-left,
     * the last gets bottom-right and the ones between stay square. Example: with 3 buttons, index
     * 0 is bottom-left, index 1 is square and index 2 is bottom-right.
     */
    public void setButtonBackground(Button button, int index, int buttonCount, int color) {
        if (buttonCount == 1) {
            button.setBackgroundDrawable(getGradientDrawableBottomLeftRight(color));
        } else if (buttonCount > 1 && index == 0) {
            button.setBackgroundDrawable(getGradientDrawableBottomLeft(color));
        } else if (buttonCount > 1 && index == buttonCount - 1) {
            button.setBackgroundDrawable(getGradientDrawableBottomRight(color));
        } else {
            button.setBackgroundDrawable(getGradientDrawable(color));
        }
    }

    /**
     * The text color is applied at once, but the background color is only stored for build() to
     * use.
     */
    public Button setPositiveButton(String text, @ColorRes int textColorRes, @ColorRes int backgroundRes) {
        setPositiveButton(text, textColorRes);
        positiveButtonBgColor = context.getResources().getColor(backgroundRes);
        return positiveButton;
    }

    public Button setPositiveButton(String text, @ColorRes int textColorRes) {
        setPositiveButton(text);
        positiveButton.setTextColor(context.getResources().getColor(textColorRes));
        return positiveButton;
    }

    /**
     * Creates the Button once and reuses it on later calls, so later calls change only its text
     * and size. Weight 1.0 gives each button an equal share of the bar along the bar's
     * orientation.
     */
    public Button setPositiveButton(String text) {
        if (positiveButton == null) {
            positiveButton = new Button(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1.0f);
            positiveButton.setLayoutParams(lp);
            // The minimum height from the dimension resource keeps the buttons the same height
            // even when their text is short.
            positiveButton.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.dialog_btnMiniHeight));
        }
        positiveButton.setText(text);
        // Same pixel-unit reasoning as the title size: getDimension already yields pixels.
        positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dialog_button_textSize));
        return positiveButton;
    }

    public Button setNegativeButton(String text, @ColorRes int textColorRes, @ColorRes int backgroundRes) {
        setNegativeButton(text, textColorRes);
        negativeButtonBgColor = context.getResources().getColor(backgroundRes);
        return negativeButton;
    }

    public Button setNegativeButton(String text, @ColorRes int textColorRes) {
        setNegativeButton(text);
        negativeButton.setTextColor(context.getResources().getColor(textColorRes));
        return negativeButton;
    }

    public Button setNegativeButton(String text) {
        if (negativeButton == null) {
            negativeButton = new Button(context);
            // Only the negative button dismisses the dialog by itself; any other button needs a
            // listener set on the Button that its setter returns.
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1.0f);
            negativeButton.setLayoutParams(lp);
            negativeButton.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.dialog_btnMiniHeight));
        }
        negativeButton.setText(text);
        negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dialog_button_textSize));
        return negativeButton;
    }

    public Button setButton(String text, @ColorRes int textColorRes, @ColorRes int backgroundRes) {
        setButton(text, textColorRes);
        buttonBgColor = context.getResources().getColor(backgroundRes);
        return button;
    }

    public Button setButton(String text, @ColorRes int textColorRes) {
        setButton(text);
        button.setTextColor(context.getResources().getColor(textColorRes));
        return button;
    }

    public Button setButton(String text) {
        if (button == null) {
            button = new Button(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1.0f);
            button.setLayoutParams(lp);
            button.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.dialog_btnMiniHeight));
        }
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dialog_button_textSize));
        // Translucent white (alpha 100 of 255) until build() replaces it with buttonBgColor.
        button.setBackgroundDrawable(getGradientDrawable(Color.argb(100, 255, 255, 255)));
        return button;
    }

    public Button setButton1(String text, @ColorRes int textColorRes, @ColorRes int backgroundRes) {
        setButton1(text, textColorRes);
        button1BgColor = context.getResources().getColor(backgroundRes);
        return button1;
    }

    public Button setButton1(String text, @ColorRes int textColorRes) {
        setButton1(text);
        button1.setTextColor(context.getResources().getColor(textColorRes));
        return button1;
    }

    /**
     * Works like setButton, but for the button1 slot, which build() places after button.
     */
    public Button setButton1(String text) {
        if (button1 == null) {
            button1 = new Button(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1.0f);
            button1.setLayoutParams(lp);
            button1.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.dialog_btnMiniHeight));
        }
        button1.setText(text);
        button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dialog_button_textSize));
        button1.setBackgroundDrawable(getGradientDrawable(Color.argb(100, 255, 255, 255)));
        return button1;
    }

    public Button setButton2(String text, @ColorRes int textColorRes, @ColorRes int backgroundRes) {
        setButton2(text, textColorRes);
        button2BgColor = context.getResources().getColor(backgroundRes);
        return button2;
    }

    public Button setButton2(String text, @ColorRes int textColorRes) {
        setButton2(text);
        button2.setTextColor(context.getResources().getColor(textColorRes));
        return button2;
    }

    /**
     * Works like setButton, but for the button2 slot, which build() places just before the
     * positive button.
     */
    public Button setButton2(String text) {
        if (button2 == null) {
            button2 = new Button(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1.0f);
            button2.setLayoutParams(lp);
            button2.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.dialog_btnMiniHeight));
        }
        button2.setText(text);
        button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dialog_button_textSize));
        button2.setBackgroundDrawable(getGradientDrawable(Color.argb(100, 255, 255, 255)));
        return button2;
    }
}
