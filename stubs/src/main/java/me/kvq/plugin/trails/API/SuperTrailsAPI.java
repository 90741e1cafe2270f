// Stand-in for the SuperTrails plug-in's API: it keeps whose trail is hidden and prints each change.
package me.kvq.plugin.trails.API;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class SuperTrailsAPI {

	private static final Set<UUID> hidden = new HashSet<UUID>();

	public static void HideTrailFor(UUID uuid, boolean hide) {
		if (hide ? hidden.add(uuid) : hidden.remove(uuid)) {
			System.out.println("[SuperTrails] trail of " + uuid + (hide ? " hidden" : " shown"));
		}
	}
}
