// Compile-only stand-in for the CraftBukkit 1.8 R1 server class that Title1_8R1 and Respawn1_8R1 call; no
// registry serves it. The real class comes from the server at run time; this one never ships in the plugin jar.
package net.minecraft.server.v1_8_R1;

public interface Packet {
}
