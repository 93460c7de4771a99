/*
 * Registers one new instance of each game listener with the plugin manager, using the plugin
 * instance read when the class loads. Calling registerEvents again would register a second set, so
 * each handler would then run twice per event.
 */
package mx.ixvedex.towers.event;

import mx.ixvedex.towers.TheTowers;
import mx.ixvedex.towers.event.protect.Lobby;
import mx.ixvedex.towers.event.protect.Pools;
import mx.ixvedex.towers.event.protect.SpawnBlue;
import mx.ixvedex.towers.event.protect.SpawnRed;
import mx.ixvedex.towers.utils.TeamsUtils;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class EventsMananager {

	private static Plugin pl= TheTowers.getInstance();
	
	public void registerEvents(){
		
		PluginManager pm = Bukkit.getPluginManager();
		
		pm.registerEvents(new Death(),pl);
		pm.registerEvents(new Join(), pl);
		pm.registerEvents(new Quit(), pl);
		pm.registerEvents(new Move(), pl);
		pm.registerEvents(new Border(), pl);
		pm.registerEvents(new SpawnRed(), pl);
		pm.registerEvents(new SpawnBlue(), pl);
		pm.registerEvents(new Lobby(), pl);
		pm.registerEvents(new TeamsUtils(), pl);
		pm.registerEvents(new BlocksEvents(), pl);
		pm.registerEvents(new Pools(), pl);
		pm.registerEvents(new ChatTeam(), pl);
	}


}
