// Compile-only stand-in for the CraftBukkit 1.8 R2 server class that Title1_8R2 and Respawn1_8R2 call; no
// registry serves it. The real class comes from the server at run time; this one never ships in the plugin jar.
package net.minecraft.server.v1_8_R2;

public class EntityPlayer {

	public PlayerConnection playerConnection;
}
