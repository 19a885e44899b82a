/*
 * Base class and static helpers shared by the media tests. Before each test a subclass gets a
 * cleared EventBus default instance, the ad holder initialised and an external storage dir
 * registered. Activities started through open are kept in a list and destroyed after the test. The
 * static helpers switch MainActivity tabs, lay out a list and click a row, deny the all-files
 * app-op, answer a runtime permission request and search a view tree for text. Other test classes
 * import these helpers without extending the class, while FakeMediaStore gives the picker two
 * picture rows.
 */
package com.torvilia.car.xunjing;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.torvilia.car.xunjing.activity.PickerMediaActivity;
import com.torvilia.car.xunjing.ad.TTAdManagerHolder;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the meme / video / picker tests; the ad SDK is set up as LauncherActivity does. */
@RunWith(RobolectricTestRunner.class)
public abstract class MediaTestSupport {

    /**
     * Controllers of the activities started through open, in start order; destroyScreens destroys
     * each after the test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void initAdSdkAndStorage() throws ReflectiveOperationException {
        // a fresh EventBus: screens other tests left alive would take this test's ADCloseEvent
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // The field is private, so it must be made accessible before it is written.
        bus.setAccessible(true);
        // With defaultInstance null, the next EventBus.getDefault call builds a new bus, so
        // subscribers from earlier tests are not on it.
        bus.set(null, null);
        TTAdManagerHolder.init(null);
        // Registers the "sdcard" directory as external storage for the tests.
        ShadowEnvironment.addExternalDir("sdcard"); // the storage that the all-files access is checked on
    }

    @After // screens leave EventBus, so the tests that follow get their own ADCloseEvent
    public void destroyScreens() {
        for (ActivityController<?> screen : screens) {
            // Destroying each screen after the test ends it, so it no longer receives events meant
            // for the next test.
            screen.destroy();
        }
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and makes the activity visible, so the returned
        // screen is already laid out on screen.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The user refuses the all-files access (MANAGE_EXTERNAL_STORAGE). */
    static void denyAllFilesAccess() {
        Application app = RuntimeEnvironment.getApplication();
        // Sets OPSTR_MANAGE_EXTERNAL_STORAGE to MODE_ERRORED for this app's uid and package, so
        // any later check of that op in the test reads as refused.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
    }

    /** Stands in for the device's MediaStore: two pictures. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Query rows come in this order, so row 0 is cat.png and row 1 is dog.png; tests compare
         * picked paths with these entries.
         */
        static final String[] PATHS = {"/sdcard/DCIM/cat.png", "/sdcard/DCIM/dog.png"};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns follow the caller's projection; selection, args and sort are ignored, so
            // every query returns both rows.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : PATHS) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // DATA gets the full path and DISPLAY_NAME its last segment, for example
                    // "/sdcard/DCIM/cat.png" gives "cat.png"; any other column gets 0.
                    row[i] = MediaStore.MediaColumns.DATA.equals(projection[i]) ? path
                            : MediaStore.MediaColumns.DISPLAY_NAME.equals(projection[i]) ? Uri.parse(path).getLastPathSegment() : 0;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static void idle() {
        // Runs the tasks already due on the main looper without moving the clock, so delayed posts
        // stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity with the tab at index shown; returns its fragment. */
    static <T extends Fragment> T showTab(MainActivity main, int index, Class<T> type) {
        ((QMUIViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(index, false);
        // Idling lets the pager attach the fragment of the new page before the fragment manager is
        // searched.
        idle();
        // Returns the first attached fragment of the type; if the index shows a different
        // fragment, the loop finds none and an AssertionError is thrown.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type + " not shown");
    }

    static void clickItem(RecyclerView list, int position) {
        // A fixed, exact 480x1600 measure and layout makes the RecyclerView bind the rows that
        // fit. Without it no view holder exists and findViewHolderForAdapterPosition returns null,
        // so the position must lie within that area.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Opens the picker as the contract's intent does, over the fake MediaStore, and waits for its rows. */
    PickerMediaActivity openPicker(Intent intent) throws InterruptedException {
        // Registers FakeMediaStore under MediaStore's authority before the picker starts, so its
        // queries reach the fake rows.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        PickerMediaActivity picker = open(PickerMediaActivity.class, intent);
        RecyclerView list = picker.findViewById(R.id.recycler_picker_media);
        // Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper each time, so
        // rows loaded off the main thread can arrive. The loop stops once the adapter has any item
        // and does not fail on timeout.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            idle();
        }
        return picker;
    }

    /** The user's answer to the activity's request for one permission. */
    static void answerPermission(Activity activity, String permission, int result) {
        // The activity must have started a request for result that asks for exactly this one
        // permission.
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertArrayEquals(new String[]{permission}, ask.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        // Answers with RESULT_OK and the names and results extras under the platform's
        // permission-request keys, so the activity's handler sees the given grant or denial.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
        idle();
    }

    static boolean showsText(View view, String text) {
        return withText(view, text) != null;
    }

    /** The view in view's tree that shows text, or null. */
    static View withText(View view, String text) {
        // contentEquals compares characters, so a Spannable or other CharSequence text matches the
        // plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        // Depth-first search in child order where the first match wins; a view that is neither a
        // matching TextView nor a ViewGroup ends its branch.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
