// Stand-in for Minecraft 1.20.1: a text component whose style can be set.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    public ChatFormatting style;

    public MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent m_130940_(ChatFormatting formatting) {
        style = formatting;
        return this;
    }

    @Override
    public String getString() {
        return text;
    }
}
