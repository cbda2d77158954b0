/*
 * Drives the plugin end to end through the scripted console server. Each test writes a config.yml,
 * captures standard output, boots the server, feeds it console lines and asserts that the output
 * holds each expected fragment. Some fragments span several lines, so they also fix the order of
 * messages.
 */
package mc.chroneenbook.hu;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class MainTest {
	Path config = Paths.get("plugins/ChroneenBook/config.yml"), bStats = Paths.get("plugins/bStats/config.yml");
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	void run(String yaml, String lines, String... texts) throws Exception {
		// Deleting the bStats config first lets the metrics test see whether this run created it
		// again.
		Files.deleteIfExists(bStats);
		Files.createDirectories(config.getParent());
		Files.write(config, yaml.getBytes("UTF-8"));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = Server.start();
		for (String line : lines.split("\n")) {
			server.console(line);
		}
		for (String text : texts) {
			assertTrue(out.toString("UTF-8").contains(text), text);
		}
	}

	@Test
	void startAndStop() throws Exception {
		// An empty config leaves only the defaults, and the check expects the plugin to have
		// written Drop: false back into the file.
		run("", "stop", "elindult!\n§8", "leállt!\n§8");
		assertTrue(Files.readAllLines(config).contains("Drop: false"));
	}

	@Test
	void metrics() throws Exception {
		run("", "stop");
		assertTrue(Files.exists(bStats));
		run("metrics: false", "stop");
		assertTrue(Files.notExists(bStats));
	}

	@Test
	void sign() throws Exception {
		// Words after join NAME become that player's permissions; V holds the exempt one, so V's
		// long sign line is expected to pass unchanged.
		run("", "join A chroneenbook.notfiy\njoin B\njoin V chroneenbook.exempt\nB sign a 12345678901234567\nV sign 12345678901234567",
				"kick B §c", "[A] §cB: hosszú tábla!\nsign: a|  ||\nsign: 12345678901234567|||");
	}

	@Test
	void usage() throws Exception {
		run("", "chroneenbook\nchroneenbook info", "Használat:\n/chroneenbook", "§cCsak");
	}

	@Test
	void info() throws Exception {
		run("", "join A chroneenbook.info\njoin B\nA /chroneenbook info\nB /chroneenbook info", "[A] §6Chroneen", "[B] §cNincs");
	}

	@Test
	void reload() throws Exception {
		run("", "join A chroneenbook.reload");
		// Rewriting config.yml after start checks that reload reads the file again, with %ver%
		// expected to become 7.0.
		Files.write(config, "Reload: Ok v%ver%".getBytes());
		server.console("A /chroneenbook reload");
		assertTrue(out.toString().contains("[A] Ok v7.0"));
	}

	@Test
	void gameModes() throws Exception {
		run("", "join A chroneenbook.creative chroneenbook.spectator\nA /chroneenbook creative\nA /chroneenbook spectator",
				"kreatív\n[A] game mode CREATIVE", "néző\n[A] game mode SPECTATOR");
	}

	@Test
	void cancelled() throws Exception {
		for (String action : "book fish bed fill empty drop".split(" ")) {
			run("Fish: true\nBed: true\nBucket: true\nDrop: true", "join A\nA " + action, "tiltva!\nA " + action + ": cancelled");
		}
	}

	@Test
	void breakAndPlace() throws Exception {
		// Breaking at 10 64 10 is expected to show the effect and sound at 10.5 65.0 10.5, the
		// block's centre moved up by one.
		run("Break: true\nPlace: true", "join A\nA break 10 64 10\nA place 1 2 3", "A place 1 2 3: cancelled",
				"tiltva!\n[A] effect MOBSPAWNER_FLAMES at 10.5 65.0 10.5\n[A] sound BLOCK_CHEST_OPEN at 10.5 65.0 10.5\nA break");
	}

	@Test
	void join() throws Exception {
		run("AntiStar: true\nFrissítés: true", "join B", "lp user B permission unset *", "[B] §eChroneenBook v7.0");
	}
}
