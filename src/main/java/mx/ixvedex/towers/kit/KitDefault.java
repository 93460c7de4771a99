package mx.ixvedex.towers.kit;

import mx.ixvedex.towers.TheTowers;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * The team kit: leather armour dyed in the colour of the player's team.
 */
public class KitDefault {

	private static TheTowers pl = TheTowers.getInstance();

	public void KitDe(Player p) {
		// Anyone not in the red team, even a player in no team, gets blue.
		Color color = pl.s.Red.getPlayers().contains(p) ? Color.RED : Color.BLUE;
		// Armour contents run boots first and helmet last, so this order puts each piece in its
		// own slot.
		p.getInventory().setArmorContents(new ItemStack[] { armour(Material.LEATHER_BOOTS, color),
				armour(Material.LEATHER_LEGGINGS, color), armour(Material.LEATHER_CHESTPLATE, color),
				armour(Material.LEATHER_HELMET, color) });
	}

	public ItemStack armour(Material material, Color color) {
		ItemStack item = new ItemStack(material);
		LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
		meta.setColor(color);
		item.setItemMeta(meta);
		return item;
	}
}
