/*
 * Declares a four-table SQLite schema of players, matches, sets and games through Room, and
 * supplies Room with the open helper, invalidation tracker and DAO this database needs.
 * createOpenHelper wraps a RoomOpenHelper.Delegate whose callbacks create the tables, check the
 * schema found on disk against the expected one and turn on foreign keys each time a connection
 * opens. The tables chain by foreign keys: GAMES refers to SETS and PLAYER, SETS to Matches, and
 * Matches to PLAYER. scoreDao builds a single ScoreDaoImpl lazily and hands the same instance to
 * every caller.
 */
package com.brinevex.android.tennisScore16;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class TennisScoreDB_Impl extends TennisScoreDB {
    public static final int version = 0;
    /**
     * Volatile, so the unlocked read in scoreDao() sees a fully built instance that was published
     * under the lock.
     */
    public volatile ScoreDaoImpl scoreDao;

    /**
     * Builds the SupportSQLiteOpenHelper Room opens the database through; the delegate carries
     * schema version 1, and the helper uses the database name from the configuration.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash passed after this anonymous class must equal the identity_hash written
        // into room_master_table in createAllTables. Change both together with any schema edit.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                SupportSQLiteDatabase database = db;
                database.execSQL("DROP TABLE IF EXISTS `PLAYER`");
                database.execSQL("DROP TABLE IF EXISTS `Matches`");
                database.execSQL("DROP TABLE IF EXISTS `SETS`");
                database.execSQL("DROP TABLE IF EXISTS `GAMES`");
                TennisScoreDB_Impl roomDb = TennisScoreDB_Impl.this;
                List<RoomDatabase.Callback> list = roomDb.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(TennisScoreDB_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            // Passes the newly created database to each registered callback in list order; a null
            // list means no callbacks were registered.
            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                TennisScoreDB_Impl roomDb = TennisScoreDB_Impl.this;
                List<RoomDatabase.Callback> list = roomDb.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        TennisScoreDB_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            // Stores the connection in mDatabase before anything else runs, then enables foreign
            // keys, starts the invalidation tracker and finally hands the database to each
            // registered callback's onOpen.
            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                TennisScoreDB_Impl roomDb = TennisScoreDB_Impl.this;
                roomDb.mDatabase = db;
                SupportSQLiteDatabase database = db;
                database.execSQL("PRAGMA foreign_keys = ON");
                // Starts the tracker that watches the four tables named in
                // createInvalidationTracker.
                TennisScoreDB_Impl.this.internalInitInvalidationTracker(database);
                List<RoomDatabase.Callback> list = TennisScoreDB_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        TennisScoreDB_Impl.this.mCallbacks.get(i).onOpen(database);
                    }
                }
            }

            // IF NOT EXISTS on every statement lets this run against a database where some of the
            // objects already exist without failing.
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                SupportSQLiteDatabase database = db;
                // A single INTEGER primary key makes PID an alias of the rowid, so inserting a row
                // with a null PID gets the next free id.
                database.execSQL("CREATE TABLE IF NOT EXISTS `PLAYER` (`PID` INTEGER, `First` TEXT, `Father` TEXT, `Family` TEXT, PRIMARY KEY(`PID`))");
                // Unique across all three name parts: inserting the same First, Father and Family
                // twice fails, but SQLite treats NULLs as distinct, so two rows with a null Father
                // and equal other parts are both accepted.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `Name` ON `PLAYER` (`First`, `Father`, `Family`)");
                // Only winner and rival reference PLAYER; with foreign keys on and NO ACTION,
                // deleting a player still named as a winner or rival fails, while playerA and
                // playerB carry no such check.
                database.execSQL("CREATE TABLE IF NOT EXISTS `Matches` (`Number` INTEGER, `Date` INTEGER NOT NULL, `playerA` INTEGER NOT NULL, `playerB` INTEGER NOT NULL, `winner` INTEGER, `rival` INTEGER, `setsWon` INTEGER, `setsLost` INTEGER, `Duration` INTEGER, `isInsertedManually` INTEGER, PRIMARY KEY(`Number`), FOREIGN KEY(`winner`) REFERENCES `PLAYER`(`PID`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`rival`) REFERENCES `PLAYER`(`PID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                database.execSQL("CREATE INDEX IF NOT EXISTS `winner_index` ON `Matches` (`winner`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `rival_index` ON `Matches` (`rival`)");
                // The composite key numbers sets within a match: sets (7, 1) and (8, 1) can both
                // exist, but a second (7, 1) is rejected.
                database.execSQL("CREATE TABLE IF NOT EXISTS `SETS` (`MatchNumber` INTEGER NOT NULL, `SetNumber` INTEGER NOT NULL, `winner` INTEGER, `gamesWon` INTEGER, `gamesLost` INTEGER, `Duration` INTEGER, PRIMARY KEY(`MatchNumber`, `SetNumber`), FOREIGN KEY(`MatchNumber`) REFERENCES `Matches`(`Number`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                database.execSQL("CREATE INDEX IF NOT EXISTS `Match_Index` ON `SETS` (`MatchNumber`)");
                // The two-column reference to SETS is valid because it matches SETS's whole
                // primary key, so a game can only be inserted once its set row exists.
                database.execSQL("CREATE TABLE IF NOT EXISTS `GAMES` (`MatchNumber` INTEGER NOT NULL, `SetNumber` INTEGER NOT NULL, `GameNumber` INTEGER NOT NULL, `Winner` INTEGER, `PointsWon` INTEGER, `PointsLost` INTEGER, `Duration` INTEGER, `FirstA` INTEGER, `FirstB` INTEGER, `AceA` INTEGER, `AceB` INTEGER, `DoubleA` INTEGER, `DoubleB` INTEGER, PRIMARY KEY(`MatchNumber`, `SetNumber`, `GameNumber`), FOREIGN KEY(`Winner`) REFERENCES `PLAYER`(`PID`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`MatchNumber`, `SetNumber`) REFERENCES `SETS`(`MatchNumber`, `SetNumber`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                database.execSQL("CREATE INDEX IF NOT EXISTS `Game_Winner` ON `GAMES` (`Winner`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `Set_Index` ON `GAMES` (`MatchNumber`, `SetNumber`)");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Insert-or-replace on a fixed id keeps this table at exactly one row however
                // often createAllTables runs.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '108201f6fba574adc0f2f9c867168f58')");
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Builds the expected TableInfo for each table and compares it with TableInfo.read on
            // the live database, in the order PLAYER, Matches, SETS, GAMES; the first mismatch
            // returns a failure carrying both descriptions, and success needs all four to match.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap hashMap = new HashMap(4);
                // The third and fourth arguments follow the CREATE statements in createAllTables: the NOT NULL
                // flag and the column's position in the primary key, where 0 means not part of it.
                hashMap.put("PID", new TableInfo.Column("PID", "INTEGER", false, 1, null, 1));
                hashMap.put("First", new TableInfo.Column("First", "TEXT", false, 0, null, 1));
                hashMap.put("Father", new TableInfo.Column("Father", "TEXT", false, 0, null, 1));
                hashMap.put("Family", new TableInfo.Column("Family", "TEXT", false, 0, null, 1));
                // PLAYER declares no foreign keys, so its expected set is empty.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                // Must match the CREATE UNIQUE INDEX statement in name, uniqueness flag, column
                // order and sort order.
                hashSet2.add(new TableInfo.Index("Name", true, Arrays.asList("First", "Father", "Family"), Arrays.asList("ASC", "ASC", "ASC")));
                TableInfo playerExpected = new TableInfo("PLAYER", hashMap, hashSet, hashSet2);
                TableInfo playerFound = TableInfo.read(db, "PLAYER");
                // On a false result RoomOpenHelper refuses to open the database and reports this
                // message.
                if (!playerExpected.equals(playerFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "PLAYER(com.brinevex.android.tennisScore16.Player).\n Expected:\n" + playerExpected + "\n Found:\n" + playerFound);
                }
                HashMap hashMap2 = new HashMap(10);
                // Number has no NOT NULL in its DDL, so its flag is false even though it is the
                // primary key.
                hashMap2.put("Number", new TableInfo.Column("Number", "INTEGER", false, 1, null, 1));
                hashMap2.put("Date", new TableInfo.Column("Date", "INTEGER", true, 0, null, 1));
                hashMap2.put("playerA", new TableInfo.Column("playerA", "INTEGER", true, 0, null, 1));
                hashMap2.put("playerB", new TableInfo.Column("playerB", "INTEGER", true, 0, null, 1));
                hashMap2.put("winner", new TableInfo.Column("winner", "INTEGER", false, 0, null, 1));
                hashMap2.put("rival", new TableInfo.Column("rival", "INTEGER", false, 0, null, 1));
                hashMap2.put("setsWon", new TableInfo.Column("setsWon", "INTEGER", false, 0, null, 1));
                hashMap2.put("setsLost", new TableInfo.Column("setsLost", "INTEGER", false, 0, null, 1));
                hashMap2.put("Duration", new TableInfo.Column("Duration", "INTEGER", false, 0, null, 1));
                hashMap2.put("isInsertedManually", new TableInfo.Column("isInsertedManually", "INTEGER", false, 0, null, 1));
                HashSet hashSet3 = new HashSet(2);
                hashSet3.add(new TableInfo.ForeignKey("PLAYER", "NO ACTION", "NO ACTION", Arrays.asList("winner"), Arrays.asList("PID")));
                hashSet3.add(new TableInfo.ForeignKey("PLAYER", "NO ACTION", "NO ACTION", Arrays.asList("rival"), Arrays.asList("PID")));
                HashSet hashSet4 = new HashSet(2);
                hashSet4.add(new TableInfo.Index("winner_index", false, Arrays.asList("winner"), Arrays.asList("ASC")));
                hashSet4.add(new TableInfo.Index("rival_index", false, Arrays.asList("rival"), Arrays.asList("ASC")));
                TableInfo matchesExpected = new TableInfo("Matches", hashMap2, hashSet3, hashSet4);
                TableInfo matchesFound = TableInfo.read(db, "Matches");
                if (!matchesExpected.equals(matchesFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "Matches(com.brinevex.android.tennisScore16.Matches).\n Expected:\n" + matchesExpected + "\n Found:\n" + matchesFound);
                }
                HashMap hashMap3 = new HashMap(6);
                // Positions 1 and 2 follow the order of the PRIMARY KEY clause, MatchNumber first
                // and then SetNumber.
                hashMap3.put("MatchNumber", new TableInfo.Column("MatchNumber", "INTEGER", true, 1, null, 1));
                hashMap3.put("SetNumber", new TableInfo.Column("SetNumber", "INTEGER", true, 2, null, 1));
                hashMap3.put("winner", new TableInfo.Column("winner", "INTEGER", false, 0, null, 1));
                hashMap3.put("gamesWon", new TableInfo.Column("gamesWon", "INTEGER", false, 0, null, 1));
                hashMap3.put("gamesLost", new TableInfo.Column("gamesLost", "INTEGER", false, 0, null, 1));
                hashMap3.put("Duration", new TableInfo.Column("Duration", "INTEGER", false, 0, null, 1));
                HashSet hashSet5 = new HashSet(1);
                hashSet5.add(new TableInfo.ForeignKey("Matches", "NO ACTION", "NO ACTION", Arrays.asList("MatchNumber"), Arrays.asList("Number")));
                HashSet hashSet6 = new HashSet(1);
                hashSet6.add(new TableInfo.Index("Match_Index", false, Arrays.asList("MatchNumber"), Arrays.asList("ASC")));
                TableInfo setsExpected = new TableInfo("SETS", hashMap3, hashSet5, hashSet6);
                TableInfo setsFound = TableInfo.read(db, "SETS");
                if (!setsExpected.equals(setsFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "SETS(com.brinevex.android.tennisScore16.Sets).\n Expected:\n" + setsExpected + "\n Found:\n" + setsFound);
                }
                HashMap hashMap4 = new HashMap(13);
                hashMap4.put("MatchNumber", new TableInfo.Column("MatchNumber", "INTEGER", true, 1, null, 1));
                hashMap4.put("SetNumber", new TableInfo.Column("SetNumber", "INTEGER", true, 2, null, 1));
                hashMap4.put("GameNumber", new TableInfo.Column("GameNumber", "INTEGER", true, 3, null, 1));
                hashMap4.put("Winner", new TableInfo.Column("Winner", "INTEGER", false, 0, null, 1));
                hashMap4.put("PointsWon", new TableInfo.Column("PointsWon", "INTEGER", false, 0, null, 1));
                hashMap4.put("PointsLost", new TableInfo.Column("PointsLost", "INTEGER", false, 0, null, 1));
                hashMap4.put("Duration", new TableInfo.Column("Duration", "INTEGER", false, 0, null, 1));
                hashMap4.put("FirstA", new TableInfo.Column("FirstA", "INTEGER", false, 0, null, 1));
                hashMap4.put("FirstB", new TableInfo.Column("FirstB", "INTEGER", false, 0, null, 1));
                hashMap4.put("AceA", new TableInfo.Column("AceA", "INTEGER", false, 0, null, 1));
                hashMap4.put("AceB", new TableInfo.Column("AceB", "INTEGER", false, 0, null, 1));
                hashMap4.put("DoubleA", new TableInfo.Column("DoubleA", "INTEGER", false, 0, null, 1));
                hashMap4.put("DoubleB", new TableInfo.Column("DoubleB", "INTEGER", false, 0, null, 1));
                HashSet hashSet7 = new HashSet(2);
                hashSet7.add(new TableInfo.ForeignKey("PLAYER", "NO ACTION", "NO ACTION", Arrays.asList("Winner"), Arrays.asList("PID")));
                // The two column lists pair by position, so GAMES.MatchNumber maps to
                // SETS.MatchNumber and GAMES.SetNumber to SETS.SetNumber.
                hashSet7.add(new TableInfo.ForeignKey("SETS", "NO ACTION", "NO ACTION", Arrays.asList("MatchNumber", "SetNumber"), Arrays.asList("MatchNumber", "SetNumber")));
                HashSet hashSet8 = new HashSet(2);
                hashSet8.add(new TableInfo.Index("Game_Winner", false, Arrays.asList("Winner"), Arrays.asList("ASC")));
                hashSet8.add(new TableInfo.Index("Set_Index", false, Arrays.asList("MatchNumber", "SetNumber"), Arrays.asList("ASC", "ASC")));
                TableInfo gamesExpected = new TableInfo("GAMES", hashMap4, hashSet7, hashSet8);
                TableInfo gamesFound = TableInfo.read(db, "GAMES");
                if (!gamesExpected.equals(gamesFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "GAMES(com.brinevex.android.tennisScore16.Games).\n Expected:\n" + gamesExpected + "\n Found:\n" + gamesFound);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "108201f6fba574adc0f2f9c867168f58", "a0a4de904f988c1877e2a2c390710920");
        Context context = configuration.context;
        String name = configuration.name;
        // Fails before the helper configuration is built, because the builder needs the context.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(name)
                .callback(openHelper).build();
        // The configuration's factory builds the actual helper, with openHelper as its callback,
        // so table creation and schema checks run through the delegate when a connection first
        // opens.
        return configuration.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // MatchStore is the only DAO type, and it lists no dependent types.
        HashMap hashMap = new HashMap();
        hashMap.put(MatchStore.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * The two empty maps mean no shadow tables and no views, and the tracked names must match the
     * tables created in createAllTables.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "PLAYER", "Matches", "SETS", "GAMES");
    }

    /**
     * No automatic migrations are declared, so this returns an empty list.
     */
    @Override
    public final List getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Empties the four tables in one transaction, children before parents so that no foreign key
     * is broken.
     */
    @Override
    public final void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        try {
            // If any delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // every delete back.
            beginTransaction();
            database.execSQL("DELETE FROM `GAMES`");
            database.execSQL("DELETE FROM `SETS`");
            database.execSQL("DELETE FROM `Matches`");
            database.execSQL("DELETE FROM `PLAYER`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /**
     * The first check returns without locking once the DAO exists; the second check inside the
     * lock makes two threads that both saw null still build only one instance, and the local copy
     * is what gets returned.
     */
    @Override
    public final MatchStore scoreDao() {
        ScoreDaoImpl matchDao;
        if (this.scoreDao != null) {
            return this.scoreDao;
        }
        synchronized (this) {
            if (this.scoreDao == null) {
                this.scoreDao = new ScoreDaoImpl(this);
            }
            matchDao = this.scoreDao;
        }
        return matchDao;
    }
}
