package mx.ixvedex.towers.utils.Respawn;

import mx.ixvedex.towers.TheTowers;
import net.minecraft.server.v1_8_R1.EnumClientCommand;
import net.minecraft.server.v1_8_R1.PacketPlayInClientCommand;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Built on the v1_8_R1 classes, where EnumClientCommand is a top-level class, not nested in the
 * packet.
 */
public class Respawn1_8R1 implements Respawn {

	@Override
	public void respawn(final Player player) {
		// A tick after the death event the server handles the client's respawn command for him.
		Bukkit.getScheduler().runTaskLater(TheTowers.getInstance(), new Runnable() {
			public void run() {
				((CraftPlayer) player).getHandle().playerConnection.a(new PacketPlayInClientCommand(EnumClientCommand.PERFORM_RESPAWN));
			}
		}, 1L);
	}
}
