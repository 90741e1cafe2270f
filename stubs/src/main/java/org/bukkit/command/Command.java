// Stand-in for Bukkit's plug-in command: a command that a plugin.yml declares.
package org.bukkit.command;

public class Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * As a server does, the usage is shown when the executor returns false.
	 */
	public void execute(CommandSender sender, String label, String[] args) {
		// No permission check is made here. Bukkit's usage text comes from plugin.yml.
		if (!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage("Usage: /" + label);
		}
	}
}
