/*
 * Tests whether a location lies inside the box spanned by two corners, using block coordinates and
 * counting both faces as inside. Each axis orders its bounds by comparing the two corner values,
 * so the corners may come in any order.
 */
package mx.ixvedex.towers.utils;

import mx.ixvedex.towers.TheTowers;

import org.bukkit.Location;

public class Cuboide {
	TheTowers t = TheTowers.getInstance();

	public boolean inCuboide(final Location loc, final Location corner, final Location otherCorner) {
		// Worlds are compared by reference; corners in different worlds, or a location outside the
		// corners' world, give false.
		if (corner.getWorld() != otherCorner.getWorld()) {
			return false;
		}
		if (loc.getWorld() != corner.getWorld()) {
			return false;
		}

		int x1 = corner.getBlockX();
		int x2 = otherCorner.getBlockX();

		int y1 = corner.getBlockY();
		int y2 = otherCorner.getBlockY();

		int z1 = corner.getBlockZ();
		int z2 = otherCorner.getBlockZ();
		int x = 0;
		int y = 0;
		int z = 0;
		// For corners at x 10 and 4, blocks 4 through 10 pass.
		if (x1 >= x2) {
			if (loc.getBlockX() >= x2 && loc.getBlockX() <= x1) {
				x = 1;
			}
		} else if (x1 <= x2) {
			if (loc.getBlockX() <= x2 && loc.getBlockX() >= x1) {
				x = 1;
			}
		}
		if (y1 >= y2) {
			if (loc.getBlockY() >= y2 && loc.getBlockY() <= y1) {
				y = 1;
			}
		} else if (y1 < y2) {
			if (loc.getBlockY() <= y2 && loc.getBlockY() >= y1) {
				y = 1;
			}
		}
		if (z1 >= z2) {
			if (loc.getBlockZ() >= z2 && loc.getBlockZ() <= z1) {
				z = 1;
			}
		} else if (z1 < z2) {
			if (loc.getBlockZ() <= z2 && loc.getBlockZ() >= z1) {
				z = 1;
			}
		}
		if (x == 1 && y == 1 && z == 1) {
			return true;
		}
		return false;

	}
}
