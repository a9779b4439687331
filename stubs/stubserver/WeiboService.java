/*
 * Stand-in for the Weibo API server (outside server, not had here), served by StubServer under
 * /weibo/ (address setting weibo.api.url): keeps the statuses posted and the follows made through
 * it and answers each from what it got; a status without text is answered with an error.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class WeiboService implements HttpHandler {
	/** The statuses and the follows the service got, as it answered them. */
	public static final List<String> statuses = new CopyOnWriteArrayList<String>();
	public static final List<String> follows = new CopyOnWriteArrayList<String>();

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = StubServer.params(exchange);
		String path = exchange.getRequestURI().getPath();
		String status = params.get("status");
		String answer;
		if (path.endsWith("/friendships/create.json")) {
			answer = "{\"id\":" + JSONObject.quote(params.get("uid")) + ",\"screen_name\":" + JSONObject.quote(params.get("screen_name")) + ",\"following\":true}";
			follows.add(answer);
		} else if (!path.endsWith("/statuses/update.json") && !path.endsWith("/statuses/upload_url_text.json")) {
			StubServer.reply(exchange, 404, "{\"error\":\"request api not found\"}");
			return;
		} else if (status == null || status.isEmpty()) {
			StubServer.reply(exchange, 400, "{\"error\":\"miss required parameter (status)\"}");
			return;
		} else {
			String url = params.get("url");
			answer = "{\"id\":" + (statuses.size() + 1) + ",\"text\":" + JSONObject.quote(status) + (url != null ? ",\"original_pic\":" + JSONObject.quote(url) : "") + "}";
			statuses.add(answer);
		}
		StubServer.reply(exchange, 200, answer);
	}
}
