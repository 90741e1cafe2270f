// Stand-in for a Minecraft server that runs the Bukkit API. Run from a server folder, it loads
// each jar in plugins/, then takes console lines (see the README) from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final List<Player> online = new ArrayList<Player>();
	/**
	 * Keyed by the task itself, so scheduling the same Runnable again replaces its earlier due
	 * tick, where Bukkit's scheduler would run it twice; tasks run only when a "tick" line
	 * advances ticks.
	 */
	private final Map<Runnable, Long> tasks = new LinkedHashMap<Runnable, Long>();
	private long ticks;

	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println("[CONSOLE] " + message);
		}

		public boolean hasPermission(String name) {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}
	};

	/**
	 * Each of others is presented as another loaded plug-in.
	 */
	public Server(File folder, String... others) {
		this.folder = folder;
		Bukkit.server = this;
		for (String name : others) {
			pluginManager.addPlugin(name, new JavaPlugin());
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), args);
		File[] jars = new File("plugins").listFiles();
		Arrays.sort(jars);
		for (File jar : jars) {
			if (jar.getName().endsWith(".jar")) {
				server.load(jar);
			}
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			server.run(line);
		}
		server.stop();
	}

	/**
	 * Loads and enables the plug-in in a jar or a classes folder.
	 */
	public void load(File file) throws Exception {
		JavaPlugin plugin = JavaPlugin.load(file, new File(folder, "plugins"));
		pluginManager.addPlugin(plugin.getName(), plugin);
		System.out.println("Enabling " + plugin.getName());
		plugin.onEnable();
	}

	/**
	 * Disables the plug-ins, then prints each player still online, as a server saves them.
	 */
	public void stop() {
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			plugin.onDisable();
		}
		for (Player player : online) {
			System.out.println(player);
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public List<Player> getOnlinePlayers() {
		return new ArrayList<Player>(online);
	}

	/**
	 * Only a whole name matches here, ignoring case; Bukkit's getPlayer also accepts the start of
	 * an online player's name.
	 */
	public Player getPlayer(String name) {
		for (Player player : online) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public void runTaskLater(Runnable task, long delay) {
		tasks.put(task, ticks + delay);
	}

	/**
	 * Takes one console line.
	 */
	public void run(String line) {
		String[] words = line.trim().split(" +");
		try {
			if (words[0].isEmpty()) {
				return;
			} else if (words[0].equals("join")) {
				Player player = players.get(words[1]);
				if (player == null) {
					player = new Player(words[1]);
					players.put(words[1], player);
				}
				player.join(Arrays.asList(words).subList(2, words.length));
				online.add(player);
				fire(new PlayerJoinEvent(player));
			} else if (words[0].equals("quit")) {
				// Fires no PlayerQuitEvent, unlike a real server when a player leaves.
				online.remove(getPlayer(words[1]));
			} else if (words[0].equals("tick")) {
				tick(Integer.parseInt(words[1]));
			} else if (words[0].equals("console")) {
				dispatch(console, words);
			} else {
				act(words);
			}
		} catch (Exception e) {
			System.out.println("Error in '" + line + "': " + e);
		}
	}

	private void act(String[] words) {
		Player player = getPlayer(words[0]);
		if (player == null) {
			System.out.println(words[0] + " is not online");
			return;
		}
		PlayerInventory inventory = player.getInventory();
		String action = words[1];
		if (action.startsWith("/")) {
			dispatch(player, words);
		} else if (action.equals("give")) {
			inventory.setContents(put(inventory.getContents(), Material.valueOf(words[2])));
		} else if (action.equals("wear")) {
			inventory.setArmorContents(put(inventory.getArmorContents(), Material.valueOf(words[2])));
		} else if (action.equals("hold")) {
			inventory.setHeldItemSlot(Integer.parseInt(words[2]) - 1);
		} else if (action.equals("gamemode")) {
			player.setGameMode(GameMode.valueOf(words[2]));
		} else if (action.equals("look")) {
			System.out.println(player);
		} else if (action.equals("use")) {
			fire(new PlayerInteractEvent(player));
		} else if (action.equals("rightclick")) {
			fire(new PlayerInteractEntityEvent(player, getPlayer(words[2])));
		} else if (action.equals("pickup")) {
			fire(new PlayerPickupItemEvent(player));
		} else if (action.equals("drop")) {
			fire(new PlayerDropItemEvent(player));
		} else if (action.equals("hunger")) {
			if (!fire(new FoodLevelChangeEvent(player))) {
				player.setFoodLevel(player.getFoodLevel() - 1);
			}
		} else if (action.equals("click")) {
			fire(new InventoryClickEvent(player));
		} else if (action.equals("break")) {
			fire(new BlockBreakEvent(player));
		} else if (action.equals("hurt")) {
			fire(new EntityDamageEvent(player));
		} else {
			System.out.println("Unknown action: " + action);
		}
	}

	/**
	 * Calls the listeners and prints whether the event was cancelled; true when it was.
	 */
	private boolean fire(Event event) {
		pluginManager.callEvent(event);
		System.out.println(event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " allowed"));
		return event.isCancelled();
	}

	private void dispatch(CommandSender sender, String[] words) {
		String label = words[1].substring(1);
		String[] args = Arrays.copyOfRange(words, 2, words.length);
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			Command command = plugin.getCommand(label.toLowerCase());
			if (command != null) {
				command.execute(sender, label, args);
				return;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	private static ItemStack[] put(ItemStack[] slots, Material type) {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == null) {
				slots[i] = new ItemStack(type);
				break;
			}
		}
		return slots;
	}

	private void tick(int count) {
		for (int i = 0; i < count; i++) {
			ticks++;
			for (Runnable task : new ArrayList<Runnable>(tasks.keySet())) {
				if (tasks.get(task) <= ticks) {
					tasks.remove(task);
					task.run();
				}
			}
		}
	}
}
