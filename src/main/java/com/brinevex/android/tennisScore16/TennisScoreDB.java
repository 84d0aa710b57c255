/*
 * Room database base class that exposes the MatchStore DAO through scoreDao, along with a shared
 * executor and a static instance slot.
 */
package com.brinevex.android.tennisScore16;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

abstract class TennisScoreDB extends RoomDatabase {

    /**
     * A fixed pool of four threads, shared by every user of this class.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(4);
    /**
     * Callback whose onCreate does nothing.
     */
    public static final RoomDatabase.Callback noOpCallback = new NoOpCallback();

    public TennisScoreDB() {
    }

    public abstract MatchStore scoreDao();

    /**
     * volatile makes a write to instance by one thread visible to threads that read it later.
     */
    public volatile static TennisScoreDB instance;

    private static class NoOpCallback extends RoomDatabase.Callback {
        @Override
        public void onCreate(SupportSQLiteDatabase db) {
        }
    }
}
