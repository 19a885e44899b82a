/*
 * Robolectric tests of the sound board tabs, sound download, ringtone setting and the voice
 * changer. Each test starts from a cleared EventBus default and a create listener that collects
 * every MediaPlayer into players, then builds MainActivity through setup; tearDown pauses, stops
 * and destroys it. TestServer.start() is called before the download tests, and the expected bytes
 * are read from files under stubs/server/data. RingtoneStore is registered under MediaStore's
 * authority for Utils.setRingtone. Private helpers switch tabs, lay out lists to reach rows, read
 * Glide's target model and poll the main looper.
 */
package com.torvilia.car.xunjing;

import static com.torvilia.car.xunjing.MediaTestSupport.answerPermission;
import static com.torvilia.car.xunjing.MediaTestSupport.showsText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.torvilia.car.xunjing.adapter.Tab3Adapter;
import com.torvilia.car.xunjing.adapter.VoiceAdapter;
import com.torvilia.car.xunjing.ad.AdConfig;
import com.torvilia.car.xunjing.entity.ApiConfig;
import com.torvilia.car.xunjing.entity.RingEntity;
import com.torvilia.car.xunjing.fragment.HomeFrament;
import com.torvilia.car.xunjing.fragment.ShareFragment;
import com.torvilia.car.xunjing.fragment.ShareFragment2;
import com.torvilia.car.xunjing.fragment.ShareFragment3;
import com.torvilia.car.xunjing.fragment.VoiceChangeFragment;
import com.torvilia.car.xunjing.util.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Sound board, sound download, ringtone and voice changer (jobs 5 to 8). */
@RunWith(RobolectricTestRunner.class)
public class SoundsTest {
    /**
     * Every MediaPlayer created during the test, in creation order; tests read the last entry for
     * the player of their latest tap, or index 0 for the first one made.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        // a fresh EventBus: screens of earlier tests are still subscribed to the gate's ADCloseEvent
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Set before the activity is built, so players created during startup are collected too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        // Takes the activity through pause, stop and destroy before the next test builds its own.
        controller.pause().stop().destroy();
    }

    @Test
    public void eachSoundTabListsItsJsonAndPlaysAndStops() throws Exception {
        HomeFrament home = find(main.getSupportFragmentManager(), HomeFrament.class);
        ImageView indicator = home.getView().findViewById(R.id.iv_static);
        // Asset names for sub-tabs 0, 1 and 2, read as voice/<name>.json.
        String[] files = {"car", "man", "funny"};
        for (int tab = 0; tab < 3; tab++) {
            RecyclerView list = soundList(tab);
            List<RingEntity> sounds = new Gson().fromJson(new InputStreamReader(main.getAssets().open("voice/" + files[tab] + ".json")),
                    new TypeToken<List<RingEntity>>() {}.getType());
            // The list must hold every JSON entry, and row i must show title i.
            assertEquals(sounds.size(), list.getAdapter().getItemCount());
            for (int i = 0; i < sounds.size(); i++) {
                assertEquals(sounds.get(i).getTitle(), ((TextView) item(list, i).findViewById(R.id.tv_title)).getText().toString());
            }
            // only the sound's absolute url on the app's server is known to the host's media player
            DataSource served = DataSource.toDataSource(ApiConfig.baseUrl + sounds.get(0).getAudiourl());
            // MediaInfo(10000, 2000) means 10 s long with a 2 s preparation delay, so the player
            // stays PREPARING until the clock moves 2000 ms.
            ShadowMediaPlayer.addMediaInfo(served, new ShadowMediaPlayer.MediaInfo(10000, 2000));
            item(list, 0).findViewById(R.id.iv_play).performClick();
            MediaPlayer player = players.get(players.size() - 1);
            assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(player).getState()); // buffering does not hold the screen
            // Moving the clock by exactly the 2000 ms delay finishes preparing; the player must
            // then have started and the indicator switched to iv_dong.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            assertEquals(served, shadowOf(player).getDataSource());
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
            assertEquals(R.mipmap.iv_dong, glideModel(indicator));

            // A second tap on the same row stops playback: the player must reach END and the
            // indicator go back to ic_jing.
            item(list, 0).findViewById(R.id.iv_play).performClick();
            idle();
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
            assertEquals(R.mipmap.ic_jing, glideModel(indicator));
        }
    }

    @Test
    public void unplayableSoundIsReleased() throws Exception {
        RecyclerView list = soundList(1);
        String url = ((Tab3Adapter) list.getAdapter()).getItem(0).getAudiourl();
        // An IOException is registered for the relative audiourl of row 0 on sub-tab 1, and the
        // tap must leave the last player created released.
        ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("unreachable"));
        item(list, 0).findViewById(R.id.iv_play).performClick();
        idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(players.size() - 1)).getState());
    }

    @Test
    public void downloadThroughGateSavesServedFileAndRow() throws Exception {
        TestServer.start();
        File saved = new File(main.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "发动机.ogg");
        // The player that reads the saved file's duration needs a MediaInfo for that exact path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.getPath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        RecyclerView list = soundList(0);
        RingEntity sound = ((Tab3Adapter) list.getAdapter()).getItem(1);
        sound.setAudiourl(sound.getAudiourl() + "?v=1"); // the name's extension comes from the path alone
        item(list, 1).findViewById(R.id.iv_down).performClick();
        // Downloading ends in a toast; it is polled because the transfer does not finish on the
        // main looper alone.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState()); // the duration's player

        // The saved bytes must equal the server's car_engine.ogg, and exactly one audio row must
        // record the saved path and name.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/sounds/car_engine.ogg")), Files.readAllBytes(saved.toPath()));
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("xunjing.db").getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            assertEquals(1, DatabaseUtils.queryNumEntries(db, "audio", "filePath = ? AND name = ?",
                    new String[]{saved.getPath(), "发动机.ogg"}));
        }
    }

    @Test
    public void secondDownloadTapLeavesNoLoadingShown() throws Exception {
        TestServer.start();
        AdConfig.adDisable = true; // the gate passes at once
        try {
            File saved = new File(main.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "发动机.ogg");
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.getPath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
            View download = item(soundList(0), 1).findViewById(R.id.iv_down);
            // Two taps in a row: two toasts mean both downloads ended, after which no dialog shown
            // may still be showing.
            download.performClick();
            download.performClick();
            waitFor(() -> ShadowToast.shownToastCount() == 2);
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                assertFalse(shown.isShowing());
            }
        } finally {
            AdConfig.adDisable = false;
        }
    }

    @Test
    public void failedDownloadStoresNothing() throws Exception {
        TestServer.start();
        RecyclerView list = soundList(0);
        ((Tab3Adapter) list.getAdapter()).getItem(0).setAudiourl(ApiConfig.baseUrl + "sounds/missing.ogg");
        item(list, 0).findViewById(R.id.iv_down).performClick();
        // The failed download is over once the latest dialog, the loading one, has been dismissed.
        waitFor(() -> {
            Dialog loading = ShadowDialog.getLatestDialog();
            return loading != null && !loading.isShowing();
        });

        // Nothing may be kept: no music file of that name, no database file at all and no toast.
        assertFalse(new File(main.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "汽车喇叭.ogg").exists());
        assertFalse(main.getDatabasePath("xunjing.db").exists());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setRingtoneMakesTheInsertedSoundTheDefault() throws Exception {
        // Registers RingtoneStore under MediaStore's authority for this test.
        Robolectric.setupContentProvider(RingtoneStore.class, MediaStore.AUTHORITY);
        File sound = new File(main.getCacheDir(), "horn.ogg");
        Files.copy(Paths.get("stubs/server/data/sounds/car_horn.ogg"), sound.toPath());

        // Setting one type must make the inserted row's uri that type's actual default and show
        // the notification toast.
        assertTrue(Utils.setRingtone(main, RingtoneManager.TYPE_NOTIFICATION, sound, "汽车喇叭"));
        assertEquals(RingtoneStore.inserted, RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_NOTIFICATION));
        assertEquals("设置通知铃声成功", ShadowToast.getTextOfLatestToast());

        // TYPE_ALL must set the same uri as ringtone, notification and alarm default.
        assertTrue(Utils.setRingtone(main, RingtoneManager.TYPE_ALL, sound, "汽车喇叭"));
        for (int type : new int[]{RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM}) {
            assertEquals(RingtoneStore.inserted, RingtoneManager.getActualDefaultRingtoneUri(main, type));
        }

        RingtoneStore.refused = true; // the store takes no row
        // Clears earlier toasts, so the null check below sees only this call.
        ShadowToast.reset();
        assertFalse(Utils.setRingtone(main, RingtoneManager.TYPE_ALARM, sound, "汽车喇叭"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voiceChangerAsksForMicRecordsPlaysInVoiceAndSaves() throws Exception {
        // Pager index 1 is the voice changer.
        VoiceChangeFragment fragment = showTab(1, VoiceChangeFragment.class);
        View root = fragment.getView();
        Chronometer time = root.findViewById(R.id.c_time);

        root.findViewById(R.id.ib_record).performClick();
        idle();
        // Before the permission is answered, the fragment's private recorder field is still null.
        assertNull(ReflectionHelpers.getField(fragment, "recorder"));
        // The grant is set on the application as well as answered on the request, so a later
        // permission check also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        answerPermission(main, Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
        ShadowMediaRecorder recorder = shadowOf((MediaRecorder) ReflectionHelpers.getField(fragment, "recorder"));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        // Chronometer's private mStarted field tells whether the timer runs: true while recording,
        // false after the second tap.
        assertTrue(ReflectionHelpers.<Boolean>getField(time, "mStarted"));
        root.findViewById(R.id.ib_record).performClick();
        idle();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertFalse(ReflectionHelpers.<Boolean>getField(time, "mStarted"));

        byte[] voice = {1, 2, 3, 4, 5};  // what the microphone gave
        // The recorder's shadow writes no audio, so these bytes are written to its output path;
        // save must copy them unchanged.
        Files.write(Paths.get(recorder.getOutputPath()), voice);
        RecyclerView voices = root.findViewById(R.id.recycler_voice);
        // Tapping row 3 must make it the check position with a yellow background, while row 0
        // stays transparent.
        item(voices, 3).performClick();
        idle();
        assertEquals(3, ((VoiceAdapter) voices.getAdapter()).getCheckPosition());
        assertEquals(Color.YELLOW, ((ColorDrawable) item(voices, 3).getBackground()).getColor());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) item(voices, 0).getBackground()).getColor());
        // The recording's path gets a 10 s MediaInfo with no delay, so playing it starts on the
        // next idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorder.getOutputPath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        root.findViewById(R.id.iv_rec).performClick();
        idle();
        MediaPlayer player = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(recorder.getOutputPath()), shadowOf(player).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        root.findViewById(R.id.iv_save).performClick();
        idle();
        File[] saved = main.getExternalFilesDir(Environment.DIRECTORY_MUSIC).listFiles();
        assertEquals(1, saved.length);
        // The one saved file must match the name pattern with digits before .m4a, hold the bytes
        // written above, and the dialog must show its full path.
        assertTrue(saved[0].getName(), saved[0].getName().matches("录音_\\d+\\.m4a"));
        assertArrayEquals(voice, Files.readAllBytes(saved[0].toPath()));
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已保存录音到 " + saved[0].getPath()));
    }

    @Test
    public void refusedMicRecordsNothingAndOffersTheSettings() {
        VoiceChangeFragment fragment = showTab(1, VoiceChangeFragment.class);
        fragment.getView().findViewById(R.id.ib_record).performClick();
        idle();
        // Denied without a grant on the application: no recorder may exist, and the dialog must
        // offer the settings action.
        answerPermission(main, Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_DENIED);
        assertNull(ReflectionHelpers.getField(fragment, "recorder"));
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去设置"));
    }

    /** The device's MediaStore as far as ringtones need it: one inserted sound, its type and bytes. */
    public static class RingtoneStore extends ContentProvider {
        /**
         * Uri of the last accepted insert, the given uri with id 1; static so the test can compare
         * defaults with it.
         */
        static Uri inserted;
        /**
         * When true, insert returns null, so the store takes no row.
         */
        static boolean refused;
        /**
         * Values of the last insert; getType and openFile read the mime type and the file path
         * from them, so both work only after an insert.
         */
        private ContentValues values;

        @Override public Uri insert(Uri uri, ContentValues values) {
            this.values = values;
            return refused ? null : (inserted = ContentUris.withAppendedId(uri, 1));
        }
        @Override public String getType(Uri uri) { return values.getAsString(MediaStore.MediaColumns.MIME_TYPE); }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opens the file named in the DATA column read-only, so reading the inserted uri
            // yields the copied sound's bytes.
            return ParcelFileDescriptor.open(new File(values.getAsString(MediaStore.MediaColumns.DATA)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Shows the home tab, switches its inner pager to the sub-tab, and returns list1 of the
     * matching ShareFragment, ShareFragment2 or ShareFragment3.
     */
    private RecyclerView soundList(int tab) {
        HomeFrament home = showTab(0, HomeFrament.class);
        ((QMUIViewPager) home.getView().findViewById(R.id.pager)).setCurrentItem(tab, false);
        idle();
        Class<?>[] tabs = {ShareFragment.class, ShareFragment2.class, ShareFragment3.class};
        return ((Fragment) find(home.getChildFragmentManager(), tabs[tab])).getView().findViewById(R.id.list1);
    }

    private <T extends Fragment> T showTab(int index, Class<T> type) {
        ((QMUIViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(index, false);
        idle();
        return find(main.getSupportFragmentManager(), type);
    }

    /**
     * First fragment of the type that fm holds; AssertionError if there is none.
     */
    private static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * Same fixed 480x1600 layout as clickItem, but returns the row view for the test to search; a
     * position past the rows that fit gives no holder.
     */
    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The image Glide was last asked to show in the view. */
    private static Object glideModel(ImageView view) {
        // Reads the private model field of the Glide target tagged on the view; in these tests it
        // is compared with drawable resource ids.
        return ReflectionHelpers.getField(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag), "model");
    }

    private static void idle() {
        // Runs only tasks already due; delayed posts wait until the clock is moved.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart, idling the main looper each pass, then asserts the
        // condition.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
