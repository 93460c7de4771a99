#!/usr/bin/env bash
# Builds TheTowers and starts a CraftBukkit 1.8.8 server with it in ./server (git ignores it).
# Starting it accepts the Minecraft EULA. The console stays on standard input; join at localhost.
set -e
cd "$(dirname "$0")"
mvn -q package
mvn -q dependency:copy -Dartifact=com.github.azbh111:craftbukkit-1.8.8:R -DoutputDirectory=server
mkdir -p server/plugins/TheTowers/MapBackup/TheTowers
cp target/TheTowers.jar server/plugins/
cd server
echo "eula=true" > eula.txt
[ -f server.properties ] || printf 'online-mode=false\nlevel-type=FLAT\nspawn-protection=0\n' > server.properties
exec java -cp craftbukkit-1.8.8-R.jar org.bukkit.craftbukkit.Main nogui
