// Stand-in for the Bukkit API's Objective: its scores are keyed by the entry's text.
package org.bukkit.scoreboard;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
    private final Map<String, Score> scores = new LinkedHashMap<>();
    private DisplaySlot slot;
    private String displayName;

    public DisplaySlot getDisplaySlot() {
        return slot;
    }

    /**
     * Unlike Bukkit, this does not clear the slot on whichever objective already holds it.
     */
    public void setDisplaySlot(DisplaySlot slot) {
        this.slot = slot;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Score getScore(String entry) {
        return scores.computeIfAbsent(entry, Score::new);
    }

    public Collection<Score> getScores() {
        return scores.values();
    }
}
