// Stand-in for Forge 47: a channel of registered messages, from the client to its server player.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final Map<Class<?>, Message<?>> messages = new HashMap<>();
    private final String version;
    private final Predicate<String> clientAccepts;
    private final Predicate<String> serverAccepts;
    private ServerPlayer server;

    public SimpleChannel(String version, Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        this.version = version;
        this.clientAccepts = clientAccepts;
        this.serverAccepts = serverAccepts;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(type, new Message<>(encoder, decoder, handler));
    }

    /** Both ends run this channel, so each side checks the version the other reports: the same one. */
    public boolean connect(ServerPlayer player) {
        boolean accepted = clientAccepts.test(version) && serverAccepts.test(version);
        server = accepted ? player : null;
        return accepted;
    }

    /** Encodes the message, decodes it on the server and hands it to its handler; nothing is sent unconnected. */
    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        Message<M> registered = (Message<M>) messages.get(message.getClass());
        if (server == null || registered == null) {
            return;
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        registered.encoder().accept(message, buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(server);
        registered.handler().accept(registered.decoder().apply(buffer), () -> context);
    }
}
