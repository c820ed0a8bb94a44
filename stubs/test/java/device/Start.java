// The start of the app on this machine, a stand-in for the phone: it starts the replacement servers and the push
// broker, then the app under Robolectric as Android would (the manifest's application, then its launcher), and hands
// a person's actions, read from standard input one a line, to the Device, printing the screen after each:
//   tap <id-name|shown text>   touch <id-name|shown text>   type <id-name> <text>   pick <row text|index> [in <list id-name>]
//   enter <id-name>   open <activity class>   back   show   shot <file.png>   wait <ms>   quit
// ("<id-name> in <row text|id-name>" names the view inside that list row or that view, "<id-name>#2" the second of that id)
package device;

import com.torvodor.yoop.zdb.storage.ShopServerStorage;

import server.PushBroker;
import server.ShopServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	/** Where the replacement servers answer; the manifest's defaultDefaultAppServerUrl names the same. */
	public static final String SERVER = "http://127.0.0.1:18080/";

	public static void main(String[] args) throws Exception {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		ShopServer server = new ShopServer().start(18080);
		System.out.println("servers at " + server.baseUrl() + ", push broker (STOMP) on port " + PushBroker.start(server, 0).port());
		Result result = JUnitCore.runClasses(Start.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Points the app's switcher, micro-shop and update servers at the replacements, as SetIpDialog does, and its file and pay servers. */
	public static void useServers(String url) throws Exception {
		ShopServerStorage.instance().setSwitcherServer(url); // a new switcher resets the file server, so it comes first
		ShopServerStorage.instance().setFileServer(url);
		ShopServerStorage.instance().setMicromallServer(url);
		ShopServerStorage.instance().setUpdateServer(url);
		ShopServerStorage.instance().setPayServer(url);
	}

	@Test
	public void run() throws Exception {
		useServers(SERVER);
		System.setProperty("location.latitude", System.getProperty("location.latitude", "30.27"));
		System.setProperty("location.longitude", System.getProperty("location.longitude", "120.15"));
		System.setProperty("location.address", System.getProperty("location.address", "浙江省杭州市西湖区文三路1号"));
		Device device = Device.start();
		System.out.print(device.screen());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; device.current() != null && (line = in.readLine()) != null; ) {
			String[] word = line.trim().split("\\s+", 2);
			String rest = word.length > 1 ? word[1] : "";
			try {
				switch (word[0]) {
				case "tap":
					device.tap(rest);
					break;
				case "touch":
					device.touch(rest);
					break;
				case "type":
					String[] field = rest.split("\\s+", 2);
					device.type(field[0], field.length > 1 ? field[1] : "");
					break;
				case "enter":
					device.enter(rest);
					break;
				case "pick":
					String[] row = rest.split("\\s+in\\s+", 2);
					device.pick(row[0], row.length > 1 ? row[1] : null);
					break;
				case "open":
					device.open(rest);
					break;
				case "back":
					device.back();
					break;
				case "shot":
					device.shot(rest);
					System.out.println("saved " + rest);
					break;
				case "wait":
					device.waitFor(Long.parseLong(rest));
					break;
				case "show":
				case "":
					device.settle();
					break;
				case "quit":
					return;
				default:
					System.out.println("? " + line + " (tap, touch, type, enter, pick, open, back, show, shot, wait, quit)");
					continue;
				}
			} catch (RuntimeException e) {
				if (e.getStackTrace()[0].getClassName().equals(Device.class.getName())) {
					System.out.println("! " + e.getMessage().split("\n")[0]); // the device found nothing to act on
				} else {
					e.printStackTrace(System.out); // the app crashed
				}
			}
			System.out.print(device.screen());
		}
	}
}
