// Stand-in: Minecraft's Scoreboard, its teams and who is on each.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_268> teams = new HashMap<>();
    private final Map<String, class_268> teamsByPlayer = new HashMap<>();

    public class_268 method_1153(String name) { return teams.get(name); }

    public class_268 method_1171(String name) {
        // A name already in use silently replaces the old team here; Minecraft's Scoreboard throws
        // instead.
        class_268 team = new class_268(name);
        teams.put(name, team);
        return team;
    }

    public boolean method_1172(String playerName, class_268 team) {
        class_268 old = teamsByPlayer.put(playerName, team);
        if (old != null) {
            old.players.remove(playerName);
        }
        team.players.add(playerName);
        return true;
    }

    public void method_1157(String playerName, class_268 team) {
        if (teamsByPlayer.get(playerName) != team) {
            throw new IllegalStateException("Player is not on team " + team.name);
        }
        teamsByPlayer.remove(playerName);
        team.players.remove(playerName);
    }

    public void method_1191(class_268 team) {
        teams.remove(team.name);
        team.players.forEach(teamsByPlayer::remove);
    }
}
