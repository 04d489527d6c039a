/*
 * Supplies the shared setup for the dialogs. The constructor records the screen size, sets a
 * default width of 70% of the screen, inflates the subclass layout with a rounded background and
 * calls initView. onCreate installs that view and, unless isAutoWith is set, applies the default
 * width to the window. Each size setter records its mode in showType, and show() applies that mode
 * again after the window is shown, so a size chosen before show() is not lost in onCreate. Helper
 * methods build the divider strips and the rounded or square backgrounds that subclasses put on
 * their views.
 */
package com.sellevan.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

@SuppressWarnings("unused")
public abstract class BaseDialog extends Dialog {
    /**
     * Size modes kept in showType. The value 0 means no mode was chosen, so show() leaves the
     * width set in onCreate.
     */
    private final static int SHOW_AUTO_WITH_HEIGHT = 1;
    private final static int SHOW_NORMAL_WITH_HEIGHT = 2;
    private final static int SHOW_FULL_WITH_HEIGHT = 3;
    private final static int SHOW_CUSTOM_WITH_HEIGHT = 4;
    private final static int SHOW_HALF_WITH = 5;
    private final static int SHOW_SIX_WITH = 6;
    private int showType = 0;

    protected Context context;
    protected View rootView;
    protected int screenWidth;// 屏幕宽度
    protected int screenHeight;// 屏幕高度
    /**
     * The window attributes last fetched by getLayoutParams; the size setters edit this object and
     * write it back to the window.
     */
    private WindowManager.LayoutParams dialogLp;
    private int dialogWidth;
    protected int customWidth, customHeight;
    /**
     * Read in pixels from a dimension resource, and also used for the corner shapes of the bottom
     * buttons.
     */
    protected float radios;//对话框圆角弧度
    /**
     * Must be set before the first show(), because onCreate reads it at that point.
     */
    protected boolean isAutoWith = false;
    protected int dividerColor = Color.parseColor("#D2D2D2");

    public BaseDialog(@NonNull Context context) {
        this(context, R.style.dialog_Dialog);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // context is stored before init() because init, initView and the drawable helpers all read
        // it.
        this.context = context;
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs during the first show(), so rootView is attached to the window only at
        // that point.
        setContentView(rootView);
        // A subclass that sets isAutoWith keeps the window's own size instead of the 70% default
        // width.
        if (!isAutoWith) {
            dialogLp = getWindow().getAttributes();
            dialogLp.width = dialogWidth;
            getWindow().setAttributes(dialogLp);
        }
    }

    /**
     * 初始化
     */
    private void init() {
        dividerColor = context.getResources().getColor(R.color.dialog_divider);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Example: a screen 1080 px wide gives a default width of 756 px.
        dialogWidth = (int) (screenWidth * 0.7);
        radios = context.getResources().getDimension(R.dimen.dialog_radios);
        // With a null parent, the root's layout_ attributes are not applied; the window size comes
        // from this class's size settings instead.
        rootView = LayoutInflater.from(context).inflate(getDialogLayoutId(), null);
        rootView.setBackgroundDrawable(getGradientDrawableRadius(context.getResources().getColor(R.color.dialog_background)));
        // Runs while a subclass constructor is still inside its super() call, so the subclass's
        // own fields are not yet initialized.
        initView();
    }

    @Override
    public void show() {
        // Does nothing when the dialog is already showing, so a second show() neither applies the
        // size again nor reruns onCreate.
        if (!isShowing()) {
            super.show();
            // super.show() creates the window and runs onCreate first, which is why the stored
            // size mode is applied afterwards and can override the width set there.
            if (showType == SHOW_AUTO_WITH_HEIGHT) {
                setAutoWithHeight();
            } else if (showType == SHOW_NORMAL_WITH_HEIGHT) {
                setNormalWithHeight();
            } else if (showType == SHOW_FULL_WITH_HEIGHT) {
                setFullWithHeight();
            } else if (showType == SHOW_CUSTOM_WITH_HEIGHT) {
                setCustomWithHeight(customWidth, customHeight);
            } else if (showType == SHOW_HALF_WITH) {
                setHalfWith();
            } else if (showType == SHOW_SIX_WITH) {
                setPercentSixWith();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 延时关闭
     */
    public void dismissDelayed() {
        // Uses a default delay of 1000 ms.
        dismissDelayed(1000);
    }

    /**
     * 延时关闭
     */
    public void dismissDelayed(long delayMillis) {
        // new Handler() binds to the Looper of the calling thread, so this must be called on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, delayMillis);
    }

    /**
     * 设置背景颜色
     */
    public void setBackground(@ColorRes int resColor) {
        // Uses the color as a plain resource background, so the rounded corners are lost;
        // setBackgroundDrawable(int) keeps them.
        rootView.setBackgroundResource(resColor);
    }

    /**
     * 设置背景颜色
     */
    public void setBackgroundDrawable(@ColorRes int resColor) {
        rootView.setBackgroundDrawable(getGradientDrawableRadius(context.getResources().getColor(resColor)));
    }

    /**
     * 设置背景
     */
    public void setBackgroundDrawable(Drawable drawable) {
        rootView.setBackgroundDrawable(drawable);
    }

    /**
     * 子类实现获取布局id
     */
    protected abstract int getDialogLayoutId();

    /**
     * 初始化布局控件
     */
    protected abstract void initView();

    /**
     * 设置分隔线颜色
     */
    @SuppressLint("ResourceAsColor")
    public void setDividerColor(@ColorRes int resColor) {
        // Only dividers created after this call use the new color, so call it before build().
        dividerColor = context.getResources().getColor(resColor);
    }

    /**
     * 自适应宽高
     */
    public void setAutoWithHeight() {
        showType = SHOW_AUTO_WITH_HEIGHT;
        // Each getLayoutParams call fetches the attributes into dialogLp again, so the
        // setAttributes that follows writes back the object just edited.
        getLayoutParams().width = WindowManager.LayoutParams.WRAP_CONTENT;
        getLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(dialogLp);
    }

    /**
     * 正常宽高
     */
    public void setNormalWithHeight() {
        showType = SHOW_NORMAL_WITH_HEIGHT;
        getLayoutParams().width = dialogWidth;
        getLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(dialogLp);
    }

    /**
     * 屏幕百分之六十宽度 自适应高
     */
    public void setPercentSixWith() {
        showType = SHOW_SIX_WITH;
        // Example: a screen 1080 px wide gives 648 px.
        getLayoutParams().width = (int) (screenWidth * 0.6);
        getLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(dialogLp);
    }
    /**
     * 屏幕一半宽度 自适应高
     */
    public void setHalfWith() {
        showType = SHOW_HALF_WITH;
        // Example: a screen 1080 px wide gives 540 px.
        getLayoutParams().width = (int) (screenWidth * 0.5);
        getLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(dialogLp);
    }

    /**
     * 全屏
     */
    public void setFullWithHeight() {
        showType = SHOW_FULL_WITH_HEIGHT;
        getLayoutParams().width = screenWidth;
        getLayoutParams().height = screenHeight;
        getWindow().setAttributes(dialogLp);
    }

    /**
     * 自定义宽高
     */
    public void setCustomWithHeight(int width, int height) {
        showType = SHOW_CUSTOM_WITH_HEIGHT;
        // Stored so that show() can apply the same size again after the window is created.
        customWidth = width;
        customHeight = height;
        getLayoutParams().width = width;
        getLayoutParams().height = height;
        setLayoutParams();
    }

    public WindowManager.LayoutParams getLayoutParams() {
        // Fetches the window's attributes again on each call, so any edit to them goes into the
        // current dialogLp.
        dialogLp = getWindow().getAttributes();
        return dialogLp;
    }

    public void setLayoutParams() {
        getWindow().setAttributes(dialogLp);
    }

    /**
     * 获取水平分隔线
     */
    protected View getHorizontalLineView() {
        View view = new View(context);
        // The width is the divider size and the height fills the parent, giving a thin upright
        // strip to place between side-by-side buttons.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.dialog_divider), ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        view.setBackgroundColor(dividerColor);
        return view;
    }

    /**
     * 获取垂直分隔线
     */
    protected View getVerticalLineView() {
        View view = new View(context);
        // The reverse of the horizontal version: full width and a height equal to the divider
        // size.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.dialog_divider));
        view.setLayoutParams(lp);
        view.setBackgroundColor(dividerColor);
        return view;
    }

    //圆角矩形
    protected GradientDrawable getGradientDrawableRadius(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(radios);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    //普通矩形
    protected GradientDrawable getGradientDrawable(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    //左下角圆角
    protected GradientDrawable getGradientDrawableBottomLeft(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);
        // The radii are x,y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the last pair rounds the bottom-left corner.
        gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, radios, radios});
        return gradientDrawable;
    }

    //右下角圆角
    protected GradientDrawable getGradientDrawableBottomRight(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);
        // Only the third pair is set, which rounds the bottom-right corner.
        gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, radios, radios, 0, 0});
        return gradientDrawable;
    }

    //下角圆角
    protected GradientDrawable getGradientDrawableBottomLeftRight(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);
        // The third and fourth pairs are set, which round both bottom corners for a button that
        // fills the bar alone.
        gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, radios, radios, radios, radios});
        return gradientDrawable;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T getViewById(@IdRes int id) {
        // The cast is unchecked: it returns null when the id is not in the layout, and a wrong
        // target type throws ClassCastException where the result is assigned.
        return (T) rootView.findViewById(id);
    }
}
