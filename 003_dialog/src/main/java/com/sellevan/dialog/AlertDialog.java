/*
 * Builds an alert dialog with an optional title, a content text and zero to five bottom buttons,
 * on top of BaseDialog's window and drawable helpers. Callers create the button TextViews through
 * the setPositiveButton, setNegativeButton, setButton, setButton1 and setButton2 families, which
 * only build and style the views and store background colors. build() then clears the bottom row,
 * adds each existing button in a fixed order with dividers between them, and gives each one a
 * background with rounded corners that depend on its position. Background color setters therefore
 * take effect only at the next build(), while text and size setters change the view at once.
 */
package com.sellevan.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 默认弹出框按钮
 * <p>
 * 可以无按钮、有1个按钮或者多个按钮(适用于各种分享等弹层)
 */
public class AlertDialog extends BaseDialog {

    /**
     * Each constructor call replaces this with the newest dialog; the weak reference does not keep
     * a dismissed dialog from being garbage collected.
     */
    private static volatile WeakReference<AlertDialog> instance = null;

    /*********
     * 通用属性
     *********/
    // 标题和内容
    private TextView tvTitle;
    /**
     * These view fields are assigned in initView(), which BaseDialog's constructor calls before
     * this class's field initializers run; giving them an initializer such as = null would wipe
     * out the views that were found.
     */
    private LinearLayout lineTitle;

    private LinearLayout lineContent;
    private TextView tvContent;
    /**
     * Keep the last strings passed to setTitle and setContent; the TextViews are what actually
     * display them.
     */
    private String title;
    private String content;

    /*********
     * 底部按钮属性
     ***********/
    private LinearLayout llBottom;

    // 按钮及其背景色
    private TextView positiveButton;
    /**
     * build() paints any button whose background color was never set with this default.
     */
    private int positiveButtonBgColor = Color.WHITE;
    /**
     * Each button field stays null until its set method is first called, and build() adds only the
     * non-null ones; each *BgColor is read only inside build().
     */
    private TextView negativeButton;
    private int negativeButtonBgColor = Color.WHITE;
    private TextView button;
    private int buttonBgColor = Color.WHITE;
    private TextView button1;
    private int button1BgColor = Color.WHITE;
    private TextView button2;
    private int button2BgColor = Color.WHITE;

    /**
     * 按钮基本属性
     */
    private int buttonMiniHeight = 0;
    /**
     * Both this value and buttonMiniHeight are pixel sizes from dimension resources, filled in by
     * the constructor after the field initializers have set them to 0.
     */
    private int buttonTextSize = 0;
    /**
     * While true, build() puts a divider strip in front of every button except the first one it
     * adds.
     */
    private boolean isBottomLine = true;

    /**
     * Returns a new dialog on every call; synchronization only serializes construction and shares
     * nothing between calls.
     */
    public static synchronized AlertDialog getInstance(Context context) {
        return new AlertDialog(context);
    }

    public AlertDialog(Context context) {
        super(context);

        instance = new WeakReference<>(this);

        // 底部按钮属性
        buttonMiniHeight = context.getResources().getDimensionPixelSize(R.dimen.dialog_btnMiniHeight);
        buttonTextSize = context.getResources().getDimensionPixelSize(R.dimen.dialog_button_textSize);
    }




    @Override
    protected void initView() {
        // Called from the BaseDialog constructor once rootView has been inflated, so every other
        // method may assume these views exist.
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
     * Lays out the title and content separators and the bottom button row from the current button
     * fields; returns this so show() can be chained.
     */
    public AlertDialog build() {
        // 初始化参数
        lineTitle.removeAllViews();
        lineTitle.addView(getVerticalLineView());

        lineContent.removeAllViews();
        lineContent.addView(getVerticalLineView());
        llBottom.removeAllViews();

        // 计算底部按钮数量
        int bottomNum = 0;

        if (positiveButton != null) {
            bottomNum++;
        }
        if (negativeButton != null) {
            bottomNum++;
        }
        if (button != null) {
            bottomNum++;
        }
        if (button1 != null) {
            bottomNum++;
        }
        if (button2 != null) {
            bottomNum++;
        }


        // buttonCount stays fixed for corner selection, while bottomNum is decremented after each
        // middle and last button is added.
        int buttonCount = bottomNum;
        int bottomIndex = 0;

        // 添加底部按钮(自动设置底部圆角背景色)
        if (negativeButton != null) {
            llBottom.addView(negativeButton);
            setButtonBackground(negativeButton, bottomIndex, buttonCount, negativeButtonBgColor);
            bottomIndex++;
        }
        if (button != null) {
            // 底部按钮默认显示分割线
            if (isBottomLine && bottomIndex > 0 && bottomNum > 0) {
                llBottom.addView(getHorizontalLineView());
            }

            llBottom.addView(button);

            // Example with three buttons (negative, button, positive): indexes 0, 1 and 2 get the
            // bottom-left, square and bottom-right shapes.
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

            setButtonBackground(positiveButton, bottomIndex, buttonCount, positiveButtonBgColor);
            // bottomIndex is not advanced because the positive button is always the last one
            // added.
            bottomNum--;
        }

        return this;
    }

    public TextView setTitle(String title) {
        this.title = title;
        tvTitle.setText(title);

        return tvTitle;
    }
    public TextView getTitle() {
        return tvTitle;
    }
    /**
     * getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled a
     * second time.
     */
    public TextView setTitleTextSize(@DimenRes int res) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(res));

        return tvTitle;
    }
    public TextView setTitleTextColor(@ColorRes int resColor) {
        tvTitle.setTextColor(context.getResources().getColor(resColor));

        return tvTitle;
    }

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
    /**
     * Centers the text both horizontally and vertically inside tvContent.
     */
    public TextView setContentCenter() {
        tvContent.setGravity(Gravity.CENTER);

        return tvContent;
    }

    /**
     * Also hides the separator under the title, so no stray line remains.
     */
    public void hideTitle() {
        tvTitle.setVisibility(View.GONE);
        lineTitle.setVisibility(View.GONE);
    }
    public void hideContent() {
        tvContent.setVisibility(View.GONE);
        lineContent.setVisibility(View.GONE);
    }
    /**
     * Hides only the separator and keeps the text; since build() refills the line container but
     * does not reset its visibility, the line stays hidden after a rebuild.
     */
    public void hideTitleLine() {
        lineTitle.setVisibility(View.GONE);
    }
    public void hideContentLine() {
        lineContent.setVisibility(View.GONE);
    }
    public void hideLine(){
        lineTitle.setVisibility(View.GONE);
        lineContent.setVisibility(View.GONE);
    }

    /**
     * Picks the corner rounding from the position: a single button rounds both bottom corners,
     * index 0 of several rounds bottom-left, index count-1 rounds bottom-right, and any index in
     * between gets square corners.
     */
    public void setButtonBackground(TextView button, int index, int buttonCount, int color) {
        if (buttonCount == 1) {
            button.setBackgroundDrawable(getGradientDrawableBottomLeftRight(color));
        } else if (buttonCount > 1 && index == 0) {
            button.setBackgroundDrawable(getGradientDrawableBottomLeft(color));
        } else if (buttonCount > 1 && index == (buttonCount - 1)) {
            button.setBackgroundDrawable(getGradientDrawableBottomRight(color));
        } else {
            button.setBackgroundDrawable(getGradientDrawable(color));
        }
    }

    /**
     * Affects only buttons created after this call, because setMinHeight runs only when a button
     * is first created.
     */
    public void setDefaultButtonMiniHeight(@DimenRes int res) {
        buttonMiniHeight = context.getResources().getDimensionPixelSize(res);
    }

    /**
     * Applies to any setX(text) call made afterwards, since every such call sets the text size
     * again, including calls on buttons that already exist.
     */
    public void setDefaultButtonTextSize(@DimenRes int res) {
        buttonTextSize = context.getResources().getDimensionPixelSize(res);
    }

    /**
     * Each overload chains down to the one-argument form, so the button exists before its text
     * color and background color are applied.
     */
    public TextView setPositiveButton(String text, @ColorRes int textColorRes, @ColorRes int backgroundRes) {
        setPositiveButton(text, textColorRes);

        positiveButtonBgColor = context.getResources().getColor(backgroundRes);

        return positiveButton;
    }
    public TextView setPositiveButton(String text, @ColorRes int textColorRes) {
        setPositiveButton(text);

        positiveButton.setTextColor(context.getResources().getColor(textColorRes));

        return positiveButton;
    }
    /**
     * Creates the view only on the first call; later calls reuse it, which keeps any listener the
     * caller attached to the returned TextView.
     */
    public TextView setPositiveButton(String text) {
        if (positiveButton == null) {
            positiveButton = new TextView(context);

            // Each button gets weight 1.0, so buttons added side by side in the same row share its
            // width equally.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            positiveButton.setLayoutParams(lp);
            positiveButton.setMinHeight(buttonMiniHeight);

            positiveButton.setGravity(Gravity.CENTER);
        }

        positiveButton.setText(text);
        positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);

        return positiveButton;
    }
    /**
     * Only stores the color for build(); returns null if setPositiveButton has not yet created the
     * button.
     */
    public TextView setPositiveButtonBackground(@ColorRes int res) {
        positiveButtonBgColor = context.getResources().getColor(res);

        return positiveButton;
    }

    /**
     * Requires an earlier setPositiveButton call, because positiveButton is null until then.
     */
    public TextView setPositiveButtonTextColor(@ColorRes int res) {
        positiveButton.setTextColor(context.getResources().getColor(res));

        return positiveButton;
    }

    public TextView setPositiveButtonTextSize(@DimenRes int res) {
        positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(res));
        return positiveButton;
    }

    public TextView setNegativeButton(String text, @ColorRes int textColorRes, @ColorRes int backgroundRes) {
        setNegativeButton(text, textColorRes);

        negativeButtonBgColor = context.getResources().getColor(backgroundRes);

        return negativeButton;
    }

    public TextView setNegativeButton(String text, @ColorRes int textColorRes) {
        setNegativeButton(text);

        negativeButton.setTextColor(context.getResources().getColor(textColorRes));

        return negativeButton;
    }

    public TextView setNegativeButton(String text) {
        if (negativeButton == null) {
            negativeButton = new TextView(context);
            // Only the negative button dismisses the dialog on its own when clicked; the other
            // buttons do whatever the caller attaches to the returned view.
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            negativeButton.setLayoutParams(lp);
            negativeButton.setMinHeight(buttonMiniHeight);

            negativeButton.setGravity(Gravity.CENTER);
        }

        negativeButton.setText(text);
        negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);

        return negativeButton;
    }
    public TextView setNegativeButtonBackground(@ColorRes int res) {
        negativeButtonBgColor = context.getResources().getColor(res);

        return negativeButton;
    }
    public TextView setNegativeButtonTextColor(@ColorRes int res) {
        negativeButton.setTextColor(context.getResources().getColor(res));

        return negativeButton;
    }
    public TextView setNegativeButtonTextSize(@DimenRes int res) {
        negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(res));

        return negativeButton;
    }

    public TextView setButton(String text, @ColorRes int textColorRes, @ColorRes int backgroundRes) {
        setButton(text, textColorRes);

        buttonBgColor = context.getResources().getColor(backgroundRes);

        return button;
    }
    public TextView setButton(String text, @ColorRes int textColorRes) {
        setButton(text);

        button.setTextColor(context.getResources().getColor(textColorRes));

        return button;
    }
    public TextView setButton(String text) {
        if (button == null) {
            button = new TextView(context);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            button.setLayoutParams(lp);
            button.setMinHeight(buttonMiniHeight);

            button.setGravity(Gravity.CENTER);
        }

        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        // This translucent white background is only temporary: build() replaces it with the
        // rounded drawable in buttonBgColor.
        button.setBackgroundDrawable(getGradientDrawable(Color.argb(100, 255, 255, 255)));

        return button;
    }
    public TextView setButtonBackground(@ColorRes int res) {
        buttonBgColor = context.getResources().getColor(res);

        return button;
    }
    public TextView setButtonTextColor(@ColorRes int res) {
        button.setTextColor(context.getResources().getColor(res));

        return button;
    }
    public TextView setButtonTextSize(@DimenRes int res) {
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(res));

        return button;
    }

    public TextView setButton1(String text, @ColorRes int textColorRes, @ColorRes int backgroundRes) {
        setButton1(text, textColorRes);

        button1BgColor = context.getResources().getColor(backgroundRes);

        return button1;
    }
    public TextView setButton1(String text, @ColorRes int textColorRes) {
        setButton1(text);

        button1.setTextColor(context.getResources().getColor(textColorRes));

        return button1;
    }
    /**
     * Same lazy creation and styling as setButton, applied to button1.
     */
    public TextView setButton1(String text) {
        if (button1 == null) {
            button1 = new TextView(context);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            button1.setLayoutParams(lp);
            button1.setMinHeight(buttonMiniHeight);

            button1.setGravity(Gravity.CENTER);
        }

        button1.setText(text);
        button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        button1.setBackgroundDrawable(getGradientDrawable(Color.argb(100, 255, 255, 255)));

        return button1;
    }
    public TextView setButton1Background(@ColorRes int res) {
        button1BgColor = context.getResources().getColor(res);

        return button1;
    }
    public TextView setButton1TextColor(@ColorRes int res) {
        button1.setTextColor(context.getResources().getColor(res));

        return button1;
    }
    public TextView setButton1TextSize(@DimenRes int res) {
        button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(res));

        return button1;
    }

    public TextView setButton2(String text, @ColorRes int textColorRes, @ColorRes int backgroundRes) {
        setButton2(text, textColorRes);

        button2BgColor = context.getResources().getColor(backgroundRes);

        return button2;
    }
    public TextView setButton2(String text, @ColorRes int textColorRes) {
        setButton2(text);

        button2.setTextColor(context.getResources().getColor(textColorRes));

        return button2;
    }
    /**
     * Same lazy creation and styling as setButton, applied to button2.
     */
    public TextView setButton2(String text) {
        if (button2 == null) {
            button2 = new TextView(context);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            button2.setLayoutParams(lp);
            button2.setMinHeight(buttonMiniHeight);

            button2.setGravity(Gravity.CENTER);
        }

        button2.setText(text);
        button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        button2.setBackgroundDrawable(getGradientDrawable(Color.argb(100, 255, 255, 255)));

        return button2;
    }
    public TextView setButton2Background(@ColorRes int res) {
        button2BgColor = context.getResources().getColor(res);

        return button2;
    }
    public TextView setButton2TextColor(@ColorRes int res) {
        button2.setTextColor(context.getResources().getColor(res));

        return button2;
    }
    public TextView setButton2TextSize(@DimenRes int res) {
        button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(res));

        return button2;
    }

}
