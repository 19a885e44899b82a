/*
 * Shows a three-column grid of ring clips parsed from the bundled asset voice/funny.json, previews
 * a tapped clip, and downloads one after a video ad. A download tap stores its position in
 * downloadPosition and shows the ad; fragmentAdClose then downloads that clip, saves an
 * AudioEntityVo record and clears the item's setVisiable flag, after which taps on it only stop
 * playback. playAudio and stopAudio share the mediaPlayer field, and the tap handler always stops
 * before playing; onPause and StopAudioEvent stop too, and homePlayListener is told of each
 * playback state change.
 */
package com.torvilia.car.xunjing.fragment;

import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvilia.car.xunjing.R;
import com.torvilia.car.xunjing.ad.AdFragment;
import com.torvilia.car.xunjing.adapter.Tab3Adapter;
import com.torvilia.car.xunjing.decoration.GridSpaceItemDecoration;
import com.torvilia.car.xunjing.entity.AudioEntityVo;
import com.torvilia.car.xunjing.entity.RingEntity;
import com.torvilia.car.xunjing.entity.StopAudioEvent;
import com.torvilia.car.xunjing.util.AudioUtil;
import com.torvilia.car.xunjing.util.DownloadListener;
import com.torvilia.car.xunjing.util.DownloadUtil;
import com.torvilia.car.xunjing.util.FileUtil;
import com.torvilia.car.xunjing.util.HomePlayListener;
import com.torvilia.car.xunjing.util.StringUtils;
import com.torvilia.car.xunjing.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareFragment3 extends AdFragment {
    @BindView(R.id.list1)
    RecyclerView list1;
    private Tab3Adapter adapter;
    /**
     * Position waiting for the ad to close; fragmentAdClose downloads nothing when it holds -1.
     */
    private int downloadPosition;
    private int setPosition;

    @Override
    protected void init() {
        list1.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        list1.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 10), QMUIDisplayHelper.dp2px(getContext(), 15)));
        adapter = new Tab3Adapter();
        // Parsing runs before setAdapter so the grid appears already populated; a parsing failure
        // leaves it empty.
        loadData();
        list1.setAdapter(adapter);

        adapter.setMoreListener(new Tab3Adapter.MoreListener() {
            @Override
            public void play(int pos) {
                RingEntity entity = adapter.getItem(pos);
                // Items whose flag was cleared after downloading only stop playback; others
                // replace any current player with one for their own URL.
                if (!entity.isSetVisiable()) {
                    stopAudio();
                } else {
                    stopAudio();
                    playAudio(entity.getAudiourl());
                }
            }
        });
        adapter.setDownRingListener(new Tab3Adapter.DownRingListener() {
            @Override
            public void onDownRing(int pos) {
                // Only the position is stored now; the download happens in fragmentAdClose.
                downloadPosition = pos;
                setPosition = -1;
                showVideoAd();
            }
        });
    }


    private HomePlayListener homePlayListener;

    public void setHomePlayListener(HomePlayListener homePlayListener) {
        this.homePlayListener = homePlayListener;
    }

    /**
     * Null when nothing is loaded; playAudio sets it and stopAudio releases and nulls it.
     */
    private MediaPlayer mediaPlayer = null;

    private void showSetRingDialog(int position) {
        String[] items = new String[]{"闹钟", "通知", "来电", "全部"};
        QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(getActivity());
        // Parallel to items: row which maps to types[which], and the default checked row 2 maps to
        // TYPE_RINGTONE.
        final int[] types = new int[]{RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_NOTIFICATION,
                RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_ALL};
        builder.addItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showLoading("");
                // The file must be downloaded before Utils.setRingtone can use it; success and
                // failure both dismiss the loading indicator.
                DownloadUtil.Companion.downloadFile(getActivity(), adapter.getItem(position).getAudiourl(), adapter.getItem(position).getTitle(), new DownloadListener() {
                    @Override
                    public void success(String path) {
                        hideLoading();
                        File f = new File(path);
                        Utils.setRingtone(getActivity(), types[which], f, adapter.getItem(position).getTitle());

                    }

                    @Override
                    public void fail() {
                        hideLoading();
                    }
                });
            }
        })
                .setCheckedIndex(2)
                .show();
    }

    private void playAudio(String url) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // Playback begins in the prepared callback, after prepareAsync finishes in the
            // background, so listeners hear true slightly before the clip starts.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
            // Natural end only reports stopped; the player is still held until stopAudio releases
            // it.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (homePlayListener != null) {
                        homePlayListener.playStatusChange(false);
                    }
                }
            });
            if (homePlayListener != null) {
                homePlayListener.playStatusChange(true);
            }
        } catch (IOException e) {
            e.printStackTrace();
            stopAudio();
            Toast.makeText(getActivity(), "播放失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void stopAudio() {
        if (mediaPlayer != null) {
            // Guarding stop with isPlaying leaves release to run either way; with no player the
            // method returns without notifying anyone.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            if (homePlayListener != null) {
                homePlayListener.playStatusChange(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends preview playback.
        stopAudio();
    }

    /**
     * Delivered on the main thread, matching where the player is otherwise created and released.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopEvent(StopAudioEvent event) {
        stopAudio();
    }

    @Override
    protected void fragmentAdClose() {
        // The download runs inside a post to the list, on the UI thread.
        list1.post(new Runnable() {
            @Override
            public void run() {
                if (downloadPosition != -1) {
                    showLoading("");
                    DownloadUtil.Companion.downloadFile(getActivity(), adapter.getItem(downloadPosition).getAudiourl(), adapter.getItem(downloadPosition).getTitle(), new DownloadListener() {
                        @Override
                        public void success(String path) {
                            AudioEntityVo audioEntityVo = new AudioEntityVo();
                            // Keeps only the last path segment as the name, for example
                            // /x/y/funny.mp3 becomes funny.mp3.
                            audioEntityVo.setName(path.substring(path.lastIndexOf("/") + 1));
                            audioEntityVo.setDuration(AudioUtil.getDuration(path));
                            audioEntityVo.setFileSize(FileUtil.getFileSize(path));
                            audioEntityVo.setFilePath(path);
                            // Formatting uses the duration divided by 1000; a duration of 62000
                            // gives 62.
                            audioEntityVo.setAudioTime(StringUtils.getShowTimeByDuration(audioEntityVo.getDuration() / 1000));
                            audioEntityVo.setType(1);
                            audioEntityVo.save();

                            hideLoading();
                            Toast.makeText(getActivity(), "下载成功，可在我的铃声查看", Toast.LENGTH_SHORT).show();
                            // Clearing the flag switches this item's tap to stop-only, and
                            // notifyItemChanged refreshes only that cell.
                            adapter.getItem(downloadPosition).setSetVisiable(false);
                            adapter.notifyItemChanged(downloadPosition);

                        }

                        @Override
                        public void fail() {
                            hideLoading();
                        }
                    });

                }
            }
        });

    }


    private void loadData() {
        try {
            //获得assets管理器
            AssetManager assetManager = getActivity().getAssets();
            //打开assets文件夹下的voice/funny.json文件，路径相对assets根目录
            InputStream is = assetManager.open("voice/funny.json");

            // read(data)把读取到的内容填充到data数组里
            byte[] data = new byte[is.available()];
            // One read fills a buffer sized by available(), and the bytes are then decoded as
            // UTF-8.
            is.read(data);
            is.close();
            String info = new String(data, Charset.forName("UTF-8"));

            // The TypeToken subclass captures the generic list type so Gson creates RingEntity
            // elements.
            Type listType = new TypeToken<ArrayList<RingEntity>>() {
            }.getType();
            System.out.println("url:" + info);
            adapter.setNewInstance(new Gson().fromJson(info, listType));

        } catch (Exception e) {
            // Any failure here, such as a missing asset or malformed JSON, is printed and the
            // adapter keeps no data.
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayoutId() {
        // Same layout as ShareFragment2, which must contain list1.
        return R.layout.fragment_share;
    }

}
