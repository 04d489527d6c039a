/*
 * Tests ProgressDialog: its rootView is itself a ProgressBar set directly as the window content,
 * the window keeps WRAP_CONTENT width, and the dialog can be garbage-collected once its Activity
 * is destroyed.
 */
package com.sellevan.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import java.lang.ref.WeakReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogTest {
    @Test
    public void showsProgressLayoutAtItsOwnWidth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressDialog dialog = ProgressDialog.getInstance(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.rootView instanceof ProgressBar);
        // android.R.id.content is the dialog window's content frame. Its first child being
        // rootView means the bar was set as the content view without a wrapper.
        assertSame(dialog.rootView, ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, dialog.getWindow().getAttributes().width);
    }

    @Test
    public void finishedActivityDoesNotKeepItsDialog() throws InterruptedException {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // The test keeps only a weak reference, so the dialog is collected only if nothing else
        // still holds it after the Activity is destroyed.
        WeakReference<ProgressDialog> dialog = new WeakReference<>(ProgressDialog.getInstance(controller.get()));
        controller.destroy();
        // System.gc() is only a request, so the loop retries up to 50 times with a 10 ms pause,
        // about half a second in all, before the final check.
        for (int i = 0; i < 50 && dialog.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(dialog.get());
    }
}
