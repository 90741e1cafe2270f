// Stand-in for Bukkit's JavaPlugin: a plug-in loaded by its plugin.yml from a jar or a classes
// folder. A plain JavaPlugin stands for another plug-in that is only present.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {

	private String name;
	private File dataFolder;
	private URLClassLoader loader;
	private final Map<String, Command> commands = new HashMap<String, Command>();

	/**
	 * Makes the plug-in that the plugin.yml in file names; its data folder is pluginsFolder/name.
	 */
	public static JavaPlugin load(File file, File pluginsFolder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, JavaPlugin.class.getClassLoader());
		YamlConfiguration description;
		try (InputStream stream = loader.findResource("plugin.yml").openStream()) {
			description = YamlConfiguration.loadConfiguration(stream);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.name = description.getString("name");
		plugin.dataFolder = new File(pluginsFolder, plugin.name);
		plugin.loader = loader;
		Object declared = description.get("commands");
		if (declared instanceof Map) {
			for (Object command : ((Map<?, ?>) declared).keySet()) {
				plugin.commands.put(command.toString(), new Command());
			}
		}
		return plugin;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/**
	 * Plain Logger here; Bukkit's PluginLogger prefixes messages with the plug-in name.
	 */
	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	/**
	 * The command that plugin.yml declares under that name, or null.
	 */
	public Command getCommand(String name) {
		return commands.get(name);
	}

	/**
	 * Reads a file from the plug-in's own jar, or null where it has none.
	 */
	public InputStream getResource(String filename) {
		URL url = loader.findResource(filename);
		try {
			return url == null ? null : url.openStream();
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Copies a resource of the jar into the data folder; a file there is kept unless replace.
	 */
	public void saveResource(String resourcePath, boolean replace) {
		File out = new File(dataFolder, resourcePath);
		if (out.exists() && !replace) {
			return;
		}
		out.getParentFile().mkdirs();
		// A resource the jar lacks throws NullPointerException here; Bukkit throws
		// IllegalArgumentException.
		try (InputStream in = getResource(resourcePath)) {
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new IllegalArgumentException("Could not save " + resourcePath, e);
		}
	}
}
