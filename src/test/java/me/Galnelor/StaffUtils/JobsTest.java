/*
 * Exercises each feature of the StaffUtils plug-in from start to finish. Every test starts a fresh
 * server through ServerTest, feeds it console lines such as "join", "Alice /v" or "tick 4", and
 * checks the text printed back. In that text, player messages appear as [NAME] text and each fired
 * event ends with "cancelled" or "allowed". The look action prints a player's food, flight, game
 * mode, held slot, filled slots and whom they cannot see, so comparing it before and after /v
 * shows what vanishing takes away and gives back.
 */
package me.Galnelor.StaffUtils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import me.Galnelor.StaffUtils.Vanish.VAPI;

import org.junit.Test;

/**
 * One test for each thing that the plug-in does.
 */
public class JobsTest extends ServerTest {

	/**
	 * What look prints of Alice while vanished: flight on, food 20, and her own items replaced by
	 * the two vanish items in slots 1 and 9.
	 */
	private static final String VANISHED = "Alice: food 20, allow-flight true, flying true, SURVIVAL, holding slot 1\n"
			+ "  slot 1: MAGMA_CREAM \"§eQuick change\" [§7Right-click to leave and re-enter vanish]\n"
			+ "  slot 9: EYE_OF_ENDER \"§cLeave vanish\" [§7Right-click to leave vanish]\n";
	/**
	 * What look prints once Alice has left vanish: flight off again and her diamond sword back in
	 * slot 1.
	 */
	private static final String BACK = "Alice: food 20, allow-flight false, flying false, SURVIVAL, holding slot 1\n"
			+ "  slot 1: DIAMOND_SWORD\n";

	/**
	 * Leaves Alice vanished with her sword stored, so each caller starts from the VANISHED state.
	 */
	private void aliceVanishedWithSword() throws Exception {
		start();
		run("join Alice staffutils.vanish", "Alice give DIAMOND_SWORD", "Alice /v");
	}

	@Test
	public void enableCopiesDefaultsAndRegistersCommands() throws Exception {
		start();
		assertTrue(dataFile("vanish.yml").isFile());
		assertTrue(dataFile("staffchat.yml").isFile());
		// The console is refused /vanish because it is not a player, and /sc with no message gets
		// the plug-in's usage line.
		String out = run("console /vanish", "console /sc");
		assertTrue(out.contains("[CONSOLE] §cOnly players can vanish themselves; use /v NAME."));
		assertTrue(out.contains("[CONSOLE] §cUsage: /sc MESSAGE"));
	}

	@Test
	public void vanishHidesClearsAndGivesBack() throws Exception {
		start();
		run("join Alice staffutils.vanish", "join Bob", "join Carl staffutils.vanish.see", "Alice give DIAMOND_SWORD",
				"Alice wear IRON_HELMET", "Alice hunger");
		// Alice's one hunger action before /v took her food from 20 to 19; she shows 20 while
		// vanished, and 19 returns with her sword and helmet when she leaves.
		String in = run("Alice /v", "Alice look", "Bob look", "Carl look");
		assertTrue(in.contains("[Alice] §aYou are now vanished.\n" + VANISHED));
		// Bob lacks staffutils.vanish.see, so Alice is hidden from him, while Carl, who has it,
		// sees everyone.
		assertTrue(in.contains("Bob: food 20, allow-flight false, flying false, SURVIVAL, holding slot 1\n  cannot see: Alice\n"));
		assertTrue(in.contains("Carl: food 20, allow-flight false, flying false, SURVIVAL, holding slot 1\n  cannot see:\n"));
		// SuperTrails is not among the start arguments here, so no trail line may be printed.
		assertFalse(in.contains("SuperTrails"));
		String out = run("Alice /v", "Alice look", "Bob look");
		assertTrue(out.contains("[Alice] §cYou are no longer vanished.\nAlice: food 19, allow-flight false, flying false, "
				+ "SURVIVAL, holding slot 1\n  slot 1: DIAMOND_SWORD\n  armour 1: IRON_HELMET\n"));
		assertTrue(out.contains("Bob: food 20, allow-flight false, flying false, SURVIVAL, holding slot 1\n  cannot see:\n"));
	}

	@Test
	public void vanishRefusals() throws Exception {
		start();
		// Each refusal prints the plug-in's own message, and no "Usage" line appears;
		// Command.execute prints that line only when the executor returns false.
		String out = run("join Alice staffutils.vanish", "join Bob", "Bob /v", "console /v", "Alice /v Bob reload");
		assertTrue(out.contains("[Bob] §cYou do not have permission to do that."));
		assertTrue(out.contains("[CONSOLE] §cOnly players can vanish themselves; use /v NAME."));
		assertTrue(out.contains("[Alice] §cToo many arguments: /v [NAME|reload]"));
		assertFalse(out.contains("Usage"));
		assertFalse(VAPI.isInvisible(server.getPlayer("Bob")));
	}

	@Test
	public void reloadReadsVanishYmlAgain() throws Exception {
		start();
		String out = run("join Alice staffutils.vanish staffutils.vanish.reload", "Alice /v reload");
		assertTrue(out.contains("[Alice] §avanish.yml reloaded."));
		// The rewritten file holds only messages.reload, and the next reload prints that text as
		// written, so reload reads the file from disk again.
		Files.write(dataFile("vanish.yml").toPath(), "messages:\n  reload: Read again\n".getBytes());
		assertTrue(run("Alice /v reload").contains("[Alice] Read again"));
	}

	@Test
	public void vanishOthers() throws Exception {
		start();
		run("join Bob");
		String in = run("console /v Bob", "console /v Nobody");
		// The console toggles another player by name, and a name with nobody online gets a
		// refusal.
		assertTrue(in.contains("[CONSOLE] §aBob is now vanished.\n[CONSOLE] §cThat player is not online."));
		assertTrue(VAPI.isInvisible(server.getPlayer("Bob")));
		assertTrue(run("console /v Bob").contains("[CONSOLE] §cBob is no longer vanished."));
		assertFalse(VAPI.isInvisible(server.getPlayer("Bob")));
	}

	@Test
	public void staffChat() throws Exception {
		start();
		run("join Alice staffutils.staffchat staffutils.staffchat.colour.c", "join Bob staffutils.staffchat", "join Carl");
		String out = run("Alice /sc hello &astaff", "Alice /sc", "Carl /sc hi");
		// Alice's colour.c permission makes her name §c bold; &a in the message becomes §a, and
		// the line ends with a space.
		String line = "§8[§cStaff§8] §c§lAlice§7: §fhello §astaff ";
		// Bob holds only staffutils.staffchat, yet he receives the same line.
		assertTrue(out.contains("[Alice] " + line + "\n[Bob] " + line + "\n"));
		assertTrue(out.contains("[Alice] §cUsage: /sc MESSAGE"));
		assertTrue(out.contains("[Carl] §cYou do not have permission to use the staff chat."));
		// Carl is refused, and no chat line reaches him.
		assertFalse(out.contains("[Carl] §8"));
	}

	@Test
	public void vanishItems() throws Exception {
		aliceVanishedWithSword();
		// Using the slot 1 item cancels the interaction and takes Alice out of vanish; after 4
		// ticks she is still out, and the fifth tick puts her back, so the return comes due 5
		// ticks after use.
		String out = run("Alice use", "tick 4", "Alice look");
		assertTrue(out.contains("PlayerInteractEvent cancelled\n" + BACK));
		assertTrue(run("tick 1", "Alice look").contains(VANISHED));
		// "hold 9" selects index 8, the eye of ender; using it ends vanish and returns the sword.
		out = run("Alice hold 9", "Alice use", "Alice look");
		assertTrue(out.contains("[Alice] §cYou are no longer vanished.\nPlayerInteractEvent cancelled"));
		assertTrue(out.contains("  slot 1: DIAMOND_SWORD\n"));
		assertFalse(VAPI.isInvisible(server.getPlayer("Alice")));
	}

	@Test
	public void opensInventoryWithEmptyHand() throws Exception {
		aliceVanishedWithSword();
		run("join Bob", "Bob give IRON_HELMET");
		// With the slot 1 item in hand, right-clicking Bob only cancels the event; equals checks
		// that nothing else was printed.
		assertTrue(run("Alice rightclick Bob").equals("PlayerInteractEntityEvent cancelled\n"));
		// Slot 2 is empty, so the hand holds AIR, and the same click now opens Bob's inventory;
		// "give" had put his helmet in his first empty slot.
		String out = run("Alice hold 2", "Alice rightclick Bob");
		assertTrue(out.equals("[Alice] opens the inventory of Bob, holding slot 1\n  slot 1: IRON_HELMET\n"
				+ "PlayerInteractEntityEvent cancelled\n"));
	}

	@Test
	public void vanishedCantActOthersCan() throws Exception {
		aliceVanishedWithSword();
		run("join Bob");
		// Each action is cancelled for the vanished Alice and allowed for Bob; endsWith is used
		// because Alice's cancelled drop prints a message first.
		for (String action : new String[] { "pickup", "drop", "hunger", "click", "break", "hurt" }) {
			assertTrue(run("Alice " + action).endsWith(" cancelled\n"));
			assertTrue(run("Bob " + action).endsWith(" allowed\n"));
		}
		String out = run("Alice drop", "Alice look", "Bob look");
		assertTrue(out.contains("[Alice] §cYou cannot drop items while vanished.\nPlayerDropItemEvent cancelled"));
		// Alice stays at food 20 because her hunger event was cancelled, while Bob's one allowed
		// hunger in the loop took him to 19.
		assertTrue(out.contains("Alice: food 20,"));
		assertTrue(out.contains("Bob: food 19,"));
	}

	@Test
	public void joinEndsVanishAndHidesFromNewcomers() throws Exception {
		aliceVanishedWithSword();
		run("join Carl staffutils.vanish", "Carl /v");
		// quit only drops Alice from the online list; rejoining fires the join event, after which
		// she is back to BACK.
		assertTrue(run("quit Alice", "join Alice", "Alice look").contains(BACK));
		// Carl stays vanished, and Bob, joining after him, cannot see him.
		assertTrue(run("join Bob", "Bob look").contains("cannot see: Carl\n"));
	}

	@Test
	public void disableGivesEveryoneBack() throws Exception {
		aliceVanishedWithSword();
		// stop disables the plug-ins before printing the online players, so Alice already shows
		// her items back and sees everyone.
		assertTrue(stop().contains(BACK + "  cannot see:\n"));
	}

	@Test
	public void isInvisible() throws Exception {
		aliceVanishedWithSword();
		assertTrue(VAPI.isInvisible(server.getPlayer("Alice")));
		run("Alice /v");
		assertFalse(VAPI.isInvisible(server.getPlayer("Alice")));
	}

	/**
	 * start("SuperTrails") registers a plug-in of that name, and each /v then hides or shows the
	 * trail for Alice's UUID.
	 */
	@Test
	public void superTrailsHidesTheTrail() throws Exception {
		start("SuperTrails");
		run("join Alice staffutils.vanish");
		String uuid = server.getPlayer("Alice").getUniqueId().toString();
		assertTrue(run("Alice /v").contains("[SuperTrails] trail of " + uuid + " hidden"));
		assertTrue(run("Alice /v").contains("[SuperTrails] trail of " + uuid + " shown"));
	}
}
