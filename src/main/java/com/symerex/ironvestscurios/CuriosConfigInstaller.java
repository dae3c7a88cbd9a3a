/*
 * Adds the vest slot declaration to curios-common.toml in the Forge config directory. install
 * creates the file, with a three-line comment header and the slot line, when it is absent.
 * Otherwise it reads every line and uses findSlotsLine to find the first uncommented slots
 * assignment, then either replaces that one line in place or appends the header and slot line at
 * the end. Each write goes through writeAtomically. IO failures are printed rather than thrown.
 */
package com.symerex.ironvestscurios;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Installs or updates the Iron Vests slot in Curios' common config.
 *
 * <p>This deliberately edits only the {@code slots} declaration and preserves all unrelated lines
 * exactly.
 */
final class CuriosConfigInstaller {
    /**
     * HEADER_1 to HEADER_3 are always written together, directly above SLOT_LINE, both when the
     * file is created and when the block is appended.
     */
    private static final String HEADER_1 = "#List of slots to create or modify.";
    private static final String HEADER_2 =
            "#See documentation for syntax: https://docs.illusivesoulworks.com/curios/configuration#slot-configuration";
    private static final String HEADER_3 = "#";
    /**
     * Compared whole against the trimmed existing slots line, so a difference in spacing or any
     * extra entries in the array counts as a mismatch, and the whole line is replaced.
     */
    private static final String SLOT_LINE =
            "slots = [\"id=vest;size=1;operation=SET;order=20;add_cosmetic=false;use_native_gui=true;render_toggle=true;drop_rule=DEFAULT\"]";

    private CuriosConfigInstaller() {}

    static void install() {
        Path configFile = FMLPaths.CONFIGDIR.get().resolve("curios-common.toml");

        try {
            Files.createDirectories(configFile.getParent());

            // First-run path; the trailing empty string makes the file end with a blank line after
            // the slot line.
            if (!Files.exists(configFile)) {
                writeAtomically(configFile, List.of(HEADER_1, HEADER_2, HEADER_3, SLOT_LINE, ""));
                System.out.println("[Iron Vests Compatibility Curios] Created config/curios-common.toml with the Vest slot.");
                return;
            }

            // Copied into an ArrayList so the set and add calls below work on a list this method
            // owns.
            List<String> lines = new ArrayList<>(Files.readAllLines(configFile, StandardCharsets.UTF_8));
            int slotsLine = findSlotsLine(lines);

            if (slotsLine >= 0) {
                // Already correct, so this returns before writing; the file is not rewritten and
                // no update message is printed.
                if (SLOT_LINE.equals(lines.get(slotsLine).trim())) {
                    return;
                }
                // Only this line changes, and it keeps its original position, so any section it
                // sits in is kept.
                lines.set(slotsLine, SLOT_LINE);
            } else {
                // Adds a blank separator only when the file has content and does not already end
                // blank. For example, ["a=1"] becomes ["a=1", "", header 1, header 2, header 3,
                // SLOT_LINE].
                if (!lines.isEmpty() && !lines.get(lines.size() - 1).isBlank()) {
                    lines.add("");
                }
                lines.add(HEADER_1);
                lines.add(HEADER_2);
                lines.add(HEADER_3);
                lines.add(SLOT_LINE);
            }

            writeAtomically(configFile, lines);
            System.out.println("[Iron Vests Compatibility Curios] Updated config/curios-common.toml with the Vest slot. Restart Minecraft once if this was the first launch.");
        } catch (IOException exception) {
            System.err.println("[Iron Vests Compatibility Curios] Could not update config/curios-common.toml: " + exception.getMessage());
            exception.printStackTrace();
        }
    }

    /**
     * Returns the index of the first non-comment line whose trimmed text is "slots", optional
     * whitespace, then "=". It returns -1 if there is none. "  slots=[...]" matches; "#slots =
     * ..." is skipped; "slots_extra = 1" fails because "_" is neither whitespace nor "=".
     */
    private static int findSlotsLine(List<String> lines) {
        for (int index = 0; index < lines.size(); index++) {
            String trimmed = lines.get(index).trim();
            if (trimmed.startsWith("#")) {
                continue;
            }
            if (trimmed.matches("slots\\s*=.*")) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Writes the lines to a sibling "<name>.tmp" file and then moves it over the destination,
     * replacing it.
     */
    private static void writeAtomically(Path destination, List<String> lines) throws IOException {
        Path temporary = destination.resolveSibling(destination.getFileName() + ".tmp");
        Files.write(temporary, lines, StandardCharsets.UTF_8);
        try {
            Files.move(temporary, destination, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException atomicMoveUnavailable) {
            Files.move(temporary, destination, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
