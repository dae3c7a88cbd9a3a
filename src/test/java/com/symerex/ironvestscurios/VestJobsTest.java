/*
 * Checks the mod's jobs by acting as the game would: each test takes a server player from
 * VestExample.join, posts Forge events or ticks the client and player, then asserts on Curios
 * slots, chest slot, inventory, SERVER's sounds and drops, tooltip lines and recorded draws. start
 * runs once for the class: it loads everything with the first nine vests, registers the thorns
 * vest afterwards, saves the config lines and then adds a body slot to the config, which the
 * tests' players have. Static state carries between tests, so join resets the shared SERVER lists
 * and the client's sneaking each time.
 */
package com.symerex.ironvestscurios;

import static com.symerex.ironvestscurios.example.VestExample.SERVER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.symerex.ironvestscurios.client.IronVestCurioRenderer;
import com.symerex.ironvestscurios.example.VestExample;
import com.symerex.ironvestscurios.mixin.client.HeavyVestArmorModelMixin;
import com.symerex.ironvestscurios.mixin.client.HumanoidModelHeavyVestRenderMixin;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.api.event.CurioAttributeModifierEvent;
import top.theillusivec4.curios.api.event.CurioChangeEvent;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/** The jobs of the mod, started by the stand-in loader through the example's game part. */
class VestJobsTest {
    /** The thorns vest is registered only after client setup, with its own armour model. */
    static final HumanoidModel<LivingEntity> THORNS_MODEL = humanoid(0);
    /**
     * A vest whose armour model is always THORNS_MODEL; it is registered with no attribute
     * modifiers.
     */
    static final Item THORNS = new ModelledVest();
    /**
     * Config lines as loading wrote them, before the body slot is added; index 3 is the slots
     * line.
     */
    static List<String> startConfig;
    ServerPlayer player;

    static class ModelledVest extends Item implements IClientItemExtensions {
        @Override
        public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
            // The same shared instance for any wearer; one test moves its body part, a change that
            // later tests keep.
            return THORNS_MODEL;
        }
    }

    @BeforeAll
    static void start(@TempDir Path game) throws Exception {
        // The first nine ids, all but thorns_vest_chestplate, get ARMOR items; the tenth goes to
        // THORNS after loading, so it gets no Curios renderer.
        VestExample.start(game, VestExample.IRON_VESTS.subList(0, 9));
        ForgeRegistries.ITEMS.register(new ResourceLocation("iron_vests", "thorns_vest_chestplate"), THORNS);
        Path config = FMLPaths.CONFIGDIR.get().resolve("curios-common.toml");
        startConfig = Files.readAllLines(config);
        // Another mod adds a "body" slot beside the Vest slot.
        Files.writeString(config, Files.readString(config).replace("\"]", "\", \"id=body;size=1\"]"));
    }

    @BeforeEach
    void join() {
        player = VestExample.join();
        Minecraft.m_91087_().f_91074_.shiftKeyDown = true;
        SERVER.sounds.clear();
        SERVER.drops.clear();
    }

    static ItemStack stack(String path) {
        // Only stick is a minecraft id; every other path is taken as an iron_vests id.
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(path.equals("stick") ? "minecraft" : "iron_vests", path)), 1);
    }

    static String name(ItemStack stack) {
        // The id's path alone, e.g. iron_vest_chestplate, or empty.
        return stack.m_41619_() ? "empty" : ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_();
    }

    IDynamicStackHandler slot(String identifier) {
        // Stacks set here go straight into the slot; the tests tick afterwards for the mod to
        // react.
        return VestExample.slot(player, identifier).getStacks();
    }

    static PlayerInteractEvent.RightClickItem rightClick(Player clicker, boolean sneaking, ItemStack held) {
        // The sneaking flag stays set on clicker after the call; the handler may empty held, which
        // the tests then inspect.
        clicker.shiftKeyDown = sneaking;
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(clicker, held);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    /** Ticks the client with the attack key up, then down (only down when {@code held}), then the server. */
    void attack(boolean held) {
        Minecraft client = Minecraft.m_91087_();
        // attack(false) gives a new press; attack(true) right after keeps the key down, the same
        // press held through another round of ticks.
        for (boolean down : held ? new boolean[] {true} : new boolean[] {false, true}) {
            client.f_91066_.f_92096_.down = down;
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
        VestExample.tick(player);
    }

    @Test
    void startWritesVestSlotIntoCuriosConfig() {
        assertEquals("#List of slots to create or modify.", startConfig.get(0));
        assertTrue(startConfig.get(3).startsWith("slots = [\"id=vest;size=1;"));
    }

    @Test
    void configIsCreatedReplacedAppendedOrLeft(@TempDir Path game) throws Exception {
        // gameDirectory is static, so it is restored in finally for the other tests.
        Path gameBefore = FMLPaths.gameDirectory;
        FMLPaths.gameDirectory = game;
        try {
            Path config = game.resolve("config/curios-common.toml");
            // Each construction of the mod rewrites the config as needed; with no file yet it is
            // created whole.
            new IronVestsCuriosRendererMod();
            String created = Files.readString(config);
            // A new file has the header comments first and ends with "#", the slots line and a
            // blank line.
            assertTrue(created.startsWith("#List of slots to create or modify.\n#See documentation") && created.endsWith("\n#\n" + startConfig.get(3) + "\n\n"));

            // The first slots line, even indented, is replaced by the mod's line; the later one is
            // left as is.
            Files.writeString(config, "a = 1\n  slots = [\"id=ring\"]\nslots = [\"id=back\"]\n");
            new IronVestsCuriosRendererMod();
            assertEquals("a = 1\n" + startConfig.get(3) + "\nslots = [\"id=back\"]\n", Files.readString(config));

            // With no slots line, the created content, stripped, is appended after a blank line.
            Files.writeString(config, "a = 1\n");
            new IronVestsCuriosRendererMod();
            assertEquals("a = 1\n\n" + created.strip() + "\n", Files.readString(config));

            // Its modified time set to 0 ms; as the file already holds the slots line, it is not
            // rewritten and the time stays 0.
            Files.setLastModifiedTime(config, FileTime.fromMillis(0));
            new IronVestsCuriosRendererMod();
            assertEquals(0, Files.getLastModifiedTime(config).toMillis());
        } finally {
            FMLPaths.gameDirectory = gameBefore;
        }
    }

    @Test
    void sneakingRightClickEquipsVest() {
        ItemStack held = stack("iron_vest_chestplate");
        // Sneaking with an empty vest slot: cancelled with SUCCESS, held emptied in place, and the
        // vest goes to the vest slot, not body.
        PlayerInteractEvent.RightClickItem click = rightClick(player, true, held);
        assertTrue(click.isCanceled());
        assertEquals(InteractionResult.SUCCESS, click.getCancellationResult());
        assertEquals(List.of("empty", "iron_vest_chestplate", "empty"), List.of(name(held), name(slot("vest").getStackInSlot(0)), name(slot("body").getStackInSlot(0))));
    }

    @Test
    void quickEquipLeavesHandWhenSlotOccupiedOrOnClient() {
        // An occupied vest slot keeps its vest, yet the click still reports SUCCESS.
        slot("vest").setStackInSlot(0, stack("diamond_vest_chestplate"));
        ItemStack held = stack("iron_vest_chestplate");
        assertEquals(InteractionResult.SUCCESS, rightClick(player, true, held).getCancellationResult());
        assertEquals("diamond_vest_chestplate", name(slot("vest").getStackInSlot(0)));

        // On a client player the click is cancelled with SUCCESS but nothing moves; held keeps its
        // one item through both clicks.
        Player client = new Player(VestExample.CLIENT);
        PlayerInteractEvent.RightClickItem click = rightClick(client, true, held);
        assertTrue(click.isCanceled());
        assertEquals(InteractionResult.SUCCESS, click.getCancellationResult());
        assertEquals(1, held.count());
        assertTrue(VestExample.slot(client, "vest").getStackInSlot(0).m_41619_());
    }

    @Test
    void occupiedVestSlotBlocksChestVest() {
        slot("vest").setStackInSlot(0, stack("iron_vest_chestplate"));
        // With a vest in the vest slot, a plain right-click on another vest is refused with FAIL.
        PlayerInteractEvent.RightClickItem click = rightClick(player, false, stack("golden_vest_chestplate"));
        assertTrue(click.isCanceled());
        assertEquals(InteractionResult.FAIL, click.getCancellationResult());
        // Put into the chest slot anyway, on the tick it leaves the chest for inventory slot 0.
        player.m_8061_(EquipmentSlot.CHEST, stack("golden_vest_chestplate"));
        VestExample.tick(player);
        assertEquals(List.of("empty", "golden_vest_chestplate"), List.of(name(player.m_6844_(EquipmentSlot.CHEST)), name(player.m_150109_().items.get(0))));
    }

    @Test
    void exclusivityWithEmptySlotOrFullInventory() {
        // With the vest slot empty, a plain right-click is not cancelled and a chest vest stays
        // after a tick.
        assertFalse(rightClick(player, false, stack("iron_vest_chestplate")).isCanceled());
        player.m_8061_(EquipmentSlot.CHEST, stack("iron_vest_chestplate"));
        VestExample.tick(player);
        assertEquals("iron_vest_chestplate", name(player.m_6844_(EquipmentSlot.CHEST)));

        // Every inventory slot holds a stick, leaving no room; filling the vest slot then makes
        // the tick take the chest vest off and drop it.
        Collections.fill(player.m_150109_().items, stack("stick"));
        slot("vest").setStackInSlot(0, stack("diamond_vest_chestplate"));
        VestExample.tick(player);
        assertEquals(List.of("empty", "iron_vest_chestplate"), List.of(name(player.m_6844_(EquipmentSlot.CHEST)), name(SERVER.drops.get(0))));
    }

    static List<String> sounds() {
        // Each sound as id and wearer's x, e.g. minecraft:item.armor.equip_diamond x=3.0.
        return SERVER.sounds.stream().map(sound -> sound.sound().location() + " x=" + sound.x()).toList();
    }

    @Test
    void vestEnteringSlotPlaysItsSoundAtWearer() {
        // The body slot counts as a vest slot, and the sound is placed at the wearer, x 3.
        player.x = 3;
        slot("body").setStackInSlot(0, stack("diamond_vest_chestplate"));
        VestExample.tick(player);
        assertEquals(List.of("minecraft:item.armor.equip_diamond x=3.0"), sounds());
    }

    @Test
    void soundsByVestTypeAndNoneForSameTypeOrOtherSlots() {
        // Rows are slot, old item (blank for none), new item. Traced: iron to iron, same type,
        // plays nothing; the ring slot plays nothing; a stick plays nothing; iron to simple plays
        // leather; none to juggernaut in body plays netherite, at the default x 0.
        String[][] changes = {{"vest", "iron_vest_chestplate", "iron_vest_chestplate"}, {"ring", "", "iron_vest_chestplate"},
                {"vest", "", "stick"}, {"vest", "iron_vest_chestplate", "simple_vest_chestplate"}, {"body", "", "juggernaut_vest_chestplate"}};
        for (String[] change : changes) {
            ItemStack from = change[1].isEmpty() ? ItemStack.f_41583_ : stack(change[1]);
            // The change event plays its sound at once, without a tick.
            MinecraftForge.EVENT_BUS.post(new CurioChangeEvent(player, change[0], from, stack(change[2])));
        }
        assertEquals(List.of("minecraft:item.armor.equip_leather x=0.0", "minecraft:item.armor.equip_netherite x=0.0"), sounds());
    }

    static CurioAttributeModifierEvent modifiers(ItemStack stack, String identifier, UUID slotUuid) {
        // The context has no wearer; the event is returned so its modifier multimap can be read.
        CurioAttributeModifierEvent event = new CurioAttributeModifierEvent(stack, new SlotContext(identifier, null, 0), slotUuid);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    @Test
    void vestGivesChestModifiersThroughCurios() {
        UUID slotUuid = UUID.randomUUID();
        ItemStack vest = stack("netherite_vest_chestplate");
        // The vest's own chest modifier, whose UUID came from its name in VestExample.start.
        AttributeModifier original = vest.m_41638_(EquipmentSlot.CHEST).get(VestExample.ARMOR).iterator().next();
        // The UTF-8 bytes of "<slot uuid>:minecraft:generic.armor:<original uuid>" through
        // nameUUIDFromBytes; the name gains the "Curios vest: " prefix while 6 and ADDITION are
        // kept.
        UUID expected = UUID.nameUUIDFromBytes((slotUuid + ":minecraft:generic.armor:" + original.m_22209_()).getBytes(StandardCharsets.UTF_8));
        assertEquals(List.of(new AttributeModifier(expected, "Curios vest: Armor modifier", 6, AttributeModifier.Operation.ADDITION)),
                List.copyOf(modifiers(vest, "vest", slotUuid).getModifiers().get(VestExample.ARMOR)));
    }

    @Test
    void modifiersOnlyForVestsInVestSlotsEachWithItsOwnUuid() {
        // A vest in a non-vest slot and a non-vest in the vest slot both get no modifiers.
        assertTrue(modifiers(stack("iron_vest_chestplate"), "ring", UUID.randomUUID()).getModifiers().isEmpty());
        assertTrue(modifiers(stack("stick"), "vest", UUID.randomUUID()).getModifiers().isEmpty());
        // The same vest in vest and body gets different UUIDs, as each slot's own UUID enters the
        // formula above.
        slot("vest").setStackInSlot(0, stack("iron_vest_chestplate"));
        slot("body").setStackInSlot(0, stack("iron_vest_chestplate"));
        VestExample.tick(player);
        assertNotEquals(VestExample.slot(player, "vest").modifiers.get(0).values().iterator().next().m_22209_(),
                VestExample.slot(player, "body").modifiers.get(0).values().iterator().next().m_22209_());
    }

    @Test
    void sneakAttackUnequipsVestIntoInventory() {
        slot("vest").setStackInSlot(0, stack("iron_vest_chestplate"));
        // One sneaking press moves the vest into inventory slot 0.
        attack(false);
        assertEquals(List.of("empty", "iron_vest_chestplate"), List.of(name(slot("vest").getStackInSlot(0)), name(player.m_150109_().items.get(0))));
    }

    @Test
    void unequipOncePerPressBodyFirstOnlySneakingNotBehindScreenNorIntoFullInventory() {
        slot("vest").setStackInSlot(0, stack("iron_vest_chestplate"));
        slot("body").setStackInSlot(0, stack("diamond_vest_chestplate"));
        // With both slots filled, one press takes body first; the held key takes nothing more, so
        // vest keeps its vest.
        attack(false);
        attack(true);
        assertEquals(List.of("iron_vest_chestplate", "empty"), List.of(name(slot("vest").getStackInSlot(0)), name(slot("body").getStackInSlot(0))));

        // Neither a press without sneaking nor one with a screen open unequips; the screen is
        // cleared after, as Minecraft is shared.
        Minecraft.m_91087_().f_91074_.shiftKeyDown = false;
        attack(false);
        Minecraft.m_91087_().f_91074_.shiftKeyDown = true;
        Minecraft.m_91087_().f_91080_ = new Screen();
        attack(false);
        Minecraft.m_91087_().f_91080_ = null;
        assertFalse(slot("vest").getStackInSlot(0).m_41619_());

        // With no free inventory slot the vest stays equipped.
        Collections.fill(player.m_150109_().items, stack("stick"));
        attack(false);
        assertFalse(slot("vest").getStackInSlot(0).m_41619_());
    }

    @Test
    void registeredVestsShareTheRenderer() {
        // All nine vests registered before loading share the single renderer; THORNS, registered
        // after, has none.
        for (String vest : VestExample.IRON_VESTS.subList(0, 9)) {
            assertSame(IronVestCurioRenderer.INSTANCE, CuriosRendererRegistry.getRenderer(stack(vest).m_41720_()).orElseThrow());
        }
        assertTrue(CuriosRendererRegistry.getRenderer(THORNS).isEmpty());
    }

    static HumanoidModel<LivingEntity> humanoid(float bodyZ) {
        HumanoidModel<LivingEntity> model = new HumanoidModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171164_));
        model.f_102810_.f_104202_ = bodyZ;
        return model;
    }

    @Test
    void heavyVestDrawsShouldersDeeperUnlessCrouching() {
        String texture = "iron_vests:textures/entities/texture_vest_netherite.png: ";
        // Standing first, crouching second, as crouching is set at each pass's end; body z 2 is
        // drawn at 0.125, and the arms lose their -0.015 depth when crouching.
        for (String z : new String[] {"-0.015", "0.000"}) {
            assertEquals(List.of(texture + "body (0.000, 0.000, 0.125)", texture + "right_arm (-0.313, 0.125, " + z + ")",
                    texture + "left_arm (0.313, 0.125, " + z + ")"), VestExample.render(stack("netherite_vest_chestplate"), player, humanoid(2)));
            player.crouching = true;
        }
    }

    @Test
    void lightVestWithoutShouldersAndNonHumanoidParent() {
        assertEquals(List.of("iron_vests:textures/entities/texture_vest_iron.png: body (0.000, 0.000, 0.125)"),
                VestExample.render(stack("iron_vest_chestplate"), player, humanoid(2)));

        // A non-humanoid parent with attack time 0.5 and riding set, for the thorns vest drawn
        // through its own armour model.
        EntityModel<LivingEntity> parent = new EntityModel<>() {
            @Override
            public void m_7695_(PoseStack pose, VertexConsumer consumer, int light, int overlay, float red, float green, float blue, float alpha) {
            }
        };
        parent.f_102608_ = 0.5F;
        parent.f_102609_ = true;
        // Body z 1 is drawn at 0.0625.
        THORNS_MODEL.f_102810_.f_104202_ = 1;
        List<String> drawn = new ArrayList<>();
        // Called on the renderer directly, as THORNS has none registered.
        IronVestCurioRenderer.INSTANCE.render(new ItemStack(THORNS, 1), new SlotContext("vest", player, 0), new PoseStack(),
                () -> parent, type -> (part, at) -> drawn.add(part + " " + at.z), 0, 0, 0, 0, 0, 0, 0);
        assertEquals(List.of("body 0.0625"), drawn);
        // The parent's attack time and riding reach the armour model even from a non-humanoid
        // parent.
        assertEquals(0.5F, THORNS_MODEL.f_102608_);
        assertTrue(THORNS_MODEL.f_102609_);
    }

    static List<String> tooltip(boolean shift, String path, String... lines) {
        Screen.shiftDown = shift;
        List<Component> tooltip = new ArrayList<>(Stream.of(lines).map(Component::m_237113_).toList());
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack(path), tooltip));
        return tooltip.stream().map(Component::getString).toList();
    }

    @Test
    void vestTooltipLosesLastVestSectionAndGetsTips() {
        // Two "When in Vest slot:" sections: only the last, header and +6 Armor, is removed; the
        // first with +1 stays, and two tips are added.
        assertEquals(List.of("Vest", "When in Vest slot:", "+1", "Tip: Shift + Right-click = Equip Vest Slot", "Tip: Shift + Left-click = unEquip Vest Slot"),
                tooltip(true, "iron_vest_chestplate", "Vest", "When in Vest slot:", "+1", "When in Vest slot:", "+6 Armor"));
    }

    @Test
    void tooltipPromptWithoutShiftAndOtherItemsUntouched() {
        // Without shift the vest's section goes and a prompt is added; a stick keeps even a vest
        // header.
        assertEquals(List.of("Vest", "Press Shift for Vest Tips"), tooltip(false, "iron_vest_chestplate", "Vest", "When in Vest slot:", "+6 Armor"));
        assertEquals(List.of("Stick", "When in Vest slot:"), tooltip(false, "stick", "Stick", "When in Vest slot:"));
    }

    @Test
    void mixinConfigNamedByManifestListsBothMixins() throws Exception {
        // The compiled classes' location, read as a directory holding META-INF/MANIFEST.MF.
        Path classes = Path.of(IronVestsCuriosRendererMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        String name = new Manifest(Files.newInputStream(classes.resolve("META-INF/MANIFEST.MF"))).getMainAttributes().getValue("MixinConfigs");
        String config = Files.readString(classes.resolve(name)).replaceAll("\\s", "");
        // Captures the package and exactly two client entries, in order; Class.forName fails if
        // either names no class.
        Matcher mixins = Pattern.compile("\"package\":\"([^\"]+)\".*\"client\":\\[\"([^\"]+)\",\"([^\"]+)\"]").matcher(config);
        assertTrue(mixins.find());
        assertEquals(List.of(HeavyVestArmorModelMixin.class, HumanoidModelHeavyVestRenderMixin.class),
                List.of(Class.forName(mixins.group(1) + "." + mixins.group(2)), Class.forName(mixins.group(1) + "." + mixins.group(3))));
    }
}
