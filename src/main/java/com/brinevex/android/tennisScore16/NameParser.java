/*
 * Runs as a task that turns a full name into a PlayerRecord and hands it, with its slot, to the
 * repository's savePlayer. It first counts space-separated parts, stopping at three, and then
 * splits the name by that count. The split works differently for each count, as the branches below
 * show. A name of one part is kept whole.
 */
package com.brinevex.android.tennisScore16;

/**
 * Splits a player name into up to three parts and passes the result and slot to savePlayer.
 */
public final class NameParser implements Runnable {
    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        String name = this.name;
        int slot = this.slot;
        // Count the space-separated parts of the name, stopping at three
        boolean afterSpace = false;
        int wordCount = 1;
        for (int i = 0; i < name.length(); i++) {
            if (name.charAt(i) == ' ') {
                if (!afterSpace) {
                    // Reaching three ends the loop with afterSpace still false, which is the
                    // starting state the three-part split below relies on.
                    if (++wordCount == 3) {
                        break;
                    }
                    afterSpace = true;
                }
            } else {
                afterSpace = false;
            }
        }
        MatchRepository repository;
        PlayerRecord player;
        if (wordCount != 1) {
            if (wordCount != 2) {
                if (wordCount != 3) {
                    return;
                }
                // Three parts: the text before the first space, the text between the first and
                // second, and the rest, its words one space apart. For example, "Ann Marie Lee"
                // gives "Ann", "Marie", "Lee", and "Ana de la Cruz" gives "Ana", "de", "la Cruz".
                StringBuilder firstBuilder = new StringBuilder();
                StringBuilder secondBuilder = new StringBuilder();
                StringBuilder thirdBuilder = new StringBuilder();
                String first = null;
                String second = null;
                boolean firstDone = false;
                boolean secondDone = false;
                for (int i = 0; i < name.length(); i++) {
                    char c = name.charAt(i);
                    if (c == ' ') {
                        if (!afterSpace) {
                            if (!firstDone) {
                                first = firstBuilder.toString();
                                firstDone = true;
                            } else if (!secondDone) {
                                second = secondBuilder.toString();
                                secondDone = true;
                            } else {
                                thirdBuilder.append(c);
                            }
                            afterSpace = true;
                        }
                    } else {
                        if (!firstDone) {
                            firstBuilder.append(c);
                        } else if (!secondDone) {
                            secondBuilder.append(c);
                        } else {
                            thirdBuilder.append(c);
                        }
                        afterSpace = false;
                    }
                }
                // trim drops a trailing space, so "Ann Marie Lee " still gives "Lee".
                String third = thirdBuilder.toString().trim();
                repository = mainActivity.repository;
                player = new PlayerRecord(null, first, second, third);
            } else {
                // Two parts: the text before the first space, and everything after it with all
                // spaces removed. "Ann Lee " gives "Ann" and "Lee", and " Ann" gives "" and "Ann".
                StringBuilder firstBuilder = new StringBuilder();
                StringBuilder secondBuilder = new StringBuilder();
                String first = null;
                boolean firstDone = false;
                for (int i = 0; i < name.length(); i++) {
                    char c = name.charAt(i);
                    if (c == ' ') {
                        if (!firstDone) {
                            first = firstBuilder.toString();
                            firstDone = true;
                        }
                    } else if (!firstDone) {
                        firstBuilder.append(c);
                    } else {
                        secondBuilder.append(c);
                    }
                }
                String second = secondBuilder.toString().trim();
                repository = mainActivity.repository;
                player = new PlayerRecord(null, first, second, "");
            }
        } else {
            // A name without spaces, including an empty one, is stored whole with empty second and
            // third parts.
            repository = mainActivity.repository;
            player = new PlayerRecord(null, name, "", "");
        }
        // The slot passes through unchanged to savePlayer.
        repository.savePlayer(player, slot);
    }

    public NameParser(MainActivity mainActivity, String name, int slot) {
        this.activity = mainActivity;
        this.name = name;
        this.slot = slot;
    }

    public final MainActivity activity;
    public final String name;
    public final int slot;
}
