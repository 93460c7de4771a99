// The plugin enables with its arena, or disables itself without a backup of it.
const { test, before, after } = require('node:test')
const assert = require('node:assert')
const fs = require('node:fs')
const path = require('node:path')
const { Server, once } = require('./server')

const server = new Server('enable', 25611)
before(async () => {
  fs.writeFileSync(path.join(server.plugin, 'MapBackup/TheTowers/marker.txt'), 'from the backup')
  await server.start()
})
after(() => server.stop())

test('enable: arena copied from the backup and loaded, files written, sidebar and /towers', async () => {
  assert.match(server.log, /\[TheTowers\] Enabling TheTowers v1\.0/)
  assert.doesNotMatch(server.log, /not compatible|Error occurred while enabling/)
  assert.equal(fs.readFileSync(path.join(server.dir, 'TheTowers/marker.txt'), 'utf8'), 'from the backup')
  assert.ok(fs.existsSync(path.join(server.plugin, 'config.yml')))
  assert.ok(fs.existsSync(path.join(server.plugin, 'locations.yml')))
  const admin = await server.join('Admin')
  server.command('op Admin')
  await server.waitFor(/Opped Admin/)
  admin.chat('/towers')
  await server.heard(admin, /\/towers leaveteam/)
  assert.match(admin.scoreboard.sidebar.title, /TheTowers/)
  admin.chat('/towers tp TheTowers')
  await once(admin, 'respawn')
  assert.ok(!admin.said.includes('WORLD INCORRECT!'))
})

test('enable without MapBackup/TheTowers: error on the console, plugin disabled', async () => {
  fs.rmSync(path.join(server.plugin, 'MapBackup/TheTowers'), { recursive: true })
  server.command('reload')
  await server.waitFor(/ERROR\.\. Folder\(WORLD\) TheTowers does not exist in the Folder MapBackup\s*\n.*Disabling TheTowers/)
})
