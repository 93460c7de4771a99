package mx.ixvedex.towers.utils;

import mx.ixvedex.towers.TheTowers;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The team menu item of the lobby: a right click opens a choice of the red or the blue team.
 */
public class TeamsUtils implements Listener {

	private static TheTowers pl = TheTowers.getInstance();

	/**
	 * Also the menu's title; onClick knows its menu only by this title, so clicks in any inventory
	 * with it are cancelled.
	 */
	String name = c(pl.getConfig().getString("teamMenu.name"));
	public ItemStack menu = item(Material.NETHER_STAR, 0, name);
	/**
	 * Clicks are matched with isSimilar, so the material, data value and name must all agree.
	 */
	ItemStack red = item(Material.WOOL, 14, "§cRed");
	ItemStack blue = item(Material.WOOL, 11, "§9Blue");

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		// A null item in hand is never similar, and the stack amount is ignored.
		if ((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) && menu.isSimilar(e.getItem())) {
			e.setCancelled(true);
			// One row of nine slots; the two choices sit in slots 3 and 5.
			Inventory inv = Bukkit.createInventory(null, 9, name);
			inv.setItem(3, red);
			inv.setItem(5, blue);
			e.getPlayer().openInventory(inv);
		}
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		if (!e.getInventory().getName().equals(name)) {
			return;
		}
		// Cancelled before the item checks, so nothing leaves or enters the menu on any click.
		e.setCancelled(true);
		Player p = (Player) e.getWhoClicked();
		if (red.isSimilar(e.getCurrentItem())) {
			pl.s.Red.addPlayer(p);
			p.sendMessage("§7Joined to §cred §7team");
		} else if (blue.isSimilar(e.getCurrentItem())) {
			pl.s.Blue.addPlayer(p);
			p.sendMessage("§7Joined to §9blue §7team");
		} else {
			// Other clicks leave the menu open.
			return;
		}
		p.closeInventory();
	}

	@SuppressWarnings("deprecation")
	public ItemStack item(Material material, int data, String name) {
		ItemStack item = new ItemStack(material, 1, (short) data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}

	public String c(String c) {
		return c.replace('&', '§');
	}
}
