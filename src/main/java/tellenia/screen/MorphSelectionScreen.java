/*
 * Client-side screen that lists entity types from the registry, filters them with a search box,
 * and sends the chosen type's registry id to the server in a morph_selection packet. method_25426
 * builds allEntityTypes and the widgets. onSearchChanged rebuilds filteredEntityTypes and resets
 * scroll and selection. method_25394 draws one page of that list starting at scrollOffset,
 * method_25402 turns a click into an index in it, and method_25401 moves scrollOffset. Drawing and
 * hit-testing both hard-code listStartY 70 and the same row geometry, so they must change
 * together.
 */
package tellenia.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import tellenia.MobMorphTalisman;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class MorphSelectionScreen extends class_437 {

    /**
     * Rows visible at once; with ENTRY_HEIGHT this gives a list 8 × 22 = 176 pixels tall, used for
     * drawing, click bounds and the scrollbar.
     */
    private static final int ENTRIES_PER_PAGE = 8;
    private static final int ENTRY_HEIGHT = 22;
    private static final int LIST_WIDTH = 250;

    private class_342 searchField;
    /**
     * Full candidate list built once in method_25426; every search filters from it, not from the
     * current filtered list.
     */
    private List<class_1299<?>> allEntityTypes;
    /**
     * The list that is actually drawn and clicked; scrollOffset and click indices refer to
     * positions in it.
     */
    private List<class_1299<?>> filteredEntityTypes;
    /**
     * Index of the top visible row, kept between 0 and max(0, size − 8) by onSearchChanged,
     * method_25394 and method_25401.
     */
    private int scrollOffset = 0;
    /**
     * Compared by reference to highlight its row; while null, the Morph button does nothing.
     */
    private class_1299<?> selectedType = null;

    public MorphSelectionScreen() {
        super(class_2561.method_43470("Morph Selection"));
    }

    /**
     * An empty body means this method draws nothing behind the list and widgets.
     */
    public void renderBackground(class_332 context, int mouseX, int mouseY, float delta) {
        // Don't render default background
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Collect mob entity types from the selected spawn groups
        allEntityTypes = new ArrayList<>();
        // Walks every registered class_1299 and keeps those whose method_5891 group is one of the
        // seven class_1311 constants listed.
        for (class_1299<?> type : class_7923.field_41177) {
            class_1311 spawnGroup = type.method_5891();
            if (spawnGroup == class_1311.field_6294 ||
                spawnGroup == class_1311.field_6302 ||
                spawnGroup == class_1311.field_6303 ||
                spawnGroup == class_1311.field_6300 ||
                spawnGroup == class_1311.field_24460 ||
                spawnGroup == class_1311.field_30092 ||
                spawnGroup == class_1311.field_34447) {
                allEntityTypes.add(type);
            }
        }
        // Add the player as first option
        allEntityTypes.add(0, class_1299.field_6097);
        // Remove an excluded type from the list
        allEntityTypes.remove(class_1299.field_6116);
        // Explicitly add these types in case they weren't included
        if (!allEntityTypes.contains(class_1299.field_6147)) {
            // Appended at the end only if the group filter did not already take it, so it is not
            // listed twice; field_6077 below follows the same rule.
            allEntityTypes.add(class_1299.field_6147);
        }
        if (!allEntityTypes.contains(class_1299.field_6077)) {
            allEntityTypes.add(class_1299.field_6077);
        }

        // A separate copy, so later filtering replaces this list without touching allEntityTypes.
        filteredEntityTypes = new ArrayList<>(allEntityTypes);

        int centerX = this.field_22789 / 2;
        int startY = 40;

        // Search field
        this.searchField = new class_342(this.field_22793, centerX - LIST_WIDTH / 2, startY, LIST_WIDTH, 20, class_2561.method_43470("Search..."));
        this.searchField.method_47404(class_2561.method_43470("Search mobs...").method_27692(class_124.field_1075));
        // Every text change runs onSearchChanged, which also resets the scroll position and clears
        // the selection.
        this.searchField.method_1863(this::onSearchChanged);
        this.method_37063(this.searchField);

        // Morph button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Morph!").method_27692(class_124.field_1060), button -> {
            // With nothing selected, a click leaves the screen open and sends nothing.
            if (selectedType != null) {
                // The type's registry id string is the packet's only payload; the screen closes
                // right after sending.
                class_2960 id = class_7923.field_41177.method_10221(selectedType);
                ClientPlayNetworking.send(new class_2960(MobMorphTalisman.MOD_ID, "morph_selection"), 
                        PacketByteBufs.create().method_10814(id.toString()));
                this.method_25419();
            }
        }).method_46434(centerX - 60, this.field_22790 - 50, 120, 20).method_46431());

        // Cancel button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel").method_27692(class_124.field_1061), button -> {
            this.method_25419();
        }).method_46434(centerX - 60, this.field_22790 - 28, 120, 20).method_46431());
    }

    private void onSearchChanged(String query) {
        this.scrollOffset = 0;
        // Clearing the selection keeps a type that the new filter hides from being sent by the
        // Morph button.
        this.selectedType = null;
        if (query == null || query.isEmpty()) {
            this.filteredEntityTypes = new ArrayList<>(allEntityTypes);
        } else {
            // Case-insensitive substring match against both the display name and the full id
            // string; e.g. typing "Zom" becomes "zom" and keeps any type whose name or id contains
            // it.
            String lowerQuery = query.toLowerCase();
            this.filteredEntityTypes = allEntityTypes.stream()
                    .filter(type -> {
                        class_2960 id = class_7923.field_41177.method_10221(type);
                        String name = type.method_5897().getString().toLowerCase();
                        return name.contains(lowerQuery) || id.toString().toLowerCase().contains(lowerQuery);
                    })
                    .collect(Collectors.toList());
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Title
        int titleWidth = this.field_22793.method_27525(this.field_22785);
        // Centers the text: (screen width − text width) / 2, e.g. 400 and 80 give x = 160.
        int titleX = (this.field_22789 - titleWidth) / 2;
        context.method_51439(this.field_22793, this.field_22785, titleX, 15, 0xFFFF, false); // Cyan title

        // Instructions
        class_2561 subtitle = class_2561.method_43470("Select a mob to morph into").method_27692(class_124.field_1065);
        int subtitleWidth = this.field_22793.method_27525(subtitle);
        int subtitleX = (this.field_22789 - subtitleWidth) / 2;
        context.method_51439(this.field_22793, subtitle, subtitleX, 27, 0xFFD700, false);

        // List area
        int centerX = this.field_22789 / 2;
        int listStartY = 70;
        int listX = centerX - LIST_WIDTH / 2;

        // Draw list background
        context.method_25294(listX - 5, listStartY - 5, listX + LIST_WIDTH + 5, listStartY + (ENTRIES_PER_PAGE * ENTRY_HEIGHT) + 5, 0x80000000);

        // Calculate visible entries
        int maxScroll = Math.max(0, filteredEntityTypes.size() - ENTRIES_PER_PAGE);
        // Pulls back an offset left too large after the list shrank; e.g. 20 types give maxScroll
        // 12, so an offset of 15 becomes 12.
        scrollOffset = Math.min(scrollOffset, maxScroll);

        // Draw entries
        for (int i = 0; i < ENTRIES_PER_PAGE && (i + scrollOffset) < filteredEntityTypes.size(); i++) {
            // Row i shows filtered index i + scrollOffset; the loop stops early when fewer than 8
            // entries remain.
            class_1299<?> type = filteredEntityTypes.get(i + scrollOffset);
            int entryY = listStartY + (i * ENTRY_HEIGHT);

            boolean isSelected = type == selectedType;
            // The hover band stops 2 pixels short of the row height, matching the gap left between
            // row backgrounds.
            boolean isHovered = mouseX >= listX && mouseX <= listX + LIST_WIDTH && mouseY >= entryY && mouseY <= entryY + ENTRY_HEIGHT - 2;

            // Selection color wins over hover color.
            int bgColor = isSelected ? 0xFF4488FF : (isHovered ? 0xFF333355 : 0xFF222222);
            context.method_25294(listX, entryY, listX + LIST_WIDTH, entryY + ENTRY_HEIGHT - 2, bgColor);

            // Draw entity name and ID
            String displayName = type.method_5897().getString();
            class_2960 id = class_7923.field_41177.method_10221(type);
            
            // Name in white
            context.method_51439(this.field_22793, class_2561.method_43470(displayName), listX + 5, entryY + 3, 0xFFFFFF, false);
            // ID below the name
            context.method_51439(this.field_22793, class_2561.method_43470(id.toString()).method_27692(class_124.field_1075), listX + 5, entryY + 12, 0x66CCFF, false);
        }

        // Draw scroll indicator if needed
        if (filteredEntityTypes.size() > ENTRIES_PER_PAGE) {
            int scrollbarX = listX + LIST_WIDTH + 2;
            int scrollbarHeight = ENTRIES_PER_PAGE * ENTRY_HEIGHT;
            // Thumb length is proportional to the visible share but at least 20 pixels; e.g. 40
            // types give 176 × 8 / 40 = 35.
            int thumbHeight = Math.max(20, scrollbarHeight * ENTRIES_PER_PAGE / filteredEntityTypes.size());
            // Inside this branch size exceeds 8, so maxScroll is at least 1 and the divisor cannot
            // be zero; e.g. 40 types, offset 16: 70 + 141 × 16 / 32 = 140.
            int thumbY = listStartY + (scrollbarHeight - thumbHeight) * scrollOffset / maxScroll;
            context.method_25294(scrollbarX, listStartY, scrollbarX + 4, listStartY + scrollbarHeight, 0xFF444444);
            context.method_25294(scrollbarX, thumbY, scrollbarX + 4, thumbY + thumbHeight, 0xFFAAAAAA);
        }

        // Show selected entity name
        if (selectedType != null) {
            String selectedText = "Selected: " + selectedType.method_5897().getString();
            int selectedTextWidth = this.field_22793.method_1727(selectedText);
            // Centered from the plain string's width and placed 65 pixels above the screen's
            // bottom edge.
            context.method_51439(this.field_22793, class_2561.method_43470(selectedText).method_27692(class_124.field_1054), centerX - selectedTextWidth / 2, this.field_22790 - 65, 0xFFFF00, false);
        }

        // Called last, so whatever the superclass draws lands on top of the list painted above.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int centerX = this.field_22789 / 2;
        int listStartY = 70;
        int listX = centerX - LIST_WIDTH / 2;

        // The bottom edge uses <, so y = 246 (70 + 176) is outside; a click in a row's 2-pixel gap
        // still selects that row.
        if (mouseX >= listX && mouseX <= listX + LIST_WIDTH && mouseY >= listStartY && mouseY < listStartY + (ENTRIES_PER_PAGE * ENTRY_HEIGHT)) {
            // Integer row from the pixel offset plus scrollOffset; e.g. mouseY 115 with offset 4
            // gives 45 / 22 = 2, so index 6.
            int clickedIndex = (int) ((mouseY - listStartY) / ENTRY_HEIGHT) + scrollOffset;
            // Clicks on empty rows below a short list fall through to the superclass.
            if (clickedIndex >= 0 && clickedIndex < filteredEntityTypes.size()) {
                selectedType = filteredEntityTypes.get(clickedIndex);
                return true;
            }
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    public boolean method_25401(double mouseX, double mouseY, double amount) {
        int maxScroll = Math.max(0, filteredEntityTypes.size() - ENTRIES_PER_PAGE);
        // Each wheel unit moves three rows, backwards for positive amounts, then clamps to
        // 0..maxScroll; e.g. offset 5 and amount 1 give 2, and the cast truncates a fractional
        // result such as 3.5 to 3.
        scrollOffset = (int) Math.max(0, Math.min(maxScroll, scrollOffset - amount * 3));
        // Returns true even when the offset did not change, so every wheel event is reported as
        // handled.
        return true;
    }

    public boolean method_25421() {
        return false; // Don't pause the game
    }
}
