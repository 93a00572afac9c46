/*
 * Keeps the server-side morph state in one static map keyed by player UUID. morphPlayer applies
 * the field_5905 effect and spawns a "shell" entity of the chosen type at the player. It puts the
 * player and the shell on a team named "ums_" plus the player's method_5845 string, then records
 * the shell's UUID. tickMorphedPlayers, when given a world, re-applies the effect and copies the
 * player's position, rotation and velocity onto each shell. It calls respawnShell when a shell's
 * UUID no longer resolves. unmorphPlayer and onPlayerDisconnect remove the map entry, team and
 * shell.
 */
package tellenia;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_270;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_7923;

public class MorphManager {
    /**
     * A plain HashMap with at most one entry per player UUID. An entry exists only after
     * morphPlayer has fully succeeded, and it is removed by unmorphPlayer or onPlayerDisconnect.
     */
    private static final Map<UUID, MorphData> morphedPlayers = new HashMap<>();

    /**
     * entityTypeId is fixed for the morph's lifetime. shellEntityUuid changes whenever
     * respawnShell replaces the shell. wasFlying is read back only by unmorphPlayer.
     */
    public static class MorphData {
        public final class_2960 entityTypeId;
        public UUID shellEntityUuid;
        public boolean wasFlying;

        public MorphData(class_2960 entityTypeId) {
            this.entityTypeId = entityTypeId;
            this.shellEntityUuid = null;
            this.wasFlying = false;
        }
    }

    public static boolean isMorphed(class_1657 player) {
        return morphedPlayers.containsKey(player.method_5667());
    }

    public static MorphData getMorphData(class_1657 player) {
        return morphedPlayers.get(player.method_5667());
    }

    /**
     * Returns false without touching anything if the player already has an entry, so a second
     * morph never replaces the first one. The player has to unmorph first.
     */
    public static boolean morphPlayer(class_3222 player, class_2960 entityTypeId) {
        if (isMorphed(player)) {
            return false; // Already morphed
        }

        class_1299<?> entityType = class_7923.field_41177.method_10223(entityTypeId);
        if (entityType == null) {
            return false;
        }

        class_3218 world = player.method_51469();
        MorphData data = new MorphData(entityTypeId);

        // 1. Grant Invisibility & save flight state
        data.wasFlying = player.method_31549().field_7479;
        // Duration Integer.MAX_VALUE with amplifier 0; tickMorphedPlayers re-adds this same effect
        // whenever it is missing.
        player.method_6092(new class_1293(
                class_1294.field_5905,
                Integer.MAX_VALUE,
                0,
                false,
                false,
                false
        ));

        // 2. Spawn the "shell" entity copying player position
        class_2338 playerPos = player.method_24515();
        class_1297 shell = entityType.method_5888(world, null, null, playerPos, class_3730.field_16462, false, false);
        // The effect is removed again on this failure path so that a failed spawn leaves the
        // player as before and with no map entry.
        if (shell == null) {
            player.method_6016(class_1294.field_5905);
            return false;
        }

        // Move shell to player's exact location and match rotation
        shell.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
        shell.method_36456(player.method_36454());
        shell.method_36457(player.method_36455());
        // These three flags are set at spawn. tickMorphedPlayers re-asserts method_5875 and
        // method_5684 every time it runs, but not method_5803.
        shell.method_5684(true);
        shell.method_5875(true);
        shell.method_5803(true);

        // Disable AI for mob shells
        if (shell instanceof class_1308 shellMob) {
            shellMob.method_5977(true);
            shellMob.method_35054(true);
        }

        // Add tags for identification
        shell.method_5780("morph_shell");
        shell.method_5780("morph_owner_" + player.method_5845());

        // Add entity to world
        world.method_8649(shell);

        // Put player and shell on a shared scoreboard team
        class_269 scoreboard = world.method_14170();
        String teamName = "ums_" + player.method_5845();
        class_268 team = scoreboard.method_1153(teamName);
        // An existing team with this name is reused as it is, and only a newly created team gets
        // method_1145 set.
        if (team == null) {
            team = scoreboard.method_1171(teamName);
            team.method_1145(class_270.class_271.field_1435);
        }
        // The player joins under its method_5477 name string and the shell under its method_5845
        // string. unmorphPlayer and onPlayerDisconnect remove members with these same keys, so
        // they must stay in step.
        scoreboard.method_1172(player.method_5477().getString(), team);
        scoreboard.method_1172(shell.method_5845(), team);

        // Track data
        data.shellEntityUuid = shell.method_5667();
        // The entry is stored only after the shell has been spawned and teamed, so an early return
        // above never leaves a half-built entry.
        morphedPlayers.put(player.method_5667(), data);

        // Play epic transformation effect
        world.method_43128(
                null,
                player.method_23317(),
                player.method_23318(),
                player.method_23321(),
                MobMorphTalisman.TRANSFORMATION_SOUND,
                class_3419.field_15248,
                1.0F,
                1.0F
        );

        // 60 particles spread 0.6 on each axis at speed 0.2, centered 0.5 above the player's base;
        // unmorphing uses smaller counts.
        world.method_14199(
                class_2398.field_11220,
                player.method_23317(),
                player.method_23323(0.5),
                player.method_23321(),
                60,
                0.6,
                0.6,
                0.6,
                0.2
        );

        world.method_14199(
                class_2398.field_11207,
                player.method_23317(),
                player.method_23323(0.5),
                player.method_23321(),
                80,
                0.8,
                1.0,
                0.8,
                0.01
        );

        MobMorphTalisman.LOGGER.info("Player {} morphed into {}", player.method_5477().getString(), entityTypeId);
        return true;
    }

    public static boolean unmorphPlayer(class_3222 player) {
        // The entry is removed first, so a repeated call returns false and the entry is gone even
        // when the shell can no longer be found.
        MorphData data = morphedPlayers.remove(player.method_5667());
        if (data == null) {
            return false;
        }

        class_3218 world = player.method_51469();

        // 1. Remove shell entity
        if (data.shellEntityUuid != null) {
            // The shell is looked up by its stored UUID; a null result skips the shell's team
            // removal and its discard but still lets the team be removed.
            class_1297 shell = world.method_14190(data.shellEntityUuid);
            class_269 scoreboard = world.method_14170();
            String teamName = "ums_" + player.method_5845();
            class_268 team = scoreboard.method_1153(teamName);

            if (team != null) {
                // Each removal is wrapped because the name may already be off the team; a failure
                // is ignored so that the team is still removed.
                try { scoreboard.method_1157(player.method_5477().getString(), team); } catch (Exception ignored) {}
                if (shell != null) {
                    try { scoreboard.method_1157(shell.method_5845(), team); } catch (Exception ignored) {}
                }
                scoreboard.method_1191(team);
            }

            if (shell != null) {
                shell.method_31472();
            }
        }

        // 2. Remove Invisibility
        player.method_6016(class_1294.field_5905);

        // 3. Restore flight state
        if (!data.wasFlying && player.method_31549().field_7479) {
            player.method_31549().field_7479 = false;
            player.method_7355();
        }

        // 4. Unmorph effects
        world.method_43128(
                null,
                player.method_23317(),
                player.method_23318(),
                player.method_23321(),
                MobMorphTalisman.TRANSFORMATION_SOUND,
                class_3419.field_15248,
                1.0F,
                0.8F
        );

        // 40 and 60 particles here against 60 and 80 when morphing.
        world.method_14199(
                class_2398.field_11220,
                player.method_23317(),
                player.method_23323(0.5),
                player.method_23321(),
                40,
                0.5,
                0.5,
                0.5,
                0.2
        );

        world.method_14199(
                class_2398.field_11207,
                player.method_23317(),
                player.method_23323(0.5),
                player.method_23321(),
                60,
                0.7,
                0.9,
                0.7,
                0.01
        );

        MobMorphTalisman.LOGGER.info("Player {} unmorphed", player.method_5477().getString());
        return true;
    }

    /**
     * Entries whose player method_18470 does not find in this world are skipped, so each world
     * only drives its own players' shells. The loop never adds or removes map entries, and
     * respawnShell only changes the MorphData object, so iterating the entry set stays valid.
     */
    public static void tickMorphedPlayers(class_3218 world) {
        for (Map.Entry<UUID, MorphData> entry : morphedPlayers.entrySet()) {
            UUID playerUuid = entry.getKey();
            MorphData data = entry.getValue();

            class_1657 player = world.method_18470(playerUuid);
            // The pattern also binds serverPlayer, which respawnShell needs.
            if (player == null || !(player instanceof class_3222 serverPlayer)) {
                continue;
            }

            // Ensure invisibility remains
            if (!player.method_6059(class_1294.field_5905)) {
                player.method_6092(new class_1293(class_1294.field_5905, Integer.MAX_VALUE, 0, false, false, false));
            }

            // Resolve shell reference and synchronize movement
            if (data.shellEntityUuid != null) {
                class_1297 shell = world.method_14190(data.shellEntityUuid);
                if (shell != null) {
                    // 1. Match position and rotation
                    shell.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
                    shell.method_36456(player.method_36454());
                    shell.method_36457(player.method_36455());
                    
                    // 2. Copy head and body rotations if it's a living entity
                    if (shell instanceof class_1309 livingShell) {
                        livingShell.method_5847(player.method_5791());
                        livingShell.method_5636(player.method_43078());
                    }

                    // 3. Sync velocity
                    if (player.method_18798().method_1027() < 1.0E-6) {
                        shell.method_18800(0.0, 0.0, 0.0);
                    } else {
                        shell.method_18799(player.method_18798());
                    }

                    // 4. Maintain shell states
                    shell.method_5875(true);
                    shell.method_5684(true);

                } else {
                    // Shell entity was lost; respawn it
                    respawnShell(serverPlayer, data);
                }
            }
        }
    }

    /**
     * Repeats morphPlayer's spawn, flags, tags and team steps for the stored entity type. If the
     * type or the spawn is null it returns without changes, so the old UUID stays and the next
     * tick tries again.
     */
    private static void respawnShell(class_3222 player, MorphData data) {
        class_3218 world = player.method_51469();
        class_1299<?> entityType = class_7923.field_41177.method_10223(data.entityTypeId);
        if (entityType == null) {
            return;
        }

        class_2338 playerPos = player.method_24515();
        class_1297 newShell = entityType.method_5888(world, null, null, playerPos, class_3730.field_16462, false, false);
        if (newShell == null) {
            return;
        }

        newShell.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
        newShell.method_36456(player.method_36454());
        newShell.method_36457(player.method_36455());
        newShell.method_5684(true);
        newShell.method_5875(true);
        newShell.method_5803(true);

        if (newShell instanceof class_1308 shellMob) {
            shellMob.method_5977(true);
            shellMob.method_35054(true);
        }

        newShell.method_5780("morph_shell");
        newShell.method_5780("morph_owner_" + player.method_5845());

        world.method_8649(newShell);

        // Re-assign scoreboard team
        class_269 scoreboard = world.method_14170();
        String teamName = "ums_" + player.method_5845();
        class_268 team = scoreboard.method_1153(teamName);
        if (team == null) {
            team = scoreboard.method_1171(teamName);
            team.method_1145(class_270.class_271.field_1435);
        }
        // The player is normally still on this team from the morph, so a failure when re-adding it
        // is ignored; the shell is then added as usual.
        try { scoreboard.method_1172(player.method_5477().getString(), team); } catch (Exception ignored) {}
        scoreboard.method_1172(newShell.method_5845(), team);

        // Storing the new UUID is what lets the next tick find this shell instead of respawning
        // again.
        data.shellEntityUuid = newShell.method_5667();
    }

    /**
     * Runs whether or not the player is morphed. It removes the effect and any team with this
     * player's name even when there is no map entry, and it takes the shell off the team before
     * discarding it.
     */
    public static void onPlayerDisconnect(class_3222 player) {
        // Remove invisibility effect immediately when logging out
        player.method_6016(class_1294.field_5905);

        MorphData data = morphedPlayers.remove(player.method_5667());
        class_3218 world = player.method_51469();
        
        class_269 scoreboard = world.method_14170();
        String teamName = "ums_" + player.method_5845();
        class_268 team = scoreboard.method_1153(teamName);

        if (data != null && data.shellEntityUuid != null) {
            class_1297 shell = world.method_14190(data.shellEntityUuid);
            if (shell != null) {
                if (team != null) {
                    try { scoreboard.method_1157(shell.method_5845(), team); } catch (Exception ignored) {}
                }
                shell.method_31472();
            }
        }

        if (team != null) {
            try { scoreboard.method_1157(player.method_5477().getString(), team); } catch (Exception ignored) {}
            scoreboard.method_1191(team);
        }
    }

    /**
     * Returns the map's live key set rather than a copy, so callers see later morphs and unmorphs,
     * and removing through it changes the map.
     */
    public static Iterable<UUID> getMorphedPlayerUuids() {
        return morphedPlayers.keySet();
    }
}
