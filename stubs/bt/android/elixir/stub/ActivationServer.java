// Stand-in for the activation (licence) server, not the real one: it refuses every code with HTTP 403.
package bt.android.elixir.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public class ActivationServer {

	/** Starts the server on 127.0.0.1 at the given port (0: a free one); stop() ends it. */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(403, -1);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("Activation stand-in refusing every code on http://127.0.0.1:" + server.getAddress().getPort());
	}
}
