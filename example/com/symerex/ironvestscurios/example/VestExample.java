// Example: does the game's part. It registers the items, loads Curios and the mod through the stand-in loader,
// connects a client to a server player and, for each item id given, does what a player would and prints the results.
package com.symerex.ironvestscurios.example;

import com.google.common.collect.ImmutableMultimap;
import com.mojang.blaze3d.vertex.PoseStack;
import com.symerex.ironvestscurios.IronVestsCuriosRendererMod;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.Curios;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.common.CurioStacksHandler;

/**
 * Has no instances; its methods share state through the static fields below and the singletons
 * they write: the Minecraft client, the Forge registries and the event bus. Call start once before
 * join, tick, tooltip or render, since those rely on the registered items and the loaded mods.
 */
public final class VestExample {
    /** The vest items of the iron_vests mod. */
    public static final List<String> IRON_VESTS = List.of("simple_vest_chestplate", "iron_vest_chestplate",
            "diamond_vest_chestplate", "golden_vest_chestplate", "netherite_vest_chestplate",
            "refined_obsidian_vest_chestplate", "juggernaut_vest_chestplate", "evolution_vest_chestplate",
            "forcefield_vest_chestplate", "thorns_vest_chestplate");
    /**
     * One attribute object, registered as minecraft:generic.armor in start; the vests' modifiers
     * and the tests' modifier lookups use this very object as the key.
     */
    public static final Attribute ARMOR = new Attribute();
    /**
     * Level of every player made by join; its sounds and drops lists gather what the mod plays and
     * drops, and main and the tests clear them between checks.
     */
    public static final Level SERVER = new Level(false);
    /**
     * Level of the client and of its own player, both set in start.
     */
    public static final Level CLIENT = new Level(true);

    private VestExample() {
    }

    /** Registers the armour attribute, the given iron_vests items and the stick, then loads Curios and the mod. */
    public static void start(Path gameDirectory, List<String> vests) throws Exception {
        // Must be set before loading: constructing the mod writes config/curios-common.toml under
        // this directory, as the tests' config check shows.
        FMLPaths.gameDirectory = gameDirectory;
        // This id, minecraft:generic.armor, is what main prints and what the Curios modifier UUID
        // is built from.
        ForgeRegistries.ATTRIBUTES.register(new ResourceLocation("minecraft", "generic.armor"), ARMOR);
        for (String vest : vests) {
            // nameUUIDFromBytes makes the UUID from the vest's name, so it differs per vest yet is
            // the same on every run; each vest adds 6 armour while in the chest slot.
            AttributeModifier armor = new AttributeModifier(UUID.nameUUIDFromBytes(vest.getBytes()), "Armor modifier",
                    6, AttributeModifier.Operation.ADDITION);
            ForgeRegistries.ITEMS.register(new ResourceLocation("iron_vests", vest),
                    new Item().withModifier(EquipmentSlot.CHEST, ARMOR, armor));
        }
        // A plain item with no modifiers, for the non-vest cases.
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", "stick"), new Item());
        // The client's own player; main and the tests set its shiftKeyDown to make the
        // sneak-attack count.
        Minecraft.m_91087_().f_91073_ = CLIENT;
        Minecraft.m_91087_().f_91074_ = new Player(CLIENT);
        // Runs after all registrations: items registered later, such as the test's thorns vest,
        // get no Curios renderer from the mod.
        ModLoader.load(Curios.class, IronVestsCuriosRendererMod.class);
    }

    /** A new server player, with the client connected to it. */
    public static ServerPlayer join() {
        // A fresh player each call, so slot and inventory changes made for one item do not carry
        // into the next; only the SERVER lists are shared.
        ServerPlayer player = new ServerPlayer(SERVER);
        // Connecting lets client ticks, such as the sneak-attack key, act on this server player,
        // as the attack tests show.
        NetworkRegistry.connect(player);
        return player;
    }

    /**
     * One full player tick; the mod's work on the player's tick, such as moving a vest out of the
     * chest slot or playing an equip sound, is seen after a call.
     */
    public static void tick(Player player) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    public static CurioStacksHandler slot(Player player, String identifier) {
        // Each orElseThrow fails when the player has no Curios inventory or no slot of that
        // identifier; the cast gives access to the per-index modifiers map that main prints.
        return (CurioStacksHandler) CuriosApi.getCuriosInventory(player).orElseThrow().getStacksHandler(identifier).orElseThrow();
    }

    /** Tooltip lines as the game and Curios give them (Curios' section for the vests alone), after the mod's handler. */
    public static List<String> tooltip(Item item, boolean shift) {
        // A static flag the mod's tooltip handler reads; it stays as set after return.
        Screen.shiftDown = shift;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        List<Component> lines = new ArrayList<>(List.of(Component.m_237113_(id.toString())));
        if (id.m_135827_().equals("iron_vests")) {
            lines.addAll(List.of(Component.m_237113_("When in Vest slot:"), Component.m_237113_("+6 Armor")));
        }
        // The handler rewrites lines in place, hence the mutable ArrayList; e.g.
        // iron_vest_chestplate without shift ends as [iron_vests:iron_vest_chestplate, Press Shift
        // for Vest Tips].
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(item, 1), lines));
        return lines.stream().map(Component::getString).toList();
    }

    /** Each part drawn, as "texture: part (x, y, z)", when the vest slot's renderer draws the stack. */
    public static List<String> render(ItemStack stack, Player wearer, HumanoidModel<LivingEntity> parent) {
        List<String> drawn = new ArrayList<>();
        // Items without a Curios renderer leave the list empty. The context is vest index 0, every
        // numeric argument is 0, and each render type gets a consumer recording texture, part and
        // posed position; e.g. a netherite vest on humanoid(2) gives body (0.000, 0.000, 0.125)
        // first.
        CuriosRendererRegistry.getRenderer(stack.m_41720_()).ifPresent(renderer -> renderer.render(stack,
                new SlotContext("vest", wearer, 0), new PoseStack(), () -> parent,
                type -> (part, at) -> drawn.add(String.format("%s: %s (%.3f, %.3f, %.3f)", type.texture(), part, at.x, at.y, at.z)),
                0, 0, 0, 0, 0, 0, 0));
        return drawn;
    }

    /**
     * e.g. 1 iron_vests:iron_vest_chestplate, or empty for an empty stack.
     */
    private static String name(ItemStack stack) {
        return stack.m_41619_() ? "empty" : stack.count() + " " + ForgeRegistries.ITEMS.getKey(stack.m_41720_());
    }

    /**
     * Empty stacks are left out, so an inventory holding nothing prints as [].
     */
    private static List<String> names(List<ItemStack> stacks) {
        return stacks.stream().filter(stack -> !stack.m_41619_()).map(VestExample::name).toList();
    }

    /** Arguments: a game directory, then item ids such as iron_vests:iron_vest_chestplate or minecraft:stick. */
    public static void main(String[] args) throws Exception {
        // Without args[0] this throws before anything loads; all ten vests are registered here.
        start(Path.of(args[0]), IRON_VESTS);
        Minecraft client = Minecraft.m_91087_();
        for (String id : Arrays.asList(args).subList(1, args.length)) {
            // The limit 2 keeps any later colon in the path; an id without a colon gives one part
            // and is skipped, as is a null from the lookup.
            String[] parts = id.split(":", 2);
            Item item = parts.length < 2 ? null : ForgeRegistries.ITEMS.getValue(new ResourceLocation(parts[0], parts[1]));
            if (item == null) {
                System.out.println(id + ": not registered, skipped");
                continue;
            }
            System.out.println("== " + id);
            ServerPlayer player = join();
            CurioStacksHandler vestSlot = slot(player, "vest");
            System.out.println("tooltip: " + tooltip(item, false));
            System.out.println("tooltip with shift: " + tooltip(item, true));

            // Sneaking right-click: in the tests a vest, with the vest slot empty, is cancelled
            // with SUCCESS, the hand stack emptied and the vest moved into the slot.
            player.shiftKeyDown = true;
            PlayerInteractEvent.RightClickItem click = new PlayerInteractEvent.RightClickItem(player, new ItemStack(item, 1));
            MinecraftForge.EVENT_BUS.post(click);
            // In the tests an equip sound is heard after the player's tick, so tick before reading
            // the sounds.
            tick(player);
            System.out.println("shift+right-click: cancelled " + click.isCanceled() + " with " + click.getCancellationResult()
                    + "; hand " + name(click.getItemStack()) + "; vest slot " + name(vestSlot.getStackInSlot(0)));
            SERVER.sounds.forEach(sound -> System.out.printf("  sound %s at (%.1f, %.1f, %.1f)%n", sound.sound().location(), sound.x(), sound.y(), sound.z()));
            SERVER.sounds.clear();
            // modifiers is keyed by slot index; index 0 is the vest slot's one stack, and an empty
            // multimap is used when nothing is stored there.
            vestSlot.modifiers.getOrDefault(0, ImmutableMultimap.of()).forEach((attribute, modifier) ->
                    System.out.printf("  modifier %s %+.1f %s \"%s\" %s%n", ForgeRegistries.ATTRIBUTES.getKey(attribute),
                            modifier.m_22218_(), modifier.m_22217_(), modifier.m_22214_(), modifier.m_22209_()));

            for (boolean crouching : new boolean[] {false, true}) {
                // The renderer reads the wearer's crouching: in the tests a heavy vest draws its
                // arms at z -0.015 standing and 0.000 crouching.
                player.crouching = crouching;
                // A fresh model each pass, so the crouch offsets set below never reach the
                // standing pass.
                HumanoidModel<LivingEntity> parent = new HumanoidModel<>(client.m_167973_().m_171103_(ModelLayers.f_171164_));
                if (crouching) {
                    // The player's model, posed as the game poses a crouching player.
                    parent.f_102810_.f_104201_ = 3.2F;
                    parent.f_102811_.f_104201_ = 5.2F;
                    parent.f_102812_.f_104201_ = 5.2F;
                }
                List<String> drawn = render(vestSlot.getStackInSlot(0), player, parent);
                System.out.println("render " + (crouching ? "crouching: " : "standing: ") + (drawn.isEmpty() ? "nothing drawn" : ""));
                drawn.forEach(line -> System.out.println("  " + line));
            }

            // Not sneaking while the vest slot is full: in the tests a vest click is then
            // cancelled with FAIL, keeping a second vest out of the chest slot.
            player.shiftKeyDown = false;
            PlayerInteractEvent.RightClickItem second = new PlayerInteractEvent.RightClickItem(player, new ItemStack(item, 1));
            MinecraftForge.EVENT_BUS.post(second);
            System.out.println("right-click another: cancelled " + second.isCanceled() + " with " + second.getCancellationResult());

            // Put into the chest slot directly, not by a click; on the tick, with the vest slot
            // full, the tests show the vest moved into the inventory, or into SERVER.drops when
            // the inventory is full.
            player.m_8061_(EquipmentSlot.CHEST, new ItemStack(item, 1));
            tick(player);
            System.out.println("worn in the chest slot, after a tick: chest " + name(player.m_6844_(EquipmentSlot.CHEST))
                    + "; inventory " + names(player.m_150109_().items) + "; dropped " + names(SERVER.drops));

            // Key down for one client tick, then up for the next, makes one press; the server tick
            // then shows the result, one vest taken from a Curios slot into the inventory.
            client.f_91074_.shiftKeyDown = true;
            client.f_91066_.f_92096_.down = true;
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            client.f_91066_.f_92096_.down = false;
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            tick(player);
            System.out.println("sneak+attack: vest slot " + name(vestSlot.getStackInSlot(0)) + "; inventory " + names(player.m_150109_().items));
            // SERVER is shared by every player, so its lists are emptied before the next id.
            SERVER.sounds.clear();
            SERVER.drops.clear();
        }
    }
}
