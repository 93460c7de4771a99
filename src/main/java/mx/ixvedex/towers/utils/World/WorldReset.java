package mx.ixvedex.towers.utils.World;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Restores the arena: copies the backup folder, files and sub-folders, over the live world folder.
 */
public class WorldReset {

	public static void copyFoler(File source, File target) throws IOException {
		if (source.isDirectory()) {
			if (!target.exists()) {
				// mkdirs also makes any missing parent folders.
				target.mkdirs();
			}
			for (String name : source.list()) {
				copyFoler(new File(source, name), new File(target, name));
			}
		} else {
			// Live files are overwritten; files only in the target stay in place.
			Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
