/*
 * Stand-in for the mobile SMS purchase servers (outside servers): the prop list named by
 * passportSdkInit's address (PayExplain and propList entries of name, price in fen and
 * consumeCode) for each game it knows (propLists; other games are refused), and IAPListener's
 * pay-result address, which keeps each posted result and, being billing, answers unpaid.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobileMMService implements HttpHandler {
	/** The pay results posted so far (OrderSerial, tradeID, paycode), oldest first. */
	public static final List<Map<String, String>> payResults = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	/** Each game's prop list, by gameId; price is in fen. */
	static final Map<String, String> propLists = Map.of("com.example.game",
			"{\"PayExplain\":\"选择金币后点购买,费用由短信扣除\",\"propList\":["
			+ "{\"name\":\"2000金币\",\"price\":200,\"consumeCode\":\"MM0001\"},"
			+ "{\"name\":\"6000金币\",\"price\":500,\"consumeCode\":\"MM0002\"},"
			+ "{\"name\":\"15000金币\",\"price\":1000,\"consumeCode\":\"MM0003\"},"
			+ "{\"name\":\"50000金币\",\"price\":3000,\"consumeCode\":\"MM0004\"}]}");

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.endsWith("/getproplist")) {
			String propList = propLists.get(StubServer.params(exchange).get("gameId"));
			StubServer.reply(exchange, propList == null ? 404 : 200, propList == null ? "{}" : propList);
		} else if (path.endsWith("/mMQueryServlet")) {
			payResults.add(StubServer.params(exchange));
			StubServer.reply(exchange, 200, "{\"paid\":false}");
		} else {
			StubServer.reply(exchange, 404, "{}");
		}
	}
}
