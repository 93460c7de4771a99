/*
 * Sets the configured quit message and, when a team member leaves during the GAME state, may end
 * the match if a team has no one else online.
 */
package mx.ixvedex.towers.event;

import java.util.ArrayList;

import mx.ixvedex.towers.TheTowers;
import mx.ixvedex.towers.utils.GameState;
import mx.ixvedex.towers.utils.Points;

import org.bukkit.OfflinePlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Quit implements Listener{
	
	TheTowers t = TheTowers.getInstance();
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		boolean rOnline = false;
		boolean bOnline = false;
		OfflinePlayer player= e.getPlayer();
		ArrayList<OfflinePlayer> teams = new ArrayList<OfflinePlayer>();
		teams.addAll(t.s.Blue.getPlayers());
		teams.addAll(t.s.Red.getPlayers());
		e.setQuitMessage(c(t.getConfig().getString("messages.quitMessage")).replace("{Player}", player.getName()));
		// The leaving player is still online while this event runs, so he is left out of the
		// online check.
		for(OfflinePlayer pl : t.s.Blue.getPlayers()){
			if(pl.isOnline() && !pl.equals(player)){
				bOnline = true;
				break;
			}
		}
		for(OfflinePlayer pl : t.s.Red.getPlayers()){
			if(pl.isOnline() && !pl.equals(player)){
				rOnline = true;
				break;
			}
		}
		
		
		// Only a team member who leaves mid-game can end it. Blue is checked first: if no other
		// blue player is online, win gets 'r' without looking at red; otherwise win gets 'b' only
		// when red has nobody else online. Example: blue holds only the leaver and red is empty,
		// so win gets 'r'.
		if(teams.contains(player) && GameState.isState(GameState.GAME)){
			Points p=new Points();
			if(bOnline==false){
				p.win('r');
			}
			else{
				if(rOnline==false){
					p.win('b');
					
				}
			}
		}
			
	}
	public String c(String c){return c.replace('&', '§');}
}
