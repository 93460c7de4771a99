/*
 * Keeps block placing inside the border. A placement is cancelled unless tt.c.inCuboide returns
 * true for the block's location and the corners from Locations.LocationBorder1 and
 * LocationBorder2.
 */
package mx.ixvedex.towers.event;

import mx.ixvedex.towers.TheTowers;
import mx.ixvedex.towers.utils.Locations;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class Border implements Listener {
	
	TheTowers tt = TheTowers.getInstance();
	
	Location loc;
	
	@EventHandler
	public void onPlace(BlockPlaceEvent e){
		
		try {
			
			if(!tt.c.inCuboide(e.getBlock().getLocation(), Locations.LocationBorder1(), Locations.LocationBorder2())){
				
				e.setCancelled(true);
				
			}
			
		}catch(Exception ex){
			// If the corners or the check throw, nothing is cancelled and the placer only gets a
			// notice.
			e.getPlayer().sendMessage("The border will not defined");
		}
	
		
		
		
	}

	
}
