/*
 * Cancels block breaking and placing inside either team's pool, each a cuboid between two corners
 * read from the location config. Both boxes are tested in turn, and a block inside either one is
 * enough.
 */
package mx.ixvedex.towers.event.protect;

import mx.ixvedex.towers.TheTowers;
import mx.ixvedex.towers.utils.Locations;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class Pools implements Listener{
	/**
	 * Read once when the class is first loaded and shared by every instance.
	 */
	private static TheTowers tt = TheTowers.getInstance();

	@EventHandler
	public void onBreak(BlockBreakEvent e){
		// No catch surrounds these checks, so an exception from the corner lookup or the test
		// leaves this handler.
		if (tt.c.inCuboide(e.getBlock().getLocation(), Locations.LocationRedPool1(), Locations.LocationRedPool2())) {
			e.setCancelled(true);
		}
		if (tt.c.inCuboide(e.getBlock().getLocation(), Locations.LocationBluePool1(), Locations.LocationBluePool2())) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPlace(BlockPlaceEvent e){
		if (tt.c.inCuboide(e.getBlock().getLocation(), Locations.LocationRedPool1(), Locations.LocationRedPool2())) {
			e.setCancelled(true);
		}
		if (tt.c.inCuboide(e.getBlock().getLocation(), Locations.LocationBluePool1(), Locations.LocationBluePool2())) {
			e.setCancelled(true);
		}
	}
	
}
