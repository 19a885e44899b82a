/*
 * A record for one downloaded audio file. Setters fill the fields, and save inserts them as a row
 * of the audio table in xunjing.db through a private SQLiteOpenHelper, which creates that table
 * the first time the database is opened.
 */
package com.torvilia.car.xunjing.entity;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torvilia.car.xunjing.App;

/**
 * 下载的铃声, 存在应用自己的数据库 xunjing.db 的 audio 表中
 */
public class AudioEntityVo {
    /**
     * -1 until a successful save. It is also the value insert returns on failure, so save's result
     * is read from it.
     */
    private long id = -1;
    private String name;
    private int duration;
    private long fileSize;
    private String filePath;
    private String audioTime;
    private int type;

    public void setName(String name) {
        this.name = name;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * id is not among the values, so calling save twice inserts two rows.
     */
    public boolean save() {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("duration", duration);
        values.put("fileSize", fileSize);
        values.put("filePath", filePath);
        values.put("audioTime", audioTime);
        values.put("type", type);
        // A new helper is opened for each save and closed in finally. App.getContext() must
        // already be set.
        DbHelper helper = new DbHelper(App.getContext());
        try {
            // insert returns the new row id, or -1 on error. An exception from getWritableDatabase
            // still passes through the finally block, so the helper is closed.
            id = helper.getWritableDatabase().insert("audio", null, values);
        } finally {
            helper.close();
        }
        return id != -1;
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            // Schema version 1. onUpgrade is empty, so raising this number would not alter an
            // existing table.
            super(context, "xunjing.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The id column is assigned by SQLite on insert.
            db.execSQL("CREATE TABLE audio (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, duration INTEGER,"
                    + " fileSize INTEGER, filePath TEXT, audioTime TEXT, type INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
