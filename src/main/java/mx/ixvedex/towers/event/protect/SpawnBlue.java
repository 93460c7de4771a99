/*
 * Cancels block placing and breaking inside the blue spawn cuboid, whose two corners are read
 * again from the location config on each event. When resolving the corners or the test throws, a
 * notice goes to every player and the event stays uncancelled.
 */
package mx.ixvedex.towers.event.protect;

import mx.ixvedex.towers.TheTowers;
import mx.ixvedex.towers.utils.Locations;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class SpawnBlue implements Listener{
	TheTowers tt = TheTowers.getInstance();
	Location loc;

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		try {
			if (tt.c.inCuboide(e.getBlock().getLocation(), Locations.LocationSpawnBlue1(), Locations.LocationSpawnBlue2())) {
				e.setCancelled(true);
			}
		} catch (Exception ex) {
			Bukkit.broadcastMessage("The zone does not exist!");
		}

	}
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		try {
			if (tt.c.inCuboide(e.getBlock().getLocation(), Locations.LocationSpawnBlue1(), Locations.LocationSpawnBlue2())) {
				e.setCancelled(true);
			}
		} catch (Exception ex) {
			Bukkit.broadcastMessage("The zone does not exist!");
		}

	}
}
