/*
 * Records the microphone to a cache file, plays it back at the pitch of the selected voice, and
 * copies it into the app's music folder. The record button toggles: while recorder is non-null a
 * tap stops recording, otherwise audio permission is requested with startRecord as the callback.
 * recorder and player are the shared state. Playback and saving refuse while recording or when no
 * recording file exists. onPause stops both, so the microphone and the player are released when
 * the screen goes to the background.
 */
package com.torvilia.car.xunjing.fragment;

import android.Manifest;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.PlaybackParams;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvilia.car.xunjing.R;
import com.torvilia.car.xunjing.ad.AdFragment;
import com.torvilia.car.xunjing.adapter.VoiceAdapter;
import com.torvilia.car.xunjing.util.MyPermissionsUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class VoiceChangeFragment extends AdFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.ib_record)
    ImageView record;
    @BindView(R.id.c_time)
    Chronometer tvTime;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.iv_rec)
    ImageView iv_rec;
    @BindView(R.id.recycler_voice)
    RecyclerView recycler_voice;

    // 各个声音的音调: 原声, 女声, 男声, 娃娃音, 怪兽
    private static final float[] PITCHES = {1.0f, 1.5f, 0.75f, 2.0f, 0.5f};

    private VoiceAdapter voiceAdapter;
    private MediaRecorder recorder;
    private MediaPlayer player;
    /**
     * A single fixed cache path, so each new recording replaces the previous one, while saving
     * copies it into a new file.
     */
    private File recordFile;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voice_change;
    }

    @Override
    protected void init() {
        topBar.setTitle("变声器");
        List<Integer> voices = new ArrayList<>();
        // One placeholder icon per pitch gives a one-row grid with exactly PITCHES.length items,
        // so the checked position indexes PITCHES directly.
        for (float ignored : PITCHES) {
            voices.add(R.mipmap.ic_empty);
        }
        voiceAdapter = new VoiceAdapter(voices);
        recycler_voice.setLayoutManager(new GridLayoutManager(getContext(), PITCHES.length));
        recycler_voice.setAdapter(voiceAdapter);
        voiceAdapter.setOnItemClickListener((adapter, view, position) -> voiceAdapter.updateCheck(position));
        iv_rec.setOnClickListener(view -> playRecord());
        iv_save.setOnClickListener(view -> saveRecord());
    }

    @OnClick(R.id.ib_record)
    public void recordClick(View view) {
        if (recorder != null) {
            stopRecord();
            return;
        }
        MyPermissionsUtils.requestPermissionsTurn(mActivity, this::startRecord, Manifest.permission.RECORD_AUDIO);
    }

    private void startRecord() {
        // Any playback stops first, so playback and recording never run together.
        stopPlay();
        recordFile = new File(mContext.getCacheDir(), "record.m4a");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(recordFile.getAbsolutePath());
        // prepare and start come after the source, format, encoder and file setters, the order
        // MediaRecorder requires. On failure the recorder is released and set to null, so the next
        // tap tries to record again instead of trying to stop.
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            recorder.release();
            recorder = null;
            showErrorTip(record, "录音失败");
            return;
        }
        // The chronometer counts from this moment and shows the length of the recording.
        tvTime.setBase(SystemClock.elapsedRealtime());
        tvTime.start();
    }

    private void stopRecord() {
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, for
            // example when stop follows start almost at once.
            recorder.stop();
        } catch (RuntimeException e) {
            // 还没录到声音: 文件不可用
            recordFile.delete();
        }
        // Released and set to null on both paths; recordClick and the play and save checks rely on
        // that null to tell that recording has ended.
        recorder.release();
        recorder = null;
        tvTime.stop();
    }

    private void playRecord() {
        // Also refuses while recording, since the file is only complete after stop.
        if (recordFile == null || !recordFile.exists() || recorder != null) {
            showNormalTip(iv_rec, "请先录音");
            return;
        }
        stopPlay();
        player = new MediaPlayer();
        try {
            player.setDataSource(recordFile.getAbsolutePath());
            player.prepare();
            // The pitch comes from the checked voice; with item 3 checked it is 2.0, which plays
            // the recording an octave higher.
            player.setPlaybackParams(new PlaybackParams().setPitch(PITCHES[voiceAdapter.getCheckPosition()]));
            player.start();
        } catch (IOException e) {
            // stopPlay releases the half-prepared player so it does not linger.
            stopPlay();
            showErrorTip(iv_rec, "播放失败");
        }
    }

    private void stopPlay() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void saveRecord() {
        if (recordFile == null || !recordFile.exists() || recorder != null) {
            showNormalTip(iv_save, "请先录音");
            return;
        }
        // The timestamp in the name means each save creates a new file instead of overwriting an
        // earlier one.
        File saveFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC),
                "录音_" + System.currentTimeMillis() + ".m4a");
        // Both streams close automatically; data is copied 8 KB at a time until read returns -1.
        try (InputStream in = new FileInputStream(recordFile); OutputStream out = new FileOutputStream(saveFile)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            showErrorTip(iv_save, "保存失败");
            return;
        }
        showSuccessTip(iv_save, "已保存录音到 " + saveFile.getAbsolutePath());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends a recording in progress through stopRecord, keeping what was
        // captured, and then releases the player.
        if (recorder != null) {
            stopRecord();
        }
        stopPlay();
    }
}
