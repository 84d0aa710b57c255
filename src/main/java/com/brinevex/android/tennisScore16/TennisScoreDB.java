package com.brinevex.android.tennisScore16;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Database base class; instance is volatile so a value assigned on one thread is seen by others.
 */
abstract class TennisScoreDB extends v0.q_2 {

    /**
     * A fixed pool of four threads, shared through this static field.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(4);
    /**
     * Callback whose a() does nothing.
     */
    public static final v0.q_2.b_2 noOpCallback = new NoOpCallback();

    public TennisScoreDB() {
    }

    public abstract ScoreDao scoreDao();

    public volatile static TennisScoreDB instance;

    private static class NoOpCallback extends v0.q_2.b_2 {
        @Override
        public void a() {
        }
    }
}
