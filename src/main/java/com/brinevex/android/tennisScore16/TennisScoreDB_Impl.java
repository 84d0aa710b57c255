package com.brinevex.android.tennisScore16;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Schema for the PLAYER, Matches, SETS and GAMES tables, plus lazy access to a single ScoreDaoImpl
 * per database object.
 */
public final class TennisScoreDB_Impl extends TennisScoreDB {
    public static final int version = 0;
    /**
     * Holds the ScoreDaoImpl despite its name. It is volatile so the unlocked read in scoreDao
     * sees a fully built instance that was published under the lock.
     */
    public volatile ScoreDaoImpl playerDao;

    @Override
    public final y0.c_2 e(v0.c_2 configuration) {
        // The first hash passed after this anonymous class must equal the identity_hash written
        // into room_master_table in a. Change both together with any schema edit.
        v0.r_2 openHelper = new v0.r_2(configuration, new v0.r_2.a_2(1) {
            // Drops all four tables, so every stored row is lost. IF EXISTS keeps this from
            // failing when a table was never created.
            @Override
            public final void b(y0.b_2 db) {
                z0.a_2 database = (z0.a_2) db;
                database.f("DROP TABLE IF EXISTS `PLAYER`");
                database.f("DROP TABLE IF EXISTS `Matches`");
                database.f("DROP TABLE IF EXISTS `SETS`");
                database.f("DROP TABLE IF EXISTS `GAMES`");
                v0.q_2 roomDb = TennisScoreDB_Impl.this;
                int ignored = TennisScoreDB_Impl.version;
                List<v0.q_2.b_2> list = roomDb.f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(TennisScoreDB_Impl.this.f.get(i));
                    }
                }
            }

            @Override
            public final void c(y0.b_2 db) {
                v0.q_2 roomDb = TennisScoreDB_Impl.this;
                int ignored = TennisScoreDB_Impl.version;
                List<v0.q_2.b_2> list = roomDb.f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        TennisScoreDB_Impl.this.f.get(i).a();
                    }
                }
            }

            @Override
            public final void d(y0.b_2 db) {
                v0.q_2 roomDb = TennisScoreDB_Impl.this;
                int ignored = TennisScoreDB_Impl.version;
                roomDb.a = db;
                z0.a_2 database = (z0.a_2) db;
                database.f("PRAGMA foreign_keys = ON");
                TennisScoreDB_Impl.this.l(database);
                List<v0.q_2.b_2> list = TennisScoreDB_Impl.this.f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        TennisScoreDB_Impl.this.f.get(i).b(database);
                    }
                }
            }

            // Every statement uses IF NOT EXISTS, so running this against a database that already
            // has the tables leaves them and their rows untouched.
            @Override
            public final void a(y0.b_2 db) {
                z0.a_2 database = (z0.a_2) db;
                // PID is the INTEGER primary key, so SQLite uses it as the rowid and assigns the
                // next value when a row is inserted with PID null.
                database.f("CREATE TABLE IF NOT EXISTS `PLAYER` (`PID` INTEGER, `First` TEXT, `Father` TEXT, `Family` TEXT, PRIMARY KEY(`PID`))");
                // SQLite treats NULLs as distinct in a unique index. Two players with the same
                // First and Family but a null Father are therefore both accepted.
                database.f("CREATE UNIQUE INDEX IF NOT EXISTS `Name` ON `PLAYER` (`First`, `Father`, `Family`)");
                // Only winner and rival reference PLAYER. playerA and playerB are NOT NULL but
                // carry no foreign key, so they are never checked against PID.
                database.f("CREATE TABLE IF NOT EXISTS `Matches` (`Number` INTEGER, `Date` INTEGER NOT NULL, `playerA` INTEGER NOT NULL, `playerB` INTEGER NOT NULL, `winner` INTEGER, `rival` INTEGER, `setsWon` INTEGER, `setsLost` INTEGER, `Duration` INTEGER, `isInsertedManually` INTEGER, PRIMARY KEY(`Number`), FOREIGN KEY(`winner`) REFERENCES `PLAYER`(`PID`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`rival`) REFERENCES `PLAYER`(`PID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                database.f("CREATE INDEX IF NOT EXISTS `winner_index` ON `Matches` (`winner`)");
                database.f("CREATE INDEX IF NOT EXISTS `rival_index` ON `Matches` (`rival`)");
                // Sets are keyed by match plus set number. With foreign keys on, MatchNumber must
                // name an existing Matches row.
                database.f("CREATE TABLE IF NOT EXISTS `SETS` (`MatchNumber` INTEGER NOT NULL, `SetNumber` INTEGER NOT NULL, `winner` INTEGER, `gamesWon` INTEGER, `gamesLost` INTEGER, `Duration` INTEGER, PRIMARY KEY(`MatchNumber`, `SetNumber`), FOREIGN KEY(`MatchNumber`) REFERENCES `Matches`(`Number`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                database.f("CREATE INDEX IF NOT EXISTS `Match_Index` ON `SETS` (`MatchNumber`)");
                // The composite foreign key names exactly the SETS primary key columns, which
                // SQLite requires of a parent key. A game can only be stored after its set exists.
                database.f("CREATE TABLE IF NOT EXISTS `GAMES` (`MatchNumber` INTEGER NOT NULL, `SetNumber` INTEGER NOT NULL, `GameNumber` INTEGER NOT NULL, `Winner` INTEGER, `PointsWon` INTEGER, `PointsLost` INTEGER, `Duration` INTEGER, `FirstA` INTEGER, `FirstB` INTEGER, `AceA` INTEGER, `AceB` INTEGER, `DoubleA` INTEGER, `DoubleB` INTEGER, PRIMARY KEY(`MatchNumber`, `SetNumber`, `GameNumber`), FOREIGN KEY(`Winner`) REFERENCES `PLAYER`(`PID`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`MatchNumber`, `SetNumber`) REFERENCES `SETS`(`MatchNumber`, `SetNumber`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                database.f("CREATE INDEX IF NOT EXISTS `Game_Winner` ON `GAMES` (`Winner`)");
                database.f("CREATE INDEX IF NOT EXISTS `Set_Index` ON `GAMES` (`MatchNumber`, `SetNumber`)");
                database.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '108201f6fba574adc0f2f9c867168f58')");
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(y0.b_2 db) {
                x0.c_2.a(db);
            }

            // Rebuilds the expected shape of each table and compares it with what the database
            // reports. The first table that differs returns false with both shapes in the message,
            // and the tables after it are not checked.
            @Override
            public final v0.r_2.b_2 g(y0.b_2 db) {
                HashMap hashMap = new HashMap(4);
                // The third and fourth arguments follow the CREATE statements in a: the NOT NULL
                // flag and the column's position in the primary key, where 0 means not part of it.
                hashMap.put("PID", new x0.d_2.a_2("PID", "INTEGER", false, 1, null, 1));
                hashMap.put("First", new x0.d_2.a_2("First", "TEXT", false, 0, null, 1));
                hashMap.put("Father", new x0.d_2.a_2("Father", "TEXT", false, 0, null, 1));
                hashMap.put("Family", new x0.d_2.a_2("Family", "TEXT", false, 0, null, 1));
                // PLAYER declares no foreign keys, hence the empty set.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                hashSet2.add(new x0.d_2.d_3("Name", true, Arrays.asList("First", "Father", "Family"), Arrays.asList("ASC", "ASC", "ASC")));
                x0.d_2 playerExpected = new x0.d_2("PLAYER", hashMap, hashSet, hashSet2);
                x0.d_2 playerFound = x0.d_2.a(db, "PLAYER");
                if (!playerExpected.equals(playerFound)) {
                    return new v0.r_2.b_2(false, "PLAYER(com.brinevex.android.tennisScore16.Player).\n Expected:\n" + playerExpected + "\n Found:\n" + playerFound);
                }
                HashMap hashMap2 = new HashMap(10);
                hashMap2.put("Number", new x0.d_2.a_2("Number", "INTEGER", false, 1, null, 1));
                hashMap2.put("Date", new x0.d_2.a_2("Date", "INTEGER", true, 0, null, 1));
                hashMap2.put("playerA", new x0.d_2.a_2("playerA", "INTEGER", true, 0, null, 1));
                hashMap2.put("playerB", new x0.d_2.a_2("playerB", "INTEGER", true, 0, null, 1));
                hashMap2.put("winner", new x0.d_2.a_2("winner", "INTEGER", false, 0, null, 1));
                hashMap2.put("rival", new x0.d_2.a_2("rival", "INTEGER", false, 0, null, 1));
                hashMap2.put("setsWon", new x0.d_2.a_2("setsWon", "INTEGER", false, 0, null, 1));
                hashMap2.put("setsLost", new x0.d_2.a_2("setsLost", "INTEGER", false, 0, null, 1));
                hashMap2.put("Duration", new x0.d_2.a_2("Duration", "INTEGER", false, 0, null, 1));
                hashMap2.put("isInsertedManually", new x0.d_2.a_2("isInsertedManually", "INTEGER", false, 0, null, 1));
                HashSet hashSet3 = new HashSet(2);
                hashSet3.add(new x0.d_2.b_2("PLAYER", "NO ACTION", "NO ACTION", Arrays.asList("winner"), Arrays.asList("PID")));
                hashSet3.add(new x0.d_2.b_2("PLAYER", "NO ACTION", "NO ACTION", Arrays.asList("rival"), Arrays.asList("PID")));
                HashSet hashSet4 = new HashSet(2);
                hashSet4.add(new x0.d_2.d_3("winner_index", false, Arrays.asList("winner"), Arrays.asList("ASC")));
                hashSet4.add(new x0.d_2.d_3("rival_index", false, Arrays.asList("rival"), Arrays.asList("ASC")));
                x0.d_2 matchesExpected = new x0.d_2("Matches", hashMap2, hashSet3, hashSet4);
                x0.d_2 matchesFound = x0.d_2.a(db, "Matches");
                if (!matchesExpected.equals(matchesFound)) {
                    return new v0.r_2.b_2(false, "Matches(com.brinevex.android.tennisScore16.Matches).\n Expected:\n" + matchesExpected + "\n Found:\n" + matchesFound);
                }
                HashMap hashMap3 = new HashMap(6);
                // MatchNumber and SetNumber are key positions 1 and 2, matching PRIMARY
                // KEY(MatchNumber, SetNumber).
                hashMap3.put("MatchNumber", new x0.d_2.a_2("MatchNumber", "INTEGER", true, 1, null, 1));
                hashMap3.put("SetNumber", new x0.d_2.a_2("SetNumber", "INTEGER", true, 2, null, 1));
                hashMap3.put("winner", new x0.d_2.a_2("winner", "INTEGER", false, 0, null, 1));
                hashMap3.put("gamesWon", new x0.d_2.a_2("gamesWon", "INTEGER", false, 0, null, 1));
                hashMap3.put("gamesLost", new x0.d_2.a_2("gamesLost", "INTEGER", false, 0, null, 1));
                hashMap3.put("Duration", new x0.d_2.a_2("Duration", "INTEGER", false, 0, null, 1));
                HashSet hashSet5 = new HashSet(1);
                hashSet5.add(new x0.d_2.b_2("Matches", "NO ACTION", "NO ACTION", Arrays.asList("MatchNumber"), Arrays.asList("Number")));
                HashSet hashSet6 = new HashSet(1);
                hashSet6.add(new x0.d_2.d_3("Match_Index", false, Arrays.asList("MatchNumber"), Arrays.asList("ASC")));
                x0.d_2 setsExpected = new x0.d_2("SETS", hashMap3, hashSet5, hashSet6);
                x0.d_2 setsFound = x0.d_2.a(db, "SETS");
                if (!setsExpected.equals(setsFound)) {
                    return new v0.r_2.b_2(false, "SETS(com.brinevex.android.tennisScore16.Sets).\n Expected:\n" + setsExpected + "\n Found:\n" + setsFound);
                }
                HashMap hashMap4 = new HashMap(13);
                hashMap4.put("MatchNumber", new x0.d_2.a_2("MatchNumber", "INTEGER", true, 1, null, 1));
                hashMap4.put("SetNumber", new x0.d_2.a_2("SetNumber", "INTEGER", true, 2, null, 1));
                // GameNumber is key position 3 of the three-column GAMES key.
                hashMap4.put("GameNumber", new x0.d_2.a_2("GameNumber", "INTEGER", true, 3, null, 1));
                hashMap4.put("Winner", new x0.d_2.a_2("Winner", "INTEGER", false, 0, null, 1));
                hashMap4.put("PointsWon", new x0.d_2.a_2("PointsWon", "INTEGER", false, 0, null, 1));
                hashMap4.put("PointsLost", new x0.d_2.a_2("PointsLost", "INTEGER", false, 0, null, 1));
                hashMap4.put("Duration", new x0.d_2.a_2("Duration", "INTEGER", false, 0, null, 1));
                hashMap4.put("FirstA", new x0.d_2.a_2("FirstA", "INTEGER", false, 0, null, 1));
                hashMap4.put("FirstB", new x0.d_2.a_2("FirstB", "INTEGER", false, 0, null, 1));
                hashMap4.put("AceA", new x0.d_2.a_2("AceA", "INTEGER", false, 0, null, 1));
                hashMap4.put("AceB", new x0.d_2.a_2("AceB", "INTEGER", false, 0, null, 1));
                hashMap4.put("DoubleA", new x0.d_2.a_2("DoubleA", "INTEGER", false, 0, null, 1));
                hashMap4.put("DoubleB", new x0.d_2.a_2("DoubleB", "INTEGER", false, 0, null, 1));
                HashSet hashSet7 = new HashSet(2);
                hashSet7.add(new x0.d_2.b_2("PLAYER", "NO ACTION", "NO ACTION", Arrays.asList("Winner"), Arrays.asList("PID")));
                hashSet7.add(new x0.d_2.b_2("SETS", "NO ACTION", "NO ACTION", Arrays.asList("MatchNumber", "SetNumber"), Arrays.asList("MatchNumber", "SetNumber")));
                HashSet hashSet8 = new HashSet(2);
                hashSet8.add(new x0.d_2.d_3("Game_Winner", false, Arrays.asList("Winner"), Arrays.asList("ASC")));
                hashSet8.add(new x0.d_2.d_3("Set_Index", false, Arrays.asList("MatchNumber", "SetNumber"), Arrays.asList("ASC", "ASC")));
                x0.d_2 gamesExpected = new x0.d_2("GAMES", hashMap4, hashSet7, hashSet8);
                x0.d_2 gamesFound = x0.d_2.a(db, "GAMES");
                if (!gamesExpected.equals(gamesFound)) {
                    return new v0.r_2.b_2(false, "GAMES(com.brinevex.android.tennisScore16.Games).\n Expected:\n" + gamesExpected + "\n Found:\n" + gamesFound);
                }
                return new v0.r_2.b_2(true, null);
            }
        }, "108201f6fba574adc0f2f9c867168f58", "a0a4de904f988c1877e2a2c390710920");
        // The context must be non-null. The check throws before any helper configuration is built.
        Context context = configuration.b;
        String name = configuration.c;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        y0.c_2.b_2 helperConfig = new y0.c_2.b_2(context, name, openHelper, false);
        return configuration.a.a(helperConfig);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        // ScoreDao is the only DAO type, and it lists no dependent types.
        HashMap hashMap = new HashMap();
        hashMap.put(ScoreDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final v0.i_2 d() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // These table names must match the names used in the CREATE statements.
        return new v0.i_2(this, hashMap, hashMap2, "PLAYER", "Matches", "SETS", "GAMES");
    }

    @Override
    public final List f() {
        return Arrays.asList(new w0.b_2[0]);
    }

    @Override
    public final Set<Class<? extends w0.a_2>> g() {
        return new HashSet();
    }

    @Override
    public final ScoreDao scoreDao() {
        ScoreDaoImpl matchDao;
        // Double-checked locking. The first read skips the lock once the DAO exists, and the
        // second read inside the lock keeps two threads from each building one.
        if (this.playerDao != null) {
            return this.playerDao;
        }
        synchronized (this) {
            if (this.playerDao == null) {
                this.playerDao = new ScoreDaoImpl(this);
            }
            matchDao = this.playerDao;
        }
        return matchDao;
    }
}
