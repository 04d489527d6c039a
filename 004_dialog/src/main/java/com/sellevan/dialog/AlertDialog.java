/*
 * Builds an alert dialog from a title, a content text and a row of optional buttons, using the
 * layout that BaseDialog inflates. The BaseDialog constructor calls initView, which looks up the
 * title, content and bottom-row views, so setTitle and setContent work right after construction.
 * The button setters create each Button on first use and store its background color. build() then
 * places the created buttons in a fixed order, puts a separator between neighbours and picks
 * rounded corners by each button's position.
 */
package com.sellevan.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Dialog whose bottom row holds up to five optional buttons. Call build() after all the button
 * setters. Each call clears the row and adds the buttons again.
 */
public class AlertDialog extends BaseDialog{
    private String title;
    private String content;

    /**
     * Assigned in initView, which runs inside the super constructor. These fields must keep no
     * initializers, because an initializer would run after super() returns and reset them to null.
     */
    private TextView tvTitle;
    private TextView tvContent;
    private LinearLayout llBottom;

    /**
     * Each button stays null until its setter first runs, and build() treats null as absent.
     */
    private Button positiveButton;
    /**
     * build() uses this default for any button whose background color was never set.
     */
    private int positiveButtonBgColor=Color.WHITE;
    private Button negativeButton;
    private int negativeButtonBgColor=Color.WHITE;
    private Button button;
    private int buttonBgColor=Color.WHITE;
    private Button button1;
    private int button1BgColor=Color.WHITE;
    private Button button2;
    private int button2BgColor=Color.WHITE;
    /**
     * When false, build() adds no separators between buttons; this class never assigns it after
     * its initializer.
     */
    private boolean isBottomLine=true;

    /**
     * Holds the most recently constructed dialog, not a shared one.
     */
    private static volatile WeakReference<AlertDialog> instance = null;
    /**
     * Returns a fresh dialog on every call; synchronized only serializes construction.
     */
    public synchronized static AlertDialog getInstance(Context context) {
        return new AlertDialog(context);
    }
    public AlertDialog(Context context) {
        super(context);
        // The weak reference lets the dialog be collected once callers drop it.
        instance = new WeakReference<>(this);
    }

    @Override
    protected void initView() {
        tvTitle = getViewById(R.id.AlertDialog_tvTitle);
        tvContent = getViewById(R.id.AlertDialog_tvContent);
        llBottom = getViewById(R.id.AlertDialog_llBottom);
    }

    public AlertDialog build() {
        // bottomNum starts as the number of created buttons. buttonCount keeps that total for
        // setButtonBackground, while bottomNum is decremented after each button other than the
        // negative one.
        int bottomNum=0;
        if (positiveButton!=null)bottomNum++;
        if (negativeButton!=null)bottomNum++;
        if (button!=null)bottomNum++;
        if (button1!=null)bottomNum++;
        if (button2!=null)bottomNum++;
        int buttonCount=bottomNum;
        int bottomIndex=0;
        // A View can have only one parent, so the buttons must be removed before they are added
        // again; adding a Button that is still attached would throw.
        llBottom.removeAllViews();
        // Order is negative, button, button1, button2, positive. bottomIndex counts buttons only,
        // not separators, so it matches the index setButtonBackground expects.
        if (negativeButton!=null){
            llBottom.addView(negativeButton);
            setButtonBackground(negativeButton,bottomIndex,buttonCount,negativeButtonBgColor);
            bottomIndex++;
        }
        if (button!=null){
            // The current button is still counted in bottomNum at this check, so a separator goes
            // before every button except the first. Example: with only negative and positive, the
            // total is 2. Negative takes index 0; positive then sees bottomIndex 1 and bottomNum
            // 2, gets a separator and takes index 1.
            if (isBottomLine&&bottomIndex>0&&bottomNum>0){
                llBottom.addView(getHorizontalLineView());
            }
            llBottom.addView(button);
            setButtonBackground(button,bottomIndex,buttonCount,buttonBgColor);
            bottomIndex++;
            bottomNum--;
        }
        if (button1!=null){
            if (isBottomLine&&bottomIndex>0&&bottomNum>0){
                llBottom.addView(getHorizontalLineView());
            }
            llBottom.addView(button1);
            setButtonBackground(button1,bottomIndex,buttonCount,button1BgColor);
            bottomIndex++;
            bottomNum--;
        }
        if (button2!=null){
            if (isBottomLine&&bottomIndex>0&&bottomNum>0){
                llBottom.addView(getHorizontalLineView());
            }
            llBottom.addView(button2);
            setButtonBackground(button2,bottomIndex,buttonCount,button2BgColor);
            bottomIndex++;
            bottomNum--;
        }
        if (positiveButton!=null){
            if (isBottomLine&&bottomIndex>0&&bottomNum>0){
                llBottom.addView(getHorizontalLineView());
            }
            llBottom.addView(positiveButton);
            setButtonBackground(positiveButton,bottomIndex,buttonCount,positiveButtonBgColor);
            bottomNum--;
        }
        return this;
    }
    /**
     * Rounds only the outer bottom corners so the row fits the dialog's rounded background. With
     * three buttons, indices 0, 1 and 2 get bottom-left, no rounding and bottom-right; a lone
     * button gets both bottom corners. The last-index test only matches if index is counted over
     * buttons alone.
     */
    public void setButtonBackground(Button button,int index,int buttonCount,int color){
        if (buttonCount==1){
            button.setBackgroundDrawable(getGradientDrawableBottomLeftRight(color));
        }else if (buttonCount>1&&index==0){
            button.setBackgroundDrawable(getGradientDrawableBottomLeft(color));
        }else if (buttonCount>1&&index==buttonCount-1){
            button.setBackgroundDrawable(getGradientDrawableBottomRight(color));
        }else{
            button.setBackgroundDrawable(getGradientDrawable(color));
        }
    }

    @Override
    protected int getDialogLayoutId() {
        return R.layout.dialog_dialog_alert;
    }

    /**
     * The text color is applied at once, but the background color is only stored and takes effect
     * at the next build().
     */
    public Button setPositiveButton(String text,@ColorRes int textColorRes,@ColorRes int backgroundRes) {
        setPositiveButton(text,textColorRes);
        positiveButtonBgColor=context.getResources().getColor(backgroundRes);
        return positiveButton;
    }
    public Button setPositiveButton(String text,@ColorRes int textColorRes) {
        setPositiveButton(text);
        positiveButton.setTextColor(context.getResources().getColor(textColorRes));
        return positiveButton;
    }
    /**
     * Repeated calls reuse the existing Button and change only its text. Every button gets the
     * same weight of 1.0, so they share the row's space equally.
     */
    public Button setPositiveButton(String text) {
        if (positiveButton==null){
            positiveButton = new Button(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
            positiveButton.setLayoutParams(lp);
            // The minimum height comes from a dimension resource, so a short label still gives a
            // tappable row.
            positiveButton.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.dialog_btnMiniHeight));
        }
        positiveButton.setText(text);
        return positiveButton;
    }

    public Button setNegativeButton(String text,@ColorRes int textColorRes,@ColorRes int backgroundRes) {
        setNegativeButton(text,textColorRes);
        negativeButtonBgColor=context.getResources().getColor(backgroundRes);
        return negativeButton;
    }
    public Button setNegativeButton(String text,@ColorRes int textColorRes) {
        setNegativeButton(text);
        negativeButton.setTextColor(context.getResources().getColor(textColorRes));
        return negativeButton;
    }
    public Button setNegativeButton(String text) {
        if (negativeButton==null){
            negativeButton = new Button(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
            negativeButton.setLayoutParams(lp);
            negativeButton.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.dialog_btnMiniHeight));
        }
        negativeButton.setText(text);
        return negativeButton;
    }

    public Button setButton(String text,@ColorRes int textColorRes,@ColorRes int backgroundRes) {
        setButton(text,textColorRes);
        buttonBgColor=context.getResources().getColor(backgroundRes);
        return button;
    }
    public Button setButton(String text,@ColorRes int textColorRes) {
        setButton(text);
        button.setTextColor(context.getResources().getColor(textColorRes));
        return button;
    }
    public Button setButton(String text) {
        if (button==null){
            button = new Button(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
            button.setLayoutParams(lp);
            button.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.dialog_btnMiniHeight));
        }
        button.setText(text);
        // This translucent white background is replaced by setButtonBackground when build() runs.
        button.setBackgroundDrawable(getGradientDrawable(Color.argb(100,255,255,255)));
        return button;
    }

    public Button setButton1(String text,@ColorRes int textColorRes,@ColorRes int backgroundRes) {
        setButton1(text,textColorRes);
        button1BgColor=context.getResources().getColor(backgroundRes);
        return button1;
    }
    public Button setButton1(String text,@ColorRes int textColorRes) {
        setButton1(text);
        button1.setTextColor(context.getResources().getColor(textColorRes));
        return button1;
    }
    public Button setButton1(String text) {
        if (button1==null){
            button1 = new Button(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
            button1.setLayoutParams(lp);
            button1.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.dialog_btnMiniHeight));
        }
        button1.setText(text);
        // As with setButton, build() overwrites this placeholder background.
        button1.setBackgroundDrawable(getGradientDrawable(Color.argb(100,255,255,255)));
        return button1;
    }

    public Button setButton2(String text,@ColorRes int textColorRes,@ColorRes int backgroundRes) {
        setButton2(text,textColorRes);
        button2BgColor=context.getResources().getColor(backgroundRes);
        return button2;
    }
    public Button setButton2(String text,@ColorRes int textColorRes) {
        setButton2(text);
        button2.setTextColor(context.getResources().getColor(textColorRes));
        return button2;
    }
    public Button setButton2(String text) {
        if (button2==null){
            button2 = new Button(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
            button2.setLayoutParams(lp);
            button2.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.dialog_btnMiniHeight));
        }
        button2.setText(text);
        // As with setButton, build() overwrites this placeholder background.
        button2.setBackgroundDrawable(getGradientDrawable(Color.argb(100,255,255,255)));
        return button2;
    }

    /**
     * Works before show() because tvTitle was found during construction; the string is also kept
     * in the title field.
     */
    public TextView setTitle(String title) {
        this.title=title;
        tvTitle.setText(title);
        return tvTitle;
    }
    /**
     * Same as setTitle: updates the view at once and keeps the string.
     */
    public TextView setContent(String content) {
        this.content=content;
        tvContent.setText(content);
        return tvContent;
    }
}
