/*
 * Prepares each joining player according to the game state. It sets the join message and gives
 * every online player the board from pl.s. In the lobby it then resets the joiner, sends them to
 * the lobby, may call Start.GameStart and hands out the team menu item. During GAME or FINISH,
 * only players on neither team are reset and moved.
 */
package mx.ixvedex.towers.event;

import java.util.ArrayList;

import mx.ixvedex.towers.Runnables.Start;
import mx.ixvedex.towers.TheTowers;
import mx.ixvedex.towers.utils.GameState;
import mx.ixvedex.towers.utils.Locations;
import mx.ixvedex.towers.utils.TeamsUtils;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffect;

public class Join implements Listener {


	private static TheTowers pl= TheTowers.getInstance();



	@EventHandler
	public void onJoin(PlayerJoinEvent e){

		Player p = e.getPlayer();
		// The team list is a snapshot taken before anything else, and it is used only by the GAME
		// and FINISH checks.
		ArrayList<OfflinePlayer> teams = new ArrayList<OfflinePlayer>();

        teams.addAll(pl.s.Blue.getPlayers());
        teams.addAll(pl.s.Red.getPlayers());
        
		e.setJoinMessage(c(pl.getConfig().getString("messages.joinMessage")).replace("{Player}", p.getName()));

        for(Player player : Bukkit.getOnlinePlayers()){
        	player.setScoreboard(pl.s.board);
        }
		
		if(GameState.isState(GameState.LOBBY)){

			////////CLEAR STATS!///////////
                
                p.getInventory().setArmorContents(null);
				p.getInventory().clear();
				p.setExp(0);
				p.setLevel(0);
				p.setHealth(20);
				p.setFoodLevel(20);
				for(PotionEffect potion : p.getActivePotionEffects()){
					p.removePotionEffect(potion.getType());
				}

				// If the lobby cannot be reached the handler returns, so the start check and the
				// menu item are skipped for this joiner.
				try {
					p.teleport(Locations.LocationLobby());
				}catch(Exception ex){
					Bukkit.broadcastMessage("§cThe lobby does not exist!");
					return;
				}
			
			// The start only fires when the count exactly equals minPlayersToStart: with 4, the
			// fourth join calls GameStart and a fifth join does not call it again.
			if(Bukkit.getOnlinePlayers().size() == pl.getConfig().getInt("options.minPlayersToStart")){
				new Start().GameStart();
			}
			
			
			// teamMenu.Position is the inventory slot for the menu. It is set after the clear
			// above, so the item is not wiped.
			p.getInventory().setItem(pl.getConfig().getInt("teamMenu.Position"), new TeamsUtils().menu);
			
		  
		  
		}else
			if(GameState.isState(GameState.GAME)){
				// Team members who rejoin mid-game keep their inventory, health and position
				// untouched.
				if(teams.contains(p)){
										
				}else{ ////// the player has no team: send to the lobby
					
					p.getInventory().setArmorContents(null);
					p.getInventory().clear();
					p.setExp(0);
					p.setLevel(0);
					p.setHealth(20);
					p.setFoodLevel(20);
					for(PotionEffect potion : p.getActivePotionEffects()){
						p.removePotionEffect(potion.getType());
					}

					// Unlike the lobby branch, a failed teleport here does not return, so the menu
					// item is still given.
					try {
						p.teleport(Locations.LocationLobby());
					}catch(Exception ex){
						Bukkit.broadcastMessage("§cThe lobby does not exist!");
					}
					
					p.getInventory().setItem(pl.getConfig().getInt("teamMenu.Position"), new TeamsUtils().menu);
				}
				
			}else if (GameState.isState(GameState.FINISH)) { 
				
				if(teams.contains(p)){
					
				}else {
					//// the player has no team: spectate from the lobby
					p.getInventory().setArmorContents(null);
					p.getInventory().clear();
					p.setExp(0);
					p.setLevel(0);
					// In FINISH, health and food are left as they were, and the player is switched
					// to spectator instead.
					p.setGameMode(GameMode.SPECTATOR);
					
					for(PotionEffect potion : p.getActivePotionEffects()){
						p.removePotionEffect(potion.getType());
					}

					try {
						p.teleport(Locations.LocationLobby());
					}catch(Exception ex){
						Bukkit.broadcastMessage("§cThe lobby does not exist!");
					}
					
				}
			
			
		}


	}






	public String c(String text){
		return text.replace('&','§');
	}

}
