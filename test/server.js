// Test harness: a real CraftBukkit 1.8.8 server with the freshly built plugin in its own folder
// (test/run/<name>) and port, and mineflayer players (offline mode, version 1.8.8).
const { spawn } = require('node:child_process')
const fs = require('node:fs')
const os = require('node:os')
const path = require('node:path')
const mineflayer = require('mineflayer')

const ROOT = path.join(__dirname, '..')
const SERVER_JAR = path.join(os.homedir(), '.m2/repository/com/github/azbh111/craftbukkit-1.8.8/R/craftbukkit-1.8.8-R.jar')

const sleep = (ms) => new Promise((resolve) => setTimeout(resolve, ms))

// Polls until check() gives a value, or fails with what() after ms.
async function until (check, what, ms = 15000) {
  for (const end = Date.now() + ms; Date.now() < end; await sleep(100)) {
    const value = check()
    if (value) return value
  }
  throw new Error('timed out waiting for ' + what())
}

// Waits for one event of emitter, or fails after ms.
function once (emitter, name, ms = 15000) {
  return new Promise((resolve, reject) => {
    const timer = setTimeout(() => reject(new Error('timed out waiting for the event ' + name)), ms)
    emitter.once(name, (...args) => { clearTimeout(timer); resolve(args[0]) })
  })
}

// Reads the flat key paths of a YAML file as Bukkit writes it: "thetowers.spawn.red.x" -> "12.5".
function readYaml (file) {
  const out = {}
  const keys = []
  for (const line of fs.readFileSync(file, 'utf8').split('\n')) {
    const m = /^( *)([^:#]+):\s*(.*)$/.exec(line)
    if (!m) continue
    keys.length = m[1].length / 2
    keys.push(m[2].replace(/'/g, ''))
    if (m[3] !== '') out[keys.join('.')] = m[3].replace(/^'|'$/g, '')
  }
  return out
}

class Server {
  // options: values of config.yml keys (by their last name) to write before the start.
  constructor (name, port, options = {}) {
    this.dir = path.join(ROOT, 'test/run', name)
    this.port = port
    this.log = ''
    this.bots = []
    this.plugin = path.join(this.dir, 'plugins/TheTowers')
    fs.rmSync(this.dir, { recursive: true, force: true })
    fs.mkdirSync(path.join(this.plugin, 'MapBackup/TheTowers'), { recursive: true })
    fs.copyFileSync(path.join(ROOT, 'target/TheTowers.jar'), path.join(this.dir, 'plugins/TheTowers.jar'))
    fs.writeFileSync(path.join(this.dir, 'eula.txt'), 'eula=true\n')
    fs.writeFileSync(path.join(this.dir, 'server.properties'),
      `online-mode=false\nlevel-type=FLAT\nspawn-protection=0\nallow-nether=false\nserver-port=${port}\n`)
    fs.writeFileSync(path.join(this.dir, 'bukkit.yml'), 'settings:\n  allow-end: false\n')
    this.config(options)
  }

  config (options) {
    const file = path.join(this.plugin, 'config.yml')
    let text = fs.existsSync(file) ? fs.readFileSync(file, 'utf8') : fs.readFileSync(path.join(ROOT, 'src/main/resources/config.yml'), 'utf8')
    for (const [key, value] of Object.entries(options)) text = text.replace(new RegExp(`^(\\s+${key}:).*$`, 'm'), `$1 ${value}`)
    fs.writeFileSync(file, text)
  }

  locations () {
    return readYaml(path.join(this.plugin, 'locations.yml'))
  }

  async start () {
    this.proc = spawn('java', ['-Xmx1G', '-cp', SERVER_JAR, 'org.bukkit.craftbukkit.Main', 'nogui'], { cwd: this.dir })
    const add = (data) => { this.log += data.toString().replace(/\x1b\[[0-9;]*m/g, '') }
    this.proc.stdout.on('data', add)
    this.proc.stderr.on('data', add)
    this.exited = new Promise((resolve) => this.proc.on('exit', resolve))
    process.on('exit', () => this.proc.kill('SIGKILL'))
    await this.waitFor(/Done \(/, 120000)
    // Peaceful in every world, the arena too: no slimes in the flat arena.
    this.command('difficulty 0')
  }

  // Waits for a console line matching re, written after the mark (or anywhere with from 0).
  waitFor (re, ms = 15000, from = this.mark || 0) {
    return until(() => re.exec(this.log.slice(from)), () => `${re} on the console:\n${this.log.slice(-3000)}`, ms)
  }

  command (line) {
    this.mark = this.log.length
    this.proc.stdin.write(line + '\n')
  }

  async join (username) {
    const bot = mineflayer.createBot({ host: '127.0.0.1', port: this.port, username, version: '1.8.8', auth: 'offline', respawn: false, hideErrors: true })
    // This mineflayer reads velocityX/Y/Z, which newer minecraft-data gives as one velocity field.
    bot._client.prependListener('entity_velocity', (p) => p.velocity && Object.assign(p, { velocityX: p.velocity.x, velocityY: p.velocity.y, velocityZ: p.velocity.z }))
    bot.said = []
    bot.on('messagestr', (text) => bot.said.push(text))
    bot.on('kicked', (reason) => { bot.kickReason = reason })
    bot.on('error', () => {})
    this.bots.push(bot)
    await new Promise((resolve, reject) => { bot.once('spawn', resolve); bot.once('end', reject) })
    return bot
  }

  // Waits for a chat line matching re that bot got since it joined or since bot.said was emptied.
  heard (bot, re, ms = 15000) {
    return until(() => bot.said.find((line) => re.test(line)), () => `${re} in the chat of ${bot.username}:\n${bot.said.join('\n')}`, ms)
  }

  // Has bot say line (a chat message or a command) and waits for a reply matching re.
  ask (bot, line, re) {
    bot.said.length = 0
    bot.chat(line)
    return this.heard(bot, re)
  }

  // Waits until bot stands within 1.5 blocks of x y z.
  near (bot, x, y, z, ms) {
    return until(() => bot.entity.position.distanceTo({ x, y, z }) < 1.5, () => `${bot.username} at ${x} ${y} ${z}, not ${bot.entity.position}`, ms)
  }

  // Teleports a player from the console and waits until his client is there.
  async tp (bot, x, y, z) {
    this.command(`tp ${bot.username} ${x} ${y} ${z}`)
    await this.near(bot, x, y, z)
    await sleep(300)
  }

  async stop () {
    for (const bot of this.bots) bot.end()
    if (this.proc.exitCode === null) {
      this.proc.stdin.write('stop\n')
      const killed = setTimeout(() => this.proc.kill('SIGKILL'), 30000)
      await this.exited
      clearTimeout(killed)
    }
  }
}

module.exports = { Server, once, sleep, until }
