/*
 * Runs the pre-game countdown and then the match's item generators. GameStart schedules a
 * once-a-second task that stops if too few players are online and announces the remaining time. At
 * zero it switches to the GAME state, starts Generator, and resets, teleports and equips each Red
 * or Blue player. The countdown and Seconds share the seconds field, so the singular or plural
 * word follows the current count.
 */
package mx.ixvedex.towers.Runnables;

import mx.ixvedex.towers.TheTowers;
import mx.ixvedex.towers.kit.KitDefault;
import mx.ixvedex.towers.utils.GameState;
import mx.ixvedex.towers.utils.Locations;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Start {
	
	private TheTowers pl = TheTowers.getInstance();
	int task;
	int generators;
	int seconds = pl.getConfig().getInt("options.timerGameStart");
	
	public void GameStart() {
		task = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() { 
			@SuppressWarnings("deprecation")
			public void run() {
				// Checked on every run, so a player leaving mid-countdown stops it. Seconds is not
				// reset, so calling GameStart again on the same object resumes from the current
				// count.
				if(Bukkit.getOnlinePlayers().size() < pl.getConfig().getInt("options.minPlayersToStart")) {
					Bukkit.broadcastMessage(c(pl.getConfig().getString("messages.gameStart.necessaryPlayers")));
					Bukkit.getScheduler().cancelTask(task);
					return;
	}
				if(seconds == 0) {
					GameState.setState(GameState.GAME);
					Generator();
					for(Player p : Bukkit.getOnlinePlayers()) {
				if(	pl.s.Red.getPlayers().contains(p)) {
					p.getInventory().clear();
					p.getInventory().setArmorContents(null);
					p.setLevel(0);
					p.setExp(0);
					p.setHealth(20);
					p.setFoodLevel(20);
					p.teleport(Locations.LocationRed());
					new KitDefault().KitDe(p);	
					p.playSound(p.getLocation(), Sound.ENDERDRAGON_GROWL, 1, 1);
				}else 	if(pl.s.Blue.getPlayers().contains(p)) {
					p.getInventory().clear();
					p.getInventory().setArmorContents(null);
					p.setLevel(0);
					p.setExp(0);
					p.setHealth(20);
					p.setFoodLevel(20);
					p.teleport(Locations.LocationBlue());
					new KitDefault().KitDe(p);
					p.playSound(p.getLocation(), Sound.ENDERDRAGON_GROWL, 1, 1);	
				}				
			}
			Bukkit.getScheduler().cancelTask(task);
			return;
} 
				// With options.timerGameStart at 30, the chat line and sound come at 30, 20 and
				// 10, then each second from 5 to 1. The zero case has already returned above.
				if(seconds % 10 == 0 || seconds <= 5) {
					Bukkit.broadcastMessage(c(pl.getConfig().getString("messages.gameStart.start")
					.replace("{count}", String.valueOf(seconds)).replace("{seconds}", Seconds())));
					for(Player p : Bukkit.getOnlinePlayers()) {
						p.playSound(p.getLocation(), Sound.ORB_PICKUP, 5, 1);
					}
				}
				if(seconds <= 5) {
					for(Player p : Bukkit.getOnlinePlayers()) {
						String title = c(pl.getConfig()
					.getString("messages.gameStart.title-5seconds").replace("%seconds", String.valueOf(seconds)));
						String subtitle = c(pl.getConfig()
					.getString("messages.gameStart.subtitle-5seconds").replace("%seconds", String.valueOf(seconds)));

						pl.getTitle().sendTitle(p, title, subtitle, 0, 50, 20);

					}
				}
				seconds = seconds - 1;
			}
		}, 20, 20);
	}
	public void Generator() {
		// The first run is immediate and later runs come every 200 ticks. The loop drops one of
		// each item per online player, so with four players each spot gains four items per run.
		generators = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() {
			public void run() {
                                if (GameState.isState(GameState.FINISH)) {
					Bukkit.getScheduler().cancelTask(generators);
					return;
				}
			for (Player p : Bukkit.getOnlinePlayers()) {
				// An exception skips this player's remaining drops, and the loop moves on to the
				// next player.
				try {
					p.getWorld().dropItemNaturally(Locations.LocationIron(), new ItemStack(Material.IRON_INGOT,1));
					p.getWorld().dropItemNaturally(Locations.LocationBottles(), new ItemStack(Material.EXP_BOTTLE,1));
					p.getWorld().dropItemNaturally(Locations.LocationLapislazuli(), new ItemStack(Material.INK_SACK,1, (short) 4));
					} catch (Exception e) {
}}}}, 0L, 200L);}
	
		public String Seconds() {
			if(seconds == 1) {
				return c(pl.getConfig().getString("messages.gameStart.second"));
			}
			return c(pl.getConfig().getString("messages.gameStart.seconds"));
		}
	
		/**
		 * Turns & colour codes into the section sign used for chat colours. A null argument, such
		 * as a missing config key, throws NullPointerException.
		 */
		public String c(String c) {
			return c.replace('&', '§');
		}
	
	
}
