/*
 * Part of the working replacement of the shop's servers (see ShopServer): the file server (upload and browse; seed
 * pictures under /pic/ are plain coloured PNGs made here), the update server (/appupdate/jsonsrv: checkappversion,
 * share; the about page; the APK file) and the pay server's entry pages (a billing stand-in: never paid).
 */
package server;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import static server.ShopServer.*;

final class FileServer implements ShopServer.Area {
	/** An empty zip: the APK the update server offers. */
	private static final byte[] APK = {0x50, 0x4B, 0x05, 0x06, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	private final ShopServer s;

	FileServer(ShopServer s) {
		this.s = s;
	}

	/** The update server's commands. */
	@Override
	public JsonObject on(String cmd, Req r) {
		switch (cmd) {
		case "checkappversion":
			return o("version", S(s.conf, "version"), "fileurl", s.baseUrl() + S(s.conf, "fileurl"), "filesize", String.valueOf(APK.length),
					"prop", I(s.conf, "prop"));
		case "share": {
			JsonObject share = s.conf.getAsJsonObject("share");
			return o("linkUrl", s.baseUrl() + S(share, "linkUrl"), "title", S(share, "title"), "notes", S(share, "notes"),
					"picUrl", s.baseUrl() + S(share, "picUrl"));
		}
		default:
			return null;
		}
	}

	/** uploadFile.html: {"storage":{..},"file":{"name","format":"hex"|"base64","data"}} → the stored file's path. */
	JsonObject upload(Req r, byte[] body) {
		Req file = r.o("file");
		String data = file.s("data"), name = file.s("name");
		byte[] bytes;
		try {
			bytes = file.s("format").equalsIgnoreCase("hex") || data.matches("([0-9a-fA-F]{2})+") ? hex(data) : Base64.getMimeDecoder().decode(data);
		} catch (IllegalArgumentException e) {
			bytes = new byte[0];
		}
		if (bytes.length == 0) return o("retCode", "E0001", "retMsg", "文件内容为空");
		String code = Long.toHexString(System.nanoTime());
		String path = "/upload/" + today().replace("-", "") + "/" + code + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
		s.files.put(path, bytes);
		return o("retCode", "S0000", "retMsg", "success", "obj", o("pickCode", code, "storageName", path));
	}

	/** A stored file; "(240x240)"-style sizes fall back to the original. Unknown /pic/*.png are made on the fly. */
	byte[] browse(String path) {
		if (path.startsWith("/appupdate/apk/")) return APK;
		String file = path.replaceAll("\\(\\d+x\\d+\\)(?=\\.[^./]*$)", "");
		byte[] bytes = s.files.get(file);
		if (bytes == null && file.startsWith("/pic/") && file.endsWith(".png")) s.files.put(file, bytes = png(file));
		return bytes;
	}

	String about() {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>关于我们</title></head>"
				+ "<body><h3>关于订货通</h3><p>版本 " + S(s.conf, "version") + "</p><p>小店向批发商订货、收货、退货，经营微店。</p></body></html>";
	}

	/** The pay server's entry: cmd 1000 lists the pay ways; 101/201 show a page that reports the order unpaid. */
	Object zpay(String cmd, Req r) {
		if (cmd.equals("1000")) return o("retCode", 0, "message", "success", "payIds", s.conf.get("zpayIds"));
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付</title></head><body><h3>订单 " + r.s("sheetId") + "</h3>"
				+ "<p>支付未完成：订单未支付</p><button onclick=\"if(window.ZPayWap)window.ZPayWap.zdbPayNotice(0,'订单未支付')\">返回</button></body></html>";
	}

	private static byte[] hex(String data) {
		byte[] out = new byte[data.length() / 2];
		for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(data.substring(2 * i, 2 * i + 2), 16);
		return out;
	}

	private static byte[] png(String name) {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
		g.fillRect(0, 0, 64, 64);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}
}
