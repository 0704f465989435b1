// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package net.minecraft.server.v1_8_R3;

/** A packet to the client; here it changes the client's view held by the connection. */
public interface Packet {
    void handle(PlayerConnection connection);
}
