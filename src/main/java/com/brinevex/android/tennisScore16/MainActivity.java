package com.brinevex.android.tennisScore16;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.brinevex.android.tennisScore.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The scoreboard. A tap on a player's side scores a point for that player; Fault and Ace record the
 * serve of the point. Each closed game, set and match is stored in the background.
 */
public class MainActivity extends AppCompatActivity {
    /** Read from the default shared preferences at start; the settings screen changes it. */
    public static MatchSettings settings;
    public static RestartTimerHelper restartHelper;
    /** The board of the match being played; times on the SystemClock.elapsedRealtime base. */
    public static Match match;
    public static Stats stats;
    /** The help screen's language: bg, en, es or ru. */
    public static String languageCode;

    private static final String[] POINTS = {"0", "15", "30", "40"};
    private static final int[] SCORE = {R.id.scoreA, R.id.scoreB};
    private static final int[] GAMES = {R.id.gamesA, R.id.gamesB};
    private static final int[] SETS = {R.id.setsA, R.id.setsB};
    private static final int[] SERVE = {R.id.serveA, R.id.serveB};

    public final MainActivity self = this;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AlertDialog dialog;
    public MatchRepository repository;
    /** The highest match id that LastMatchUpdater has shown. */
    public int matchId;
    public boolean timerRunning;
    /** The first serve of the coming point was a fault. */
    public boolean fault;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        String language = Locale.getDefault().getLanguage();
        languageCode = Arrays.asList("bg", "es", "ru").contains(language) ? language : "en";
        settings = new MatchSettings(PreferenceManager.getDefaultSharedPreferences(this));
        MatchRepository.eventListener = new EventPoster(this);
        TimerFace.host = new TimerCallbackAdapter(this);
        repository = new MatchRepository(getApplication());
        TennisScoreDB.executor.execute(new ReadSettingsTask(repository));

        findViewById(R.id.NameA).setOnClickListener(AddNameDialogClickListener.INSTANCE);
        findViewById(R.id.NameB).setOnClickListener(NameDialogClickListener.INSTANCE);
        findViewById(R.id.newMatch).setOnClickListener(new ResetButtonListener(this));
        findViewById(R.id.scoreA).setOnClickListener(view -> point(0, false, false));
        findViewById(R.id.scoreB).setOnClickListener(view -> point(1, false, false));
        findViewById(R.id.ace).setOnClickListener(view -> point(server(), true, false));
        findViewById(R.id.fault).setOnClickListener(view -> onFault());
        findViewById(R.id.undo).setOnClickListener(view -> undo());
        findViewById(R.id.reset).setOnClickListener(new ResetClickListener(this));
        findViewById(R.id.restart).setOnClickListener(view -> new AlertDialog.Builder(self, R.style.AlertDialog)
                .setTitle(R.string.restart).setMessage(R.string.restart_message)
                .setPositiveButton(R.string.ok, new RestartTimerClickListener(restartHelper))
                .setNegativeButton(R.string.no, NoOpDialogClickListener.INSTANCE).show());
        findViewById(R.id.timer).setOnClickListener(view -> startTimer(2));

        restartHelper = new RestartTimerHelper();
        match = new Match();
        stats = new Stats();
        showBoard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The add-match screen takes the repository's events while it is open.
        MatchRepository.eventListener = new EventPoster(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> screen;
        int id = item.getItemId();
        if (id == R.id.settings) screen = MatchParams.class;
        else if (id == R.id.statistics) screen = Statistics.class;
        else if (id == R.id.matches) screen = ViewMatchesActivity.class;
        else if (id == R.id.help) screen = HelpScreen.class;
        else return super.onOptionsItemSelected(item);
        startActivity(new Intent(this, screen));
        return true;
    }

    /** Closes the open dialog, if any; only one is kept. */
    public static void dismissDialog(MainActivity activity) {
        if (activity.dialog != null) activity.dialog.dismiss();
    }

    /** A name dialog was answered: the keyboard it showed goes away. */
    public static void onNameEntered(MainActivity activity) {
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /** Both names are entered: they are kept for the settings and statistics screens. */
    public void onNamesComplete() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("nameA", settings.nameA)
                .putString("nameB", settings.nameB).apply();
    }

    public void showMessage(final int msgResourceId, String message) {
        if (message == null) {
            message = "";
        }
        Toast.makeText(self, getResources().getString(msgResourceId) + " " + message, Toast.LENGTH_LONG).show();
    }

    public void setTimerVisible(boolean visible) {
        findViewById(R.id.timer).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Called by TimerFace as it closes. */
    public void onTimerClosed(boolean showControl) {
        timerRunning = false;
        setTimerVisible(showControl && !settings.timerEnabled);
    }

    /** Opens TimerFace: 1 game rest, 2 service time, 3 set rest. */
    public void startTimer(int timerType) {
        timerRunning = true;
        setTimerVisible(false);
        Intent intent = new Intent(this, TimerFace.class).putExtra("timerType", timerType);
        handler.post(new StartActivityRunnable(this, intent));
    }

    public void setScoring(boolean enabled) {
        for (int id : new int[] {R.id.scoreA, R.id.scoreB, R.id.fault, R.id.ace}) findViewById(id).setEnabled(enabled);
    }

    /** The side, 0 for A and 1 for B, that serves the coming point. */
    public int server() {
        int gameServer = (settings.firstService == 'B' ? 1 : 0) + match.gamesPlayed;
        Game game = match.currentSet.currentGame;
        // In a tie-break the first point is served once, then each player serves two.
        if (game.tieBreak) gameServer += (game.points[0] + game.points[1] + 1) / 2;
        return gameServer % 2;
    }

    /** A first fault waits for the second serve; a second one is a double fault. */
    public void onFault() {
        if (fault) {
            point(1 - server(), false, true);
        } else {
            fault = true;
            showBoard();
        }
    }

    /** Scores a point for side (0 A, 1 B); ace and doubleFault tell how the serve ended it. */
    public void point(int side, boolean ace, boolean doubleFault) {
        Snapshot before = new Snapshot();
        restartHelper.history.push(before);
        int server = server();
        Game game = match.currentSet.currentGame;
        if (!fault) {
            game.firsts[server]++;
            if (server == 0) stats.firstServesA++; else stats.firstServesB++;
        }
        if (ace) {
            game.aces[server]++;
            if (server == 0) stats.acesA++; else stats.acesB++;
        }
        if (doubleFault) {
            game.doubles[server]++;
            if (server == 0) stats.doubleFaultsA++; else stats.doubleFaultsB++;
        }
        fault = false;
        stats.totalPoints++;
        if (side == 0) stats.pointsA++;
        game.points[side]++;
        int mine = game.points[side];
        if (mine >= (game.tieBreak ? 7 : 4) && mine - game.points[1 - side] >= 2) endGame(side, before.closed[side]);
        restartHelper.changeFlags = before.closed;
        showBoard();
    }

    /**
     * Stores the game won by side and opens the next game, set or ends the match; closed gets what
     * was closed: game, set, match.
     */
    private void endGame(int side, boolean[] closed) {
        long now = SystemClock.elapsedRealtime();
        char letter = side == 0 ? 'A' : 'B';
        MatchSet set = match.currentSet;
        Game game = set.currentGame;
        List<Runnable> tasks = new ArrayList<>();
        closed[0] = true;
        stats.previousGameElapsed = now - game.startTime;
        tasks.add(new InsertScoreTask(repository, letter, set.number, game.number, game.points[side],
                game.points[1 - side], stats.previousGameElapsed, game.firsts[0], game.firsts[1], game.aces[0],
                game.aces[1], game.doubles[0], game.doubles[1]));
        set.games[side]++;
        match.gamesPlayed++;
        tasks.add(new UpdateScoreTask(repository, letter, set.games[0], set.games[1], set.number, now - set.startTime));
        int mine = set.games[side];
        int other = set.games[1 - side];
        int timerType = 0;
        set.currentGame = new Game(game.number + 1, mine == 6 && other == 6);
        if (mine >= 6 && mine - other >= 2 || mine == 7 && other == 6) {
            closed[1] = true;
            stats.previousSetElapsed = now - set.startTime;
            match.setScores.add(set.games.clone());
            if (++match.sets[side] == (settings.bestOfFive ? 3 : 2)) {
                closed[2] = true;
                stats.stopped = true;
                stats.totalElapsed = now - match.startTime;
                stats.setElapsed = stats.previousSetElapsed;
                stats.gameElapsed = stats.previousGameElapsed;
                tasks.add(new UpdateGameTimeTask(repository, stats.totalElapsed, letter, match.sets[0],
                        match.sets[1]));
                setScoring(false);
            } else {
                match.currentSet = new MatchSet(set.number + 1);
                tasks.add(new InitialScoreTask(repository, set.number + 1));
                timerType = 3;
            }
        } else {
            tasks.add(new CreateGameTask(repository, set.number, game.number + 1));
            // Players change ends after each odd game of a set.
            if ((mine + other) % 2 == 1) timerType = 1;
        }
        // One executor task keeps the point's writes in order.
        TennisScoreDB.executor.execute(() -> {
            for (Runnable task : tasks) task.run();
        });
        if (timerType != 0 && settings.timerEnabled) startTimer(timerType);
    }

    /** Takes the last point back; MatchPointRunnable reopens in the database what it closed. */
    public void undo() {
        if (restartHelper.history.isEmpty()) return;
        Snapshot last = restartHelper.history.pop();
        match = last.match;
        stats = last.stats;
        fault = last.fault;
        restartHelper.changeFlags = last.closed;
        TennisScoreDB.executor.execute(new MatchPointRunnable(repository, 1));
        setScoring(true);
        showBoard();
    }

    public void showBoard() {
        Game game = match.currentSet.currentGame;
        int server = server();
        for (int side = 0; side < 2; side++) {
            int mine = game.points[side];
            int other = game.points[1 - side];
            String points = game.tieBreak ? String.valueOf(mine)
                    : mine >= 3 && other >= 3 ? (mine > other ? "AD" : "40") : POINTS[mine];
            ((TextView) findViewById(SCORE[side])).setText(points);
            ((TextView) findViewById(GAMES[side])).setText(String.valueOf(match.currentSet.games[side]));
            ((TextView) findViewById(SETS[side])).setText(String.valueOf(match.sets[side]));
            TextView serve = findViewById(SERVE[side]);
            serve.setText(fault ? R.string.second_serve : R.string.serve);
            serve.setVisibility(side == server && !stats.stopped ? View.VISIBLE : View.INVISIBLE);
        }
        StringBuilder setScores = new StringBuilder();
        for (int[] games : match.setScores) setScores.append(games[0]).append('-').append(games[1]).append("  ");
        handler.post(new TextUpdater(this, findViewById(R.id.setScores), setScores.toString().trim()));
    }

    /** The match settings; times in milliseconds, the preferences hold seconds. */
    public final class MatchSettings {
        public final MainActivity mainActivity = MainActivity.this;
        public String nameA;
        public String nameB;
        public boolean bestOfFive;
        public char firstService;
        public boolean timerEnabled;
        public long serviceTime;
        public long gameRest;
        public long setRest;

        MatchSettings(SharedPreferences preferences) {
            nameA = preferences.getString("nameA", getString(R.string.no_name));
            nameB = preferences.getString("nameB", getString(R.string.no_name));
            bestOfFive = preferences.getBoolean("3x5", false);
            firstService = preferences.getString("service", "A").charAt(0);
            timerEnabled = preferences.getBoolean("Timer", false);
            serviceTime = Long.parseLong(preferences.getString("serviceTime", "25")) * 1000;
            gameRest = Long.parseLong(preferences.getString("gameRest", "90")) * 1000;
            setRest = Long.parseLong(preferences.getString("setRest", "120")) * 1000;
        }
    }

    /** Keeps the points for undo and starts matches over. */
    public final class RestartTimerHelper {
        public final MainActivity activity = MainActivity.this;
        /** What the last point closed for player A and B: its game, its set, the match. */
        public boolean[][] changeFlags = new boolean[2][3];
        public final ArrayDeque<Snapshot> history = new ArrayDeque<>();

        /** Clears the board to 0-0; scoring waits for New Match. */
        public void reset() {
            match = new Match();
            stats = new Stats();
            history.clear();
            changeFlags = new boolean[2][3];
            fault = false;
            setScoring(false);
            findViewById(R.id.newMatch).setEnabled(true);
            showBoard();
        }

        /** Clears the board and starts the match; MatchStartRunnable opens it in the database. */
        public RestartTimerHelper start() {
            reset();
            findViewById(R.id.newMatch).setEnabled(false);
            setScoring(true);
            TennisScoreDB.executor.execute(new MatchStartRunnable(repository, 1));
            return this;
        }
    }

    /** The board before a point, and what that point closed for A and B. */
    public final class Snapshot {
        final Match match = MainActivity.match.copy();
        final Stats stats = MainActivity.stats.copy();
        final boolean fault = MainActivity.this.fault;
        final boolean[][] closed = new boolean[2][3];
    }

    public static final class Match {
        public long startTime = SystemClock.elapsedRealtime();
        public int[] sets = new int[2];
        /** The games of each finished set, A's first. */
        public List<int[]> setScores = new ArrayList<>();
        public int gamesPlayed;
        public MatchSet currentSet = new MatchSet(1);

        /** The new set's clocks start when the set rest ends. */
        public void onSetRestEnd() {
            currentSet.startTime = SystemClock.elapsedRealtime();
            currentSet.onGameRestEnd();
        }

        Match copy() {
            Match copy = new Match();
            copy.startTime = startTime;
            copy.sets = sets.clone();
            copy.setScores = new ArrayList<>(setScores);
            copy.gamesPlayed = gamesPlayed;
            copy.currentSet = currentSet.copy();
            return copy;
        }
    }

    public static final class MatchSet {
        public final int number;
        public long startTime = SystemClock.elapsedRealtime();
        public int[] games = new int[2];
        public Game currentGame = new Game(1, false);

        MatchSet(int number) {
            this.number = number;
        }

        public boolean isNewSet() {
            return games[0] + games[1] == 0;
        }

        /** The game after a changeover starts its clock when the rest ends. */
        public void onGameRestEnd() {
            currentGame.startTime = SystemClock.elapsedRealtime();
        }

        MatchSet copy() {
            MatchSet copy = new MatchSet(number);
            copy.startTime = startTime;
            copy.games = games.clone();
            copy.currentGame = currentGame.copy();
            return copy;
        }
    }

    /** A game's points and its first serves in, aces and double faults, index 0 for A. */
    public static final class Game {
        public final int number;
        public final boolean tieBreak;
        public long startTime = SystemClock.elapsedRealtime();
        public int[] points = new int[2];
        public int[] firsts = new int[2];
        public int[] aces = new int[2];
        public int[] doubles = new int[2];

        Game(int number, boolean tieBreak) {
            this.number = number;
            this.tieBreak = tieBreak;
        }

        Game copy() {
            Game copy = new Game(number, tieBreak);
            copy.startTime = startTime;
            copy.points = points.clone();
            copy.firsts = firsts.clone();
            copy.aces = aces.clone();
            copy.doubles = doubles.clone();
            return copy;
        }
    }

    /** What the statistics screen shows; once the match is stopped its clocks show the elapsed times. */
    public static final class Stats implements Cloneable {
        public boolean stopped;
        public long totalElapsed;
        public long gameElapsed;
        public long previousGameElapsed;
        public long setElapsed;
        public long previousSetElapsed;
        public int totalPoints;
        public int pointsA;
        public int firstServesA;
        public int firstServesB;
        public int acesA;
        public int acesB;
        public int doubleFaultsA;
        public int doubleFaultsB;

        Stats copy() {
            try {
                return (Stats) clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
