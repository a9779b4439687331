/*
 * Stand-in for the server of the telecom fee SDK com.branovex (outside server, not rebuilt) under
 * /egame-galrifen/ (com.cyrerel.config.Urls.GALRIFEN_URL): gives a game's pay list info, the
 * name of its game currency and how much of it one yuan buys, for the games it knows (games);
 * other games are refused.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

public class GalriFenService implements HttpHandler {
	/** Game ID to its currency name and the amount one yuan buys. */
	static final Map<String, String[]> games = Map.of("5001", new String[] { "金币", "10" });

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		if (!exchange.getRequestURI().getPath().endsWith("/getPayListInfo.json")) {
			StubServer.reply(exchange, 404, "{}");
			return;
		}
		String[] game = games.get(StubServer.params(exchange).get("gameId"));
		StubServer.reply(exchange, 200, game == null ? AccountService.answer(1, "游戏不存在", "")
				: AccountService.answer(0, "", ",\"unit\":\"" + game[0] + "\",\"rate\":" + game[1]));
	}
}
