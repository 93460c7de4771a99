// The /towers admin commands, run by mineflayer players in the real server.
const { test, before, after } = require('node:test')
const assert = require('node:assert')
const { Server, once, until } = require('./server')

const server = new Server('commands', 25612)
let admin
before(async () => {
  await server.start()
  admin = await server.join('Admin')
  server.command('op Admin')
  await server.waitFor(/Opped Admin/)
})
after(() => server.stop())

const towers = (bot, args, re) => server.ask(bot, '/towers ' + args, re)

test('help with no argument or an unknown subcommand, and about', async () => {
  await towers(admin, '', /\/towers leaveteam/)
  await towers(admin, 'nothing here', /\/towers setspawn/)
  await towers(admin, 'about', /Version: 1\.0/)
})

test('setspawn writes spawns and generators to locations.yml in lower case', async () => {
  await server.tp(admin, 10, 4, 20)
  await towers(admin, 'setspawn Red', /Spawn of red defined/)
  await towers(admin, 'setspawn lapislazuli', /You've defined generator of lapislazuli successfully/)
  const l = server.locations()
  assert.deepEqual([l['thetowers.spawn.red.x'], l['thetowers.spawn.red.y'], l['thetowers.spawn.red.z']], ['10.5', '4.5', '20.5'])
  assert.ok('thetowers.spawn.red.yaw' in l && 'thetowers.spawn.red.pitch' in l)
  assert.deepEqual([l['thetowers.generator.lapislazuli.x'], l['thetowers.generator.lapislazuli.z']], ['10.5', '20.5'])
  assert.equal(l['thetowers.world'], 'TheTowers')
  await towers(admin, 'setspawn nowhere', /Usage : \/towers setspawn \(lobby\/red\/blue\/spect\/iron\/bottles\/lapislazuli\)/)
})

test('setpool, setborder and protect write block corners; wrong arguments get the usage line', async () => {
  await server.tp(admin, -3, 4, 7)
  await towers(admin, 'setpool Blue 2', /Defined corner 2 of blue pool/)
  await towers(admin, 'setborder 1', /Defined corner 1 of the border/)
  await towers(admin, 'protect Lobby 1', /Defined protection corner 1 of lobby/)
  const l = server.locations()
  for (const key of ['pools.blue.2', 'border.1', 'protect.lobby.1']) {
    assert.deepEqual([l[`thetowers.${key}.x`], l[`thetowers.${key}.y`], l[`thetowers.${key}.z`]], ['-3', '4', '7'], key)
  }
  await towers(admin, 'setpool red', /Usage : \/towers setpool \(red\/blue\) \(1\/2\)/)
  await towers(admin, 'setpool green 1', /Usage : \/towers setpool/)
  await towers(admin, 'setborder 3', /Usage : \/towers setborder \(1\/2\)/)
  await towers(admin, 'protect lobby', /Usage : \/towers protect \(spawnblue\/spawnred\/lobby\) \(1\/2\)/)
  await towers(admin, 'protect moon 1', /Usage : \/towers protect/)
})

test('tp sends the player to the spawn of the named world', async () => {
  await towers(admin, 'tp Nowhere', /WORLD INCORRECT!/)
  admin.chat('/towers tp TheTowers')
  await once(admin, 'respawn')
  const at = () => admin.entity.position
  await until(() => Math.abs(at().x - admin.spawnPoint.x) + Math.abs(at().z - admin.spawnPoint.z) < 1.5, () => `Admin at the spawn ${admin.spawnPoint}, not ${at()}`)
})

test('joinred, joinblue and leaveteam move the player between the scoreboard teams', async () => {
  const team = () => admin.teamMap.Admin && admin.teamMap.Admin.team
  await towers(admin, 'joinred', /Joined to red team/)
  await until(() => team() === '§c[RED] ', () => `Admin on red, not ${team()}`)
  await towers(admin, 'joinblue', /Joined to blue team/)
  await until(() => team() === '§9[BLUE] ', () => `Admin on blue, not ${team()}`)
  await towers(admin, 'leaveteam', /Leave the team/)
  await until(() => !team(), () => `Admin on no team, not ${team()}`)
})

test('refusals: a player without towers.admin, and the console', async () => {
  const guest = await server.join('Guest')
  const before = server.locations()
  await towers(guest, 'setspawn lobby', /No permission\.\./)
  server.command('towers setspawn lobby')
  await server.waitFor(/Only players can execute this command/)
  assert.deepEqual(server.locations(), before)
})
