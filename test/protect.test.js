// The border, the protected boxes and BlocksEvents, with a mineflayer player
// placing and breaking blocks in the real server. The boxes are set with /towers, one block high.
const { test, before, after } = require('node:test')
const assert = require('node:assert')
const { Server, once, sleep } = require('./server')

const server = new Server('protect', 25614, { timerGameStart: 1, minPlayersToStart: 1 })
let admin
before(() => server.start())
after(() => server.stop())

const towers = (at, args) => server.tp(admin, ...at).then(() => server.ask(admin, '/towers ' + args, /efined/))
const at = (x, y, z) => admin.blockAt(admin.entity.position.clone().set(x, y, z))

// Places a stone on the ground at x z (y 4) from next to it; gives what stands there then.
async function place (x, z) {
  await server.tp(admin, x + 2, 4, z)
  if (!admin.heldItem) {
    server.command('give Admin stone 64')
    await once(admin.inventory, 'updateSlot')
    await admin.equip(admin.registry.itemsByName.stone.id, 'hand')
  }
  await Promise.race([admin.placeBlock(at(x, 3, z), at(x, 3, z).position.clone().set(0, 1, 0)), sleep(2000)]).catch(() => {})
  await sleep(500)
  return at(x, 4, z).name
}

async function dig (x, y, z) {
  await server.tp(admin, x + 2, 4, z)
  await Promise.race([admin.dig(at(x, y, z)), sleep(2000)]).catch(() => {})
  await sleep(500)
  return at(x, y, z).name
}

test('BlocksEvents: in the lobby no block is placed or broken', async () => {
  admin = await server.join('Admin')
  server.command('op Admin')
  await server.waitFor(/Opped Admin/)
  admin.chat('/towers tp TheTowers')
  await once(admin, 'respawn')
  server.command('gamemode 1 Admin')
  await towers([0, 4, 0], 'setspawn lobby')
  await towers([-30, 4, -30], 'setborder 1')
  await towers([30, 4, 30], 'setborder 2')
  assert.equal(await place(20, 20), 'air')
  assert.equal(await dig(20, 3, 20), 'grass')
  admin.quit()
  admin = await server.join('Admin')
  await server.heard(admin, /The game starts in 1 second/)
  await sleep(1500)
  assert.equal(await place(20, 20), 'stone')
})

test('border: a block outside the setborder box is cancelled, one inside stays', async () => {
  await server.tp(admin, 29, 4, 0)
  assert.equal(await place(31, 0), 'air')
  assert.equal(await place(25, 0), 'stone')
})

test('lobby, spawns and pools: placing and breaking inside their boxes are cancelled', async () => {
  const boxes = [
    ['protect lobby', [-2, 4, -2], [2, 4, 2], [1, 1]],
    ['protect spawnred', [10, 4, 5], [12, 4, 5], [11, 5]],
    ['protect spawnblue', [-12, 4, 5], [-10, 4, 6], [-11, 5]],
    ['setpool red', [10, 4, -10], [12, 4, -8], [11, -9]],
    ['setpool blue', [-12, 4, -10], [-10, 4, -8], [-11, -9]]
  ]
  for (const [, , , [x, z]] of boxes) assert.equal(await place(x, z), 'stone')
  for (const [args, one, two] of boxes) {
    await towers(one, args + ' 1')
    await towers(two, args + ' 2')
  }
  for (const [args, one, , [x, z]] of boxes) {
    assert.equal(await dig(x, 4, z), 'stone', args + ': broken')
    assert.equal(await place(one[0], one[2]), 'air', args + ': placed')
  }
})

test('lobby: a player in the lobby box takes no damage, outside it he does', async () => {
  server.command('gamemode 0 Admin')
  await server.tp(admin, 0, 20, 0)
  await server.near(admin, 0, 4, 0)
  await sleep(500)
  assert.equal(admin.health, 20)
  await server.tp(admin, 20, 20, -20)
  await server.near(admin, 20, 4, -20)
  await sleep(500)
  assert.ok(admin.health < 20, `health ${admin.health}`)
})
