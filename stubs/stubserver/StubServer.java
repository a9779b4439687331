/*
 * Stand-in for the HTTP servers the project calls (outside servers, not rebuilt): one small
 * server on 127.0.0.1 (JDK com.sun.net.httpserver). Each service it stands in for is a handler
 * in its own file of this folder; start() also points the project's address settings (system
 * properties read where the fixed addresses stand) at it.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
	private static HttpServer server;

	/** Starts the server once (port from the setting stub.port, else a free one) and returns its base address. */
	public static synchronized String start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.port", 0)), 0);
			// one context per service stood in for
			server.createContext("/mm/", new MobileMMService());
			server.createContext("/weibo/", new WeiboService());
			server.createContext("/sns-clientV4/four/", new AccountService());
			server.createContext("/sns-clientV4/BSDK/", new PayService());
			server.createContext("/linkpay", new LinkpayService());
			server.createContext("/egame-galrifen/", new GalriFenService());
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
		}
		String base = base();
		// one line per address setting of the project
		System.setProperty("mm.proplist.url", base + "/mm/pay/getproplist?gameId=com.example.game&channel=1078");
		System.setProperty("mm.payresult.url", base + "/mm/pay/mMQueryServlet");
		System.setProperty("weibo.api.url", base + "/weibo/");
		System.setProperty("cyrerel.url", base);
		System.setProperty("cyrerel.gold.url", base + "/sns-clientV4");
		System.setProperty("linkpay.url", base + "/linkpay");
		return base;
	}

	public static String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The query of the request and, for a form post, its body, as name/value pairs. */
	public static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		parse(exchange.getRequestURI().getRawQuery(), params);
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			parse(body(exchange), params);
		}
		return params;
	}

	public static String body(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toString("UTF-8");
	}

	public static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static void parse(String query, Map<String, String> into) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}
}
