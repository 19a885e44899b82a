/*
 * Walks the app's start-up chain one screen at a time. Each activity is built and set up, its
 * window and any showing dialog are printed and captured, and then the loop waits for the next
 * started-activity intent to build the following screen. The chain ends when no activity is
 * started within 100 polls. show renders a view tree to a PNG, and printTexts walks the same tree
 * recursively, printing only views that are shown and on screen.
 */
package com.torvilia.car.xunjing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.torvilia.car.xunjing.activity.StartActivity;
import com.torvilia.car.xunjing.view.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric, its host: `mvn test -Dtest=AppStart` (add -Dagree=true to tap the consent
 * dialog's agree). Starts the server of stubs/, creates StartActivity and then each activity the app starts; prints
 * each screen's visible texts and saves its screenshot under target/screens/. Surefire's default includes skip it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestServer.start();
        new File("target/screens").mkdirs();
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // n prefixes each name, so screenshots sort in the order visited; a dialog shares the
        // number of its activity.
        for (int n = 1; activity != null; n++) {
            show(n + "-" + activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                show(n + "-" + dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView());
                // Only a showing PrivacyDialog is answered, and only when the agree system
                // property is true. Otherwise the dialog stays open and the loop simply waits for
                // a next activity.
                if (dialog instanceof PrivacyDialog && Boolean.getBoolean("agree")) {
                    System.out.println("(agree pressed)");
                    dialog.findViewById(R.id.btn_agree).performClick();
                }
            }
            Intent next = null;
            // Up to 100 rounds, each a real 20 ms sleep plus 50 ms of main looper time, which is
            // about 2 s of wall time and 5 s of simulated time. The real sleep lets work on other
            // threads progress before the looper runs.
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // The next activity is built from the recorded intent itself, so its extras reach it.
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void show(String name, View root) throws Exception {
        System.out.println("== " + name);
        printTexts(root);
        // Math.max keeps the bitmap at least 1x1, because createBitmap rejects a width or height
        // of 0 from a view that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot " + file);
    }

    private static void printTexts(View view) {
        // Skips hidden views together with their subtrees, and any view with no visible part on
        // screen.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // QMUIQQFaceView is not a TextView, so its text is read separately.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof QMUIQQFaceView ? ((QMUIQQFaceView) view).getText() : null;
        if (text != null && text.length() > 0) {
            System.out.println("   " + text);
        }
        // The tab titles are printed in brackets, read from the segment's tab list.
        if (view instanceof QMUITabSegment) {
            for (int i = 0; i < ((QMUITabSegment) view).getTabCount(); i++) {
                System.out.println("   [" + ((QMUITabSegment) view).getTab(i).getText() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
