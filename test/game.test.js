// Whole games with mineflayer players, the arena set up with /towers.
const { test, before, after } = require('node:test')
const assert = require('node:assert')
const { Server, once, sleep, until } = require('./server')

const server = new Server('game', 25613, {
  timerGameStart: 5, minPlayersToStart: 3, timerEndSeconds: 5, pointsToWin: 2, blueGlobal: "'&9[Global!] %player: &f%msg'"
})
const LOBBY = [0, 4, 0]
const RED = [20, 4, 0]
const BLUE = [-20, 4, 0]
let admin, bob, carl
before(() => server.start())
after(() => server.stop())

const armour = (bot) => [5, 6, 7, 8].map((slot) => bot.inventory.slots[slot])
const colour = (item) => item && item.name.startsWith('leather_') && item.nbt.value.display.value.color.value
const items = (bot, near) => Object.values(bot.entities).filter((e) => e.name === 'Item' && e.metadata[10] && e.position.distanceTo(near) < 3)
  .map((e) => bot.registry.items[e.metadata[10].blockId].name)

async function join (name) {
  const bot = await server.join(name)
  bot.titles = []
  bot.on('title', (text) => bot.titles.push(text))
  return bot
}

test('join without a lobby, then the arena is set up with /towers', async () => {
  admin = await join('Admin')
  await server.heard(admin, /The lobby does not exist!/)
  await server.heard(admin, /Admin joined the game/)
  server.command('op Admin')
  await server.waitFor(/Opped Admin/)
  admin.chat('/towers tp TheTowers')
  await once(admin, 'respawn')
  const set = async (at, args) => {
    await server.tp(admin, ...at)
    await server.ask(admin, '/towers ' + args, /defined|Defined/)
  }
  await set(LOBBY, 'setspawn lobby')
  await set(RED, 'setspawn red')
  await set(BLUE, 'setspawn blue')
  await set([0, 4, 10], 'setspawn iron')
  await set([0, 4, 12], 'setspawn bottles')
  await set([0, 4, 14], 'setspawn lapislazuli')
  await set([25, 4, 5], 'setpool red 1')
  await set([27, 4, 7], 'setpool red 2')
  await set([-27, 4, 5], 'setpool blue 1')
  await set([-25, 4, 7], 'setpool blue 2')
})

test('join in the lobby: reset, lobby spawn, team menu item', async () => {
  bob = await join('Bob')
  await server.near(bob, ...LOBBY)
  await until(() => bob.inventory.slots[36 + 4] && bob.inventory.slots[36 + 4].name === 'nether_star', () => 'the team menu')
})

test('team menu: right click, choose blue', async () => {
  bob.setQuickBarSlot(4)
  bob.activateItem()
  await once(bob, 'windowOpen')
  bob.said.length = 0
  bob.clickWindow(5, 0, 0).catch(() => {})
  await server.heard(bob, /Joined to blue team/)
  await until(() => bob.teamMap.Bob && bob.teamMap.Bob.team === '§9[BLUE] ', () => 'Bob on blue')
  await server.ask(admin, '/towers joinred', /Joined to red team/)
})

test('lobby chat, and a death in the lobby respawns there', async () => {
  await server.ask(bob, 'hello lobby', /^Bob: hello lobby$/)
  server.command('kill Bob')
  await once(bob, 'respawn')
  await server.near(bob, ...LOBBY)
})

test('countdown stops below the minimum of players, then starts the game', async () => {
  carl = await join('Carl')
  carl.quit()
  await server.heard(bob, /Carl left the game/)
  await server.heard(bob, /Not enough players to start the game/)
  bob.said.length = 0
  carl = await join('Carl')
  await server.heard(bob, /The game starts in 5 seconds/)
  await server.heard(bob, /The game starts in 1 second$/)
  await until(() => bob.titles.some((t) => t.includes('The game is starting')), () => 'the countdown title')
})

test('game start: team spawns and team leather armour', async () => {
  await server.near(admin, ...RED, 10000)
  await server.near(bob, ...BLUE)
  await until(() => colour(armour(bob)[0]) === 0x0000FF, () => 'Bob in blue armour')
  assert.deepEqual(armour(admin).map(colour), [0xFF0000, 0xFF0000, 0xFF0000, 0xFF0000])
  assert.deepEqual(armour(bob).map((i) => i.name), ['leather_helmet', 'leather_chestplate', 'leather_leggings', 'leather_boots'])
  assert.equal(bob.inventory.slots[36 + 4], null)
})

test('generators drop iron, bottles and lapis', async () => {
  await until(() => items(admin, { x: 0.5, y: 4, z: 10.5 }).includes('iron_ingot'), () => 'iron')
  await until(() => items(admin, { x: 0.5, y: 4, z: 12.5 }).includes('experience_bottle'), () => 'bottles')
  await until(() => items(admin, { x: 0.5, y: 4, z: 14.5 }).includes('dye'), () => 'lapis')
})

test('join during the game without a team: lobby and team menu', async () => {
  carl.quit()
  await server.heard(bob, /Carl left the game/)
  carl = await join('Carl')
  await server.near(carl, ...LOBBY)
  await until(() => carl.inventory.slots[36 + 4], () => 'the team menu')
})

test('team chat, others format for towers.chat, global with "!"', async () => {
  await server.ask(admin, 'hello red', /^\[Team\] Admin: hello red$/)
  await server.ask(bob, 'hi blue', /^\[Team\] Bob: hi blue$/)
  await server.heard(admin, /^\[Blue\] Bob: hi blue$/)
  await server.ask(bob, '!hi all', /^\[Global!\] Bob: hi all$/)
  await server.heard(carl, /^\[Global!\] Bob: hi all$/)
  assert.ok(!bob.said.some((line) => /hello red/.test(line)))
})

test('death: team messages, no leather dropped, instant respawn at the team spawn with the kit', async () => {
  server.command('kill Bob')
  await server.heard(admin, /^Bob died$/)
  await once(bob, 'respawn')
  await server.near(bob, ...BLUE)
  await until(() => colour(armour(bob)[3]) === 0x0000FF, () => 'Bob in blue armour again')
  await sleep(1000)
  assert.deepEqual(items(admin, { x: BLUE[0], y: 4, z: BLUE[2] }), [])
  assert.deepEqual(bob.inventory.items().map((i) => i.name), [])
  server.command('give Admin diamond_sword 1 0 {ench:[{id:16,lvl:50}]}')
  await until(() => admin.heldItem, () => 'the sword')
  await server.tp(admin, BLUE[0] + 1, 4, BLUE[2])
  admin._client.write('use_entity', { target: bob.entity.id, mouse: 1 })
  await server.heard(admin, /^Bob was killed by Admin$/)
})

test('scoring in the enemy pool: point, sidebar, back at the spawn; the second point wins', async () => {
  await server.tp(admin, -26, 8, 6)
  await server.heard(bob, /Admin scored a point for the red team/)
  await server.near(admin, ...RED)
  const line = () => Object.values(admin.scoreboard.sidebar.itemsMap).map((i) => i.name.replace(/§./g, ''))
  await until(() => line().includes('Red: 1'), () => `Red: 1 on the sidebar, not ${line()}`)
  server.config({ bungeeCord: true, bungeeServerName: 'hub' })
  await server.tp(admin, -26, 8, 6)
  await server.heard(bob, /The red team wins!/)
  await until(() => bob.titles.some((t) => t.includes('The red team wins!')), () => 'the winner title')
})

test('finish: fireworks, a late player spectates, everyone kicked, the server reloads', async () => {
  await until(() => Object.values(admin.entities).some((e) => /firework/i.test(e.name)), () => 'fireworks')
  const dave = await join('Dave')
  await until(() => dave.game.gameMode === 'spectator', () => 'Dave spectating')
  const reasons = await Promise.all([admin, bob, carl, dave].map((bot) => once(bot, 'kicked')))
  assert.ok(reasons.every((r) => r.includes('The game ended')), reasons.join())
  await server.waitFor(/Reload complete/, 15000, 0)
})

test('quit: the last member of a team leaving wins it for the other; BungeeCord send-off', async () => {
  admin = await join('Admin')
  await server.near(admin, ...LOBBY)
  admin._client.write('custom_payload', { channel: 'REGISTER', data: Buffer.from('BungeeCord') })
  const sent = new Promise((resolve) => admin._client.on('custom_payload', (p) => p.channel === 'BungeeCord' && resolve(p.data)))
  await server.ask(admin, '/towers joinred', /Joined to red team/)
  server.command('op Bob')
  bob = await join('Bob')
  await server.ask(bob, '/towers joinblue', /Joined to blue team/)
  carl = await join('Carl')
  await server.near(bob, ...BLUE, 15000)
  bob.quit()
  await server.heard(admin, /The red team wins!/)
  const data = await sent
  assert.equal(data.toString('latin1'), '\x00\x07Connect\x00\x03hub')
  assert.equal(admin.kickReason, undefined)
})
