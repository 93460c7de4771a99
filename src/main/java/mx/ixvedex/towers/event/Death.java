/*
 * Handles player deaths and respawns for the two teams. On death it calls the plugin's respawn
 * helper, picks a death message from the victim's team and whether a killer is known, and turns
 * leather armour drops into air. On respawn it sends players to the lobby outside GAME and FINISH;
 * in those states it gives team members the default kit and returns them to their own team spawn.
 */
package mx.ixvedex.towers.event;

import mx.ixvedex.towers.TheTowers;
import mx.ixvedex.towers.kit.KitDefault;
import mx.ixvedex.towers.utils.GameState;
import mx.ixvedex.towers.utils.Locations;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public class Death implements Listener {


	private static TheTowers pl = TheTowers.getInstance();

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();

		pl.getRespawn().respawn(p);

		// Victims on neither team keep the server's default death message.
		if(pl.s.Blue.getPlayers().contains(p)){
			if(p.getKiller() == null){
				e.setDeathMessage(c(pl.getConfig().getString("messages.Death-Messages.unknownKillerBlue").replace("{Player}", p.getName())));
			}else{
			// The key is chosen by the victim's team alone: a Blue victim with any killer gets
			// killedByRed, and a Red victim gets killedByBlue.
			e.setDeathMessage(c(pl.getConfig().getString("messages.Death-Messages.killedByRed").replace("{Player}", p.getName()).replace("{Killer}", p.getKiller().getName())));
			}
		}else if(pl.s.Red.getPlayers().contains(p)){
			if(p.getKiller() == null){
			e.setDeathMessage(c(pl.getConfig().getString("messages.Death-Messages.unknownKillerRed").replace("{Player}", p.getName())));
			}else{
			e.setDeathMessage(c(pl.getConfig().getString("messages.Death-Messages.killedByBlue").replace("{Player}", p.getName()).replace("{Killer}", p.getKiller().getName())));
			}
		}

		for(ItemStack i : e.getDrops()){
			if(i.getType() == Material.LEATHER_HELMET || i.getType() == Material.LEATHER_CHESTPLATE
					|| i.getType() == Material.LEATHER_LEGGINGS || i.getType() == Material.LEATHER_BOOTS){

				// The stacks are altered in place, so the loop never adds or removes list entries
				// while iterating.
				i.setType(Material.AIR);
			}
		}
	}

	@EventHandler
	public void onRespawn(PlayerRespawnEvent e){
		Player player = e.getPlayer();
		// In GAME or FINISH, players on neither team keep whatever respawn location the server
		// chose.
		if(!GameState.isState(GameState.GAME) && !GameState.isState(GameState.FINISH)){
			e.setRespawnLocation(Locations.LocationLobby());
		}else
			if(pl.s.Blue.getPlayers().contains(player)){
				new KitDefault().KitDe(player);
				e.setRespawnLocation(Locations.LocationBlue());
			}else
				if(pl.s.Red.getPlayers().contains(player)){
					new KitDefault().KitDe(player);
					e.setRespawnLocation(Locations.LocationRed());	
				}
		

	}


	public String c(String text){
		return text.replace('&','§');
	}

}
