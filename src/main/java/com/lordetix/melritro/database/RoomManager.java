/*
 * Holds one eagerly created RoomManager and, under its lock, lazily builds a single DAO over a
 * SQLiteOpenHelper for works.db. The helper creates table_work on first open. The DAO inserts
 * works, deletes them by id and reads one user's works newest first, mapping each row back into a
 * TableWork. Each call gets its database handle from the helper, so no cursor stays open between
 * calls.
 */
package com.lordetix.melritro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lordetix.melritro.database.table.TableWork;
import com.melritro.app.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved-works database (one SQLite table, table_work) and its DAO. Callers reach the DAO as
 * RoomManager.instance / getInstance(), then getDatabase() (this object) and getTableWorkDao().
 */
public class RoomManager {
    public static final RoomManager instance = new RoomManager();

    private TableWorkDao tableWorkDao;

    public static RoomManager getInstance() {
        return instance;
    }

    public RoomManager getDatabase() {
        return this;
    }

    /**
     * Synchronized so that two first callers cannot build two helpers over the same file.
     */
    public synchronized TableWorkDao getTableWorkDao() {
        if (tableWorkDao == null) {
            tableWorkDao = new TableWorkDao(new Helper(MyApplication.instance));
        }
        return tableWorkDao;
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // Version 1. onCreate runs only when works.db does not yet exist.
            super(context, "works.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE table_work (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, icon_url TEXT,"
                    + " word_count INTEGER, content TEXT, create_time INTEGER, user_id INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public static class TableWorkDao {
        private final Helper helper;

        TableWorkDao(Helper helper) {
            this.helper = helper;
        }

        public long add(TableWork work) {
            ContentValues values = new ContentValues();
            values.put("title", work.getTitle());
            values.put("icon_url", work.getIconUrl());
            values.put("word_count", work.getWordCount());
            values.put("content", work.getContent());
            values.put("create_time", work.getCreateTime());
            values.put("user_id", work.getUserId());
            // insert returns the new row id, or -1 on failure. Either value is written back into
            // work.
            long id = helper.getWritableDatabase().insert("table_work", null, values);
            work.setId(id);
            return id;
        }

        public void deleteById(long id) {
            // A missing id deletes nothing and raises no error.
            helper.getWritableDatabase().delete("table_work", "id = ?", new String[]{String.valueOf(id)});
        }

        /** Newest first. */
        public List<TableWork> findByUserId(int userId) {
            List<TableWork> list = new ArrayList<>();
            // try-with-resources closes the cursor even if a column lookup throws. When no rows
            // match, the result is an empty list.
            try (Cursor c = helper.getReadableDatabase().query("table_work", null, "user_id = ?",
                    new String[]{String.valueOf(userId)}, null, null, "create_time DESC, id DESC")) {
                while (c.moveToNext()) {
                    TableWork w = new TableWork();
                    w.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                    w.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                    w.setIconUrl(c.getString(c.getColumnIndexOrThrow("icon_url")));
                    w.setWordCount(c.getInt(c.getColumnIndexOrThrow("word_count")));
                    w.setContent(c.getString(c.getColumnIndexOrThrow("content")));
                    w.setCreateTime(c.getLong(c.getColumnIndexOrThrow("create_time")));
                    w.setUserId(c.getInt(c.getColumnIndexOrThrow("user_id")));
                    list.add(w);
                }
            }
            return list;
        }
    }
}
