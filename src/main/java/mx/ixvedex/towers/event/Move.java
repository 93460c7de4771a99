/*
 * Awards pool points while a game runs. On each move during GAME, a Red player inside the blue
 * pool cuboid calls Points.addpts with 'r', and a Blue player inside the red pool calls it with
 * 'b'.
 */
package mx.ixvedex.towers.event;

import mx.ixvedex.towers.TheTowers;
import mx.ixvedex.towers.utils.GameState;
import mx.ixvedex.towers.utils.Locations;
import mx.ixvedex.towers.utils.Points;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Move implements Listener {
   
	int x1,y1,z1;
	int x2,y2,z2;

	Location loc;

	private static TheTowers tt = TheTowers.getInstance();
	
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		
		Player p = e.getPlayer();
		
		try {
			
			if(!GameState.isState(GameState.GAME)){
				return;
			}else{
				
				if(tt.s.Red.getPlayers().contains(p)){

					// The check runs on every move event, so addpts is called again for each
					// movement reported while the player stays inside the pool.
					if(tt.c.inCuboide(p.getLocation(),Locations.LocationBluePool1(),Locations.LocationBluePool2())){
						Points pt = new Points();
						pt.addpts('r', p);
						return;
					}
			    
				}else
					if(tt.s.Blue.getPlayers().contains(p)){
						
						if(tt.c.inCuboide(p.getLocation(), Locations.LocationRedPool1(), Locations.LocationRedPool2())){
							Points pt = new Points();
							pt.addpts('b', p);
							return;
						}
						
					}
				
			}
			
		}catch(Exception ex){
			// ignored: the pool locations may not be defined
			
		}
   
 	   
		
	}
	
}
