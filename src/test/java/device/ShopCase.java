package device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torvodor.yoop.zdb.HomeActivity;
import com.torvodor.yoop.zdb.LoginActivity;
import com.torvodor.yoop.zdb.storage.ShopServerStorage;

import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.UnaryOperator;

import server.ShopServer;

/** What the job tests share: the replacement servers for each test, the seed's store logged in, and what a person checks. */
public abstract class ShopCase {

	protected ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = new ShopServer().start(0);
		ShopServerStorage.instance().resetServcer();
		Start.useServers(server.baseUrl() + "/");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** A second replacement server, seeded with the shipped seed as this edit leaves it. */
	public static ShopServer serverWithSeed(UnaryOperator<String> edit) throws Exception {
		String seed;
		try (InputStream in = ShopServer.class.getResourceAsStream("/server/shop-seed.json")) {
			seed = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		File file = File.createTempFile("seed", ".json");
		Files.writeString(file.toPath(), edit.apply(seed));
		System.setProperty("shop.seed", file.getPath());
		try {
			return new ShopServer().start(0);
		} finally {
			System.clearProperty("shop.seed");
		}
	}

	/** Starts the app and logs in as the boss of the seed's store 1001 (its cart holds one case of 山花蛋黄派, ¥120): the home screen. */
	protected Device login() {
		return login(Device.start());
	}

	/** Logs in on the login screen this device shows. */
	protected Device login(Device d) {
		d.type("act_login_et_login_name", "boss").type("act_login_et_login_password", "123456").tap("act_login_btn_login_login");
		if (d.current() instanceof LoginActivity && d.screen().contains("请设置企业编码")) {
			d.type("act_login_et_login_eid", "1001").tap("act_login_btn_login_login");
		}
		opens(d, HomeActivity.class);
		if (d.screen().contains("点击任意处关闭")) {
			d.tap("点击任意处关闭"); // the home screen's first-use guide
		}
		return d;
	}

	/** This screen comes up (the app opens its screens from worker threads: up to 10 s). */
	protected static void opens(Device d, Class<?> screen) {
		for (int i = 0; i < 100 && (d.current() == null || d.current().getClass() != screen); i++) {
			d.waitFor(100);
		}
		assertEquals(screen, d.current().getClass());
	}

	/** The screen shows these texts, once the replies the person waits for are in (up to 10 s). */
	protected static void sees(Device d, String... texts) {
		for (int i = 0; ; i++) {
			String screen = d.screen();
			boolean all = true;
			for (String text : texts) {
				all &= screen.contains(text);
				assertTrue(text + " not in\n" + screen, all || i < 100);
			}
			if (all) {
				return;
			}
			d.waitFor(100);
		}
	}
}
