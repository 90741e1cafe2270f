/*
 * Checks the finer rules under the features in JobsTest: an edited vanish.yml is kept while keys
 * it lacks come from the jar, and staff chat picks its colours and leaves text literal. It also
 * checks which /v forms need their own permission, what flight a creative player keeps, and that
 * isInvisible rejects null.
 */
package me.Galnelor.StaffUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import me.Galnelor.StaffUtils.Vanish.VAPI;

import org.junit.Test;

/**
 * The rules that the jobs rest on.
 */
public class RulesTest extends ServerTest {

	@Test
	public void editedVanishYmlIsKeptAndMissingKeysComeFromTheJar() throws Exception {
		// The data folder does not exist before start, and Files.write creates no parent folders,
		// so mkdirs comes first.
		dataFile("vanish.yml").getParentFile().mkdirs();
		Files.write(dataFile("vanish.yml").toPath(), "messages:\n  enterVanish: Hidden\n".getBytes());
		start();
		// Enabling leaves the edited file unchanged, yet the slot 9 name below, absent from it,
		// still comes from the jar's defaults.
		assertEquals("messages:\n  enterVanish: Hidden\n", new String(Files.readAllBytes(dataFile("vanish.yml").toPath())));
		String out = run("join Alice staffutils.vanish", "Alice /v", "Alice look");
		assertTrue(out.contains("[Alice] Hidden\n"));
		assertTrue(out.contains("  slot 9: EYE_OF_ENDER \"§cLeave vanish\""));
	}

	@Test
	public void staffChatColourOrderAndLiteralPlayer() throws Exception {
		start();
		run("join Alice staffutils.staffchat staffutils.staffchat.colour.a staffutils.staffchat.colour.0",
				"join Bob staffutils.staffchat");
		// With colour.a and colour.0 both granted, the name takes §0 and bold; Bob, with no colour
		// permission, gets a plain §f name.
		assertTrue(run("Alice /sc hi").contains("[Alice] §8[§cStaff§8] §0§lAlice§7: §fhi \n"));
		// "%player%" typed by Bob is printed as typed, not replaced by his name.
		assertTrue(run("Bob /sc %player% here").contains("[Bob] §8[§cStaff§8] §fBob§7: §f%player% here \n"));
	}

	@Test
	public void reloadAndOthersNeedTheirPermissions() throws Exception {
		start();
		// replace drops the join event lines so that only the commands' output is compared.
		assertEquals("[Alice] §cYou do not have permission to do that.\n", run("join Alice staffutils.vanish", "join Bob",
				"Alice /v reload", "Alice /v Bob").replace("PlayerJoinEvent allowed\n", ""));
		assertFalse(VAPI.isInvisible(server.getPlayer("Bob")));
	}

	@Test
	public void creativeKeepsFlightAfterVanish() throws Exception {
		start();
		String out = run("join Alice staffutils.vanish", "Alice gamemode CREATIVE", "Alice /v", "Alice /v", "Alice look");
		assertTrue(out.contains("Alice: food 20, allow-flight true, flying true, CREATIVE"));
	}

	@Test
	public void joiningWithSeePermissionSeesVanished() throws Exception {
		start();
		String out = run("join Alice staffutils.vanish", "Alice /v", "join Carl staffutils.vanish.see", "Carl look");
		assertTrue(out.contains("Carl: food 20, allow-flight false, flying false, SURVIVAL, holding slot 1\n  cannot see:\n"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void isInvisibleRefusesNull() {
		VAPI.isInvisible(null);
	}
}
