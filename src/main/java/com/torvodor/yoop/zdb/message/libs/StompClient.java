/*
 * Speaks a minimal STOMP 1.1 over one blocking socket. The constructor opens the connection,
 * connect must come first and succeed, subscribe registers a destination, and listen then blocks
 * reading frames until an exception ends it. Frames are written as UTF-8 text by send and parsed
 * byte by byte by read, readLine and readByte from one buffered stream. close may come from
 * another thread to break a blocked read.
 */
package com.torvodor.yoop.zdb.message.libs;

import android.content.Context;

import com.torvodor.yoop.zdb.message.stomp.StompMessageListener;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 类名: StompClient <br>
 * 描述: STOMP 1.1 客户端，一个 socket：CONNECT 登录、SUBSCRIBE 订阅，读到的 MESSAGE 帧先交消息头、再交消息内容给监听器 <br>
 */
public class StompClient {
	private final String host;
	private final Socket socket;
	private final InputStream in;
	private final OutputStream out;

	/**
	 * The socket connects here, so construction throws IOException if the host cannot be reached.
	 */
	public StompClient(String host, int port) throws IOException {
		this.host = host;
		socket = new Socket(host, port);
		in = new BufferedInputStream(socket.getInputStream());
		out = socket.getOutputStream();
	}

	/**
	 * 登录，服务器回 CONNECTED 才算连上
	 */
	public void connect(String login, String passcode) throws IOException {
		// heart-beat 0,0 turns heartbeats off on both sides; read still skips any stray blank
		// lines.
		send("CONNECT", "accept-version", "1.1", "host", host, "login", login, "passcode", passcode, "heart-beat", "0,0");
		Frame frame = read();
		if (!"CONNECTED".equals(frame.command)) {
			throw new IOException("STOMP " + frame.command + ": " + frame.headers.get("message"));
		}
	}

	/**
	 * 订阅消息通道(自动确认)
	 */
	public void subscribe(String destination) throws IOException {
		// Every subscription uses id 0, and with ack auto no ACK frames are ever sent.
		send("SUBSCRIBE", "id", "0", "destination", destination, "ack", "auto");
	}

	/**
	 * 一直读消息，直到连接断开或服务器报错
	 */
	public void listen(Context context, StompMessageListener listener) throws IOException {
		// Never returns normally: the end of the stream, a closed socket or an ERROR frame ends
		// the loop by exception, and frames other than MESSAGE and ERROR are ignored.
		while (true) {
			Frame frame = read();
			if ("MESSAGE".equals(frame.command)) {
				listener.onReadHeader(frame.headers.toString());
				listener.onReadMessage(context, frame.body);
			} else if ("ERROR".equals(frame.command)) {
				throw new IOException("STOMP ERROR: " + frame.headers.get("message"));
			}
		}
	}

	public void close() {
		try {
			socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * headers are name, value pairs in order, so their count must be even.
	 */
	private void send(String command, String... headers) throws IOException {
		StringBuilder frame = new StringBuilder(command).append('\n');
		// CONNECT 帧的消息头不转义(STOMP 1.1)
		boolean escaped = !"CONNECT".equals(command);
		for (int i = 0; i < headers.length; i += 2) {
			frame.append(escaped ? escape(headers[i]) : headers[i]).append(':')
					.append(escaped ? escape(headers[i + 1]) : headers[i + 1]).append('\n');
		}
		// A blank line ends the headers and a NUL ends the frame; frames sent from here never
		// carry a body.
		frame.append('\n').append('\0');
		out.write(frame.toString().getBytes(StandardCharsets.UTF_8));
		out.flush();
	}

	private static class Frame {
		String command;
		Map<String, String> headers = new LinkedHashMap<String, String>();
		String body;
	}

	private Frame read() throws IOException {
		Frame frame = new Frame();
		// 帧之间的空行是心跳
		do {
			frame.command = readLine();
		} while (frame.command.isEmpty());
		// Header lines run until the first empty line, and each one is split at its first colon.
		for (String line = readLine(); !line.isEmpty(); line = readLine()) {
			int colon = line.indexOf(':');
			// CONNECTED frames are taken raw, matching the unescaped CONNECT frame that connect
			// sends.
			boolean escaped = !"CONNECTED".equals(frame.command);
			String name = escaped ? unescape(line.substring(0, colon)) : line.substring(0, colon);
			// 同名消息头以第一个为准
			if (!frame.headers.containsKey(name)) {
				String value = line.substring(colon + 1);
				frame.headers.put(name, escaped ? unescape(value) : value);
			}
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// With content-length, exactly that many bytes are read and then the closing NUL, so a
		// body may contain NUL; for example, content-length 5 reads 5 bytes plus 1. Without it,
		// the body ends at the first NUL.
		String length = frame.headers.get("content-length");
		if (length != null) {
			for (int i = Integer.parseInt(length.trim()); i > 0; i--) {
				body.write(readByte());
			}
			readByte(); // 结尾的 NUL
		} else {
			for (int b = readByte(); b != 0; b = readByte()) {
				body.write(b);
			}
		}
		frame.body = new String(body.toByteArray(), StandardCharsets.UTF_8);
		return frame;
	}

	private String readLine() throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int b = readByte(); b != '\n'; b = readByte()) {
			line.write(b);
		}
		String s = new String(line.toByteArray(), StandardCharsets.UTF_8);
		// A trailing carriage return is dropped, so CRLF and LF line ends both work.
		return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
	}

	private int readByte() throws IOException {
		int b = in.read();
		// The end of the stream surfaces as EOFException, which also ends listen.
		if (b < 0) {
			throw new EOFException("STOMP connection closed");
		}
		return b;
	}

	private static String escape(String s) {
		// The backslash is replaced first, so the backslashes added for newline and colon are not
		// doubled; a:b becomes a\cb.
		return s.replace("\\", "\\\\").replace("\n", "\\n").replace(":", "\\c");
	}

	private static String unescape(String s) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// A lone trailing backslash is copied as it is; \r is also decoded, and any other
			// escaped character is kept without its backslash.
			if (c == '\\' && i + 1 < s.length()) {
				char n = s.charAt(++i);
				out.append(n == 'n' ? '\n' : n == 'c' ? ':' : n == 'r' ? '\r' : n);
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}
}
