// Compile-only stand-in for the CraftBukkit 1.8 R2 server class that Title1_8R2 and Respawn1_8R2 call; no
// registry serves it. The real class comes from the server at run time; this one never ships in the plugin jar.
package org.bukkit.craftbukkit.v1_8_R2.entity;

import net.minecraft.server.v1_8_R2.EntityPlayer;

public class CraftPlayer {

	public EntityPlayer getHandle() {
		// Null here; the server's class returns the player's entity.
		return null;
	}
}
