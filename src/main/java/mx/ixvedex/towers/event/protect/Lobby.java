/*
 * Cancels block placing, block breaking and player damage inside the lobby cuboid, whose two
 * corners are read from the location config on each event. Each handler runs the same inCuboide
 * test. If building the corners or the test throws, a notice goes to every player and the event
 * goes through uncancelled.
 */
package mx.ixvedex.towers.event.protect;

import mx.ixvedex.towers.TheTowers;
import mx.ixvedex.towers.utils.Locations;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class Lobby implements Listener{

	TheTowers tt = TheTowers.getInstance();
	Location loc;

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		try {
			if (tt.c.inCuboide(e.getBlock().getLocation(), Locations.LocationLobby1(), Locations.LocationLobby2())) {
				e.setCancelled(true);
			}
		} catch (Exception ex) {
			Bukkit.broadcastMessage("The zone does not exist!");
		}

	}
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		try {
			if (tt.c.inCuboide(e.getBlock().getLocation(), Locations.LocationLobby1(), Locations.LocationLobby2())) {
				e.setCancelled(true);
			}
		} catch (Exception ex) {
			Bukkit.broadcastMessage("The zone does not exist!");
		}

	}
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		// Only players are protected here; other entities in the lobby can still take damage.
		if (e.getEntityType().equals(EntityType.PLAYER)) {
		try {
			if (tt.c.inCuboide(e.getEntity().getLocation(), Locations.LocationLobby1(), Locations.LocationLobby2())) {
				e.setCancelled(true);
			}
		} catch (Exception ex) {
			Bukkit.broadcastMessage("The zone does not exist!");
		}
		}

	}
}
