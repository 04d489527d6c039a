/*
 * Builds a dialog with a title, a body text and a bottom row of up to five buttons, on top of the
 * layout inflation and window sizing done by BaseDialog. The base constructor inflates the layout
 * and calls initView, which looks up the title, content and bottom-row views, so the setters work
 * right after construction. Each button setter creates its Button on first use and only updates it
 * after that. build then clears the bottom row and adds the buttons that exist, with optional
 * dividers between them. The row is only filled by build, so build must be called after the
 * buttons are set.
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
 * 告警窗，正常窗
 */

public class AlertDialog extends BaseDialog {

    /**
     * Holds the dialog most recently constructed; it is a weak reference, so it does not keep that
     * dialog alive.
     */
    private static volatile WeakReference<AlertDialog> instance = null; //最近创建的实例

    /**
     * Set by initView while the super constructor runs; these fields have no initializers, because
     * an initializer here would run after super() and overwrite the found views with null.
     */
    private TextView tvTitle,tvContent;
    private LinearLayout llBottom;
    private String title,content;
    private Button positiveButton, negativeButton,
            button,button1,button2;
    /**
     * When true, build puts a divider between each pair of adjacent buttons.
     */
    private boolean isBottomLine = true;

    /**
     * 创建新实例
     * @param context 上下文
     * @return instance
     */
    public static synchronized AlertDialog getInstance(Context context) {
        // Each call constructs a new dialog rather than returning a shared one, and the
        // constructor records it in instance.
        return new AlertDialog(context);
    }

    public AlertDialog(Context context) {
        super(context);
        // Runs after BaseDialog has already inflated the layout and called initView.
        instance = new WeakReference<>(this);
    }

    @Override
    protected void initView() {
        tvTitle = getViewById(R.id.AlertDialog_tvTitle);
        tvContent = getViewById(R.id.AlertDialog_tvContent);
        llBottom = getViewById(R.id.AlertDialog_llBottom);
    }


    /**
     * 构建
     * @return build
     */
    public AlertDialog build() {
        // Counts every button that has been set; bottomNum then drops as each button after the
        // negative one is added.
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
        // bottomIndex counts buttons already placed, and a divider is added only when it is above
        // zero, so the first button in the row never gets one.
        int bottomIndex = 0;
        // The row is cleared first, so calling build again lays the buttons out anew.
        llBottom.removeAllViews();
        // Buttons go in the fixed order negative, button, button1, button2, positive. Example with
        // negative and positive set and isBottomLine true: bottomNum is 2, the negative is added
        // and bottomIndex becomes 1, then the positive check sees 1 and 2, adds one divider, and
        // the row reads negative, divider, positive.
        if (negativeButton != null) {
            llBottom.addView(negativeButton);
            bottomIndex++;
        }
        if (button != null) {
            if (isBottomLine && bottomIndex > 0 && bottomNum > 0) {
                llBottom.addView(getHorizontalLineView());
            }
            llBottom.addView(button);
            bottomIndex++;
            bottomNum--;
        }
        if (button1 != null) {
            if (isBottomLine && bottomIndex > 0 && bottomNum > 0) {
                llBottom.addView(getHorizontalLineView());
            }
            llBottom.addView(button1);
            bottomIndex++;
            bottomNum--;
        }
        if (button2 != null) {
            if (isBottomLine && bottomIndex > 0 && bottomNum > 0) {
                llBottom.addView(getHorizontalLineView());
            }
            llBottom.addView(button2);
            bottomIndex++;
            bottomNum--;
        }
        // With only the positive button set, bottomIndex is still 0 here, so it is added alone
        // with no divider.
        if (positiveButton != null) {
            if (isBottomLine && bottomIndex > 0 && bottomNum > 0) {
                llBottom.addView(getHorizontalLineView());
            }
            llBottom.addView(positiveButton);
            bottomNum--;
        }
        return this;
    }

    /**
     * 设置positiveButton
     * @param text 文字
     * @param textColorRes 文字颜色
     * @param backgroundRes 背景颜色
     * @return positiveButton
     */
    public Button setPositiveButton(String text, @ColorRes int textColorRes, @ColorRes int backgroundRes) {
        // Goes through the two-argument overload, which goes through the one-argument one, so the
        // button exists before its background is set here.
        setPositiveButton(text, textColorRes);
        positiveButton.setBackgroundDrawable(getGradientDrawable(context.getResources().getColor(backgroundRes)));
        return positiveButton;
    }

    /**
     * 设置positiveButton
     * @param text 文字
     * @param textColorRes 文字颜色
     * @return positiveButton
     */
    public Button setPositiveButton(String text, @ColorRes int textColorRes) {
        setPositiveButton(text);
        positiveButton.setTextColor(context.getResources().getColor(textColorRes));
        return positiveButton;
    }

    /**
     * 设置positiveButton
     * @param text 文字
     * @return positiveButton
     */
    public Button setPositiveButton(String text) {
        // Creates the button once and reuses it on later calls, so calling again only replaces its
        // text; a newly created button appears in the row only once build runs.
        if (positiveButton == null) {
            positiveButton = new Button(context);
            // Every button gets the same layout weight of 1 inside the bottom LinearLayout, and
            // its minimum height comes from the dialog_btnMiniHeight dimension.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            positiveButton.setLayoutParams(lp);
            positiveButton.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.dialog_btnMiniHeight));
        }
        positiveButton.setText(text);
        return positiveButton;
    }

    /**
     * 设置negativeButton
     * @param text 文字
     * @param textColorRes 文字颜色
     * @param backgroundRes 背景颜色
     * @return negativeButton
     */
    public Button setNegativeButton(String text, @ColorRes int textColorRes, @ColorRes int backgroundRes) {
        setNegativeButton(text, textColorRes);
        negativeButton.setBackgroundDrawable(getGradientDrawable(context.getResources().getColor(backgroundRes)));
        return negativeButton;
    }

    /**
     * 设置negativeButton
     * @param text 文字
     * @param textColorRes 文字颜色
     * @return negativeButton
     */
    public Button setNegativeButton(String text, @ColorRes int textColorRes) {
        setNegativeButton(text);
        negativeButton.setTextColor(context.getResources().getColor(textColorRes));
        return negativeButton;
    }

    /**
     * 设置negativeButton
     * @param text 文字
     * @return negativeButton
     */
    public Button setNegativeButton(String text) {
        // Same lazy creation as setPositiveButton; no background is set here, so the Button keeps
        // its default background unless the three-argument overload is used.
        if (negativeButton == null) {
            negativeButton = new Button(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            negativeButton.setLayoutParams(lp);
            negativeButton.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.dialog_btnMiniHeight));
        }
        negativeButton.setText(text);
        return negativeButton;
    }

    /**
     * 设置Button
     * @param text 文字
     * @param textColorRes 文字颜色
     * @param backgroundRes 背景颜色
     * @return button
     */
    public Button setButton(String text, @ColorRes int textColorRes, @ColorRes int backgroundRes) {
        // The chained one-argument call resets the background to the half-transparent white, and
        // the line below then replaces it with the requested color.
        setButton(text, textColorRes);
        button.setBackgroundDrawable(getGradientDrawable(context.getResources().getColor(backgroundRes)));
        return button;
    }

    /**
     * 设置Button
     * @param text 文字
     * @param textColorRes 文字颜色
     * @return button
     */
    public Button setButton(String text, @ColorRes int textColorRes) {
        setButton(text);
        button.setTextColor(context.getResources().getColor(textColorRes));
        return button;
    }

    /**
     * 设置Button
     * @param text 文字
     * @return button
     */
    public Button setButton(String text) {
        if (button == null) {
            button = new Button(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            button.setLayoutParams(lp);
            button.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.dialog_btnMiniHeight));
        }
        button.setText(text);
        // Reapplied on every call, so any earlier background on this button is replaced by white
        // with alpha 100 out of 255.
        button.setBackgroundDrawable(getGradientDrawable(Color.argb(100, 255, 255, 255)));
        return button;
    }
    /**
     * 设置Button1
     * @param text 文字
     * @param textColorRes 文字颜色
     * @param backgroundRes 背景颜色
     * @return button1
     */
    public Button setButton1(String text, @ColorRes int textColorRes, @ColorRes int backgroundRes) {
        // Same chain as setButton: text and text color come first, then this background replaces
        // the one set by setButton1(String).
        setButton1(text, textColorRes);
        button1.setBackgroundDrawable(getGradientDrawable(context.getResources().getColor(backgroundRes)));
        return button1;
    }

    /**
     * 设置Button1
     * @param text 文字
     * @param textColorRes 文字颜色
     * @return button1
     */
    public Button setButton1(String text, @ColorRes int textColorRes) {
        setButton1(text);
        button1.setTextColor(context.getResources().getColor(textColorRes));
        return button1;
    }

    /**
     * 设置Button1
     * @param text 文字
     * @return button1
     */
    public Button setButton1(String text) {
        if (button1 == null) {
            button1 = new Button(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            button1.setLayoutParams(lp);
            button1.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.dialog_btnMiniHeight));
        }
        button1.setText(text);
        button1.setBackgroundDrawable(getGradientDrawable(Color.argb(100, 255, 255, 255)));
        return button1;
    }
    /**
     * 设置Button2
     * @param text 文字
     * @param textColorRes 文字颜色
     * @param backgroundRes 背景颜色
     * @return button2
     */
    public Button setButton2(String text, @ColorRes int textColorRes, @ColorRes int backgroundRes) {
        // Same chain as setButton: this background replaces the one set by setButton2(String).
        setButton2(text, textColorRes);
        button2.setBackgroundDrawable(getGradientDrawable(context.getResources().getColor(backgroundRes)));
        return button2;
    }

    /**
     * 设置Button2
     * @param text 文字
     * @param textColorRes 文字颜色
     * @return button2
     */
    public Button setButton2(String text, @ColorRes int textColorRes) {
        setButton2(text);
        button2.setTextColor(context.getResources().getColor(textColorRes));
        return button2;
    }

    /**
     * 设置Button2
     * @param text 文字
     * @return button2
     */
    public Button setButton2(String text) {
        if (button2 == null) {
            button2 = new Button(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            button2.setLayoutParams(lp);
            button2.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.dialog_btnMiniHeight));
        }
        button2.setText(text);
        button2.setBackgroundDrawable(getGradientDrawable(Color.argb(100, 255, 255, 255)));
        return button2;
    }

    /**
     * 设置标题
     * @param title title
     * @return tvTitle
     */
    public TextView setTitle(String title) {
        this.title = title;
        // tvTitle was found in initView, so this works right after construction, before show; the
        // text is also kept in title.
        tvTitle.setText(title);
        return tvTitle;
    }

    /**
     * 设置内容
     * @param content content
     * @return tvContent
     */
    public TextView setContent(String content) {
        this.content = content;
        // Like setTitle, this updates the view that initView found and keeps the text in content.
        tvContent.setText(content);
        return tvContent;
    }

@Override
    protected int getDialogLayoutId() {
        // Read by the BaseDialog constructor to inflate rootView, before this class's own field
        // initializers have run.
        return R.layout.dialog_dialog_alert;
    }

}
