// Stand-in for Minecraft 1.20.1: an attribute, named by its id in ForgeRegistries.ATTRIBUTES.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
