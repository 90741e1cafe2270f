/*
 * Base for the plug-in tests: start builds a server in a fresh temporary folder and loads the
 * compiled plug-in from target/classes. run and stop drive that server and return what was
 * printed, so start must come first. clean then restores standard output and the plug-in's static
 * state, so no test sees another's players.
 */
package me.Galnelor.StaffUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import me.Galnelor.StaffUtils.Vanish.VAPI;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts StaffUtils in the stand-in server, as the server itself does, and reads what it prints.
 */
public abstract class ServerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final PrintStream console = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	protected Server server;

	protected File dataFile(String name) {
		return new File(folder.getRoot(), "plugins/StaffUtils/" + name);
	}

	protected void start(String... others) throws Exception {
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		server = new Server(folder.getRoot(), others);
		server.load(new File("target/classes"));
	}

	/**
	 * Runs console lines and gives what they printed.
	 */
	protected String run(String... lines) throws Exception {
		// Output of start, such as the Enabling line, is dropped here, so each result holds only
		// these lines' output.
		printed.reset();
		for (String line : lines) {
			server.run(line);
		}
		return printed.toString("UTF-8");
	}

	protected String stop() throws Exception {
		printed.reset();
		server.stop();
		return printed.toString("UTF-8");
	}

	@After
	public void clean() {
		System.setOut(console);
		VAPI.inadmin.clear();
		VAPI.saveinv.clear();
		VAPI.savearm.clear();
		VAPI.savefood.clear();
		Main.plugin = null;
	}
}
