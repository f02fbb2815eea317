/* Stand-in for the stats and update server that Statistic.AppOP calls: answers every GET with
   {"status":"ok","data":{...}} and prints each op; for op=checkupdate the data has a url when the
   request's versioncode is older than the newest version the server was started with, else "".
   Start: java -cp target/classes stats.StatServer <port> <newest versioncode> */
package stats;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class StatServer
{
	public static HttpServer Start(int port, final int newestVersionCode) throws IOException
	{
		final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", new HttpHandler()
		{
			@Override
			public void handle(HttpExchange exchange) throws IOException
			{
				Map<String, String> query = new HashMap<String, String>();
				String raw = exchange.getRequestURI().getRawQuery();
				for (String pair : (raw == null ? "" : raw).split("&"))
				{
					int i = pair.indexOf('=');
					if (i > 0)
					{
						query.put(pair.substring(0, i), pair.substring(i + 1));
					}
				}
				String op = query.get("op");
				System.out.println("stats server: op=" + op + " path=" + query.get("path") + " versioncode=" + query.get("versioncode"));
				String data = "{}";
				if ("checkupdate".equals(op))
				{
					String url = "";
					try
					{
						if (Integer.parseInt(query.get("versioncode")) < newestVersionCode)
						{
							url = "http://localhost:" + server.getAddress().getPort() + "/update/" + newestVersionCode + ".apk";
						}
					}
					catch (NumberFormatException e)
					{
					}
					data = "{\"url\":\"" + url + "\"}";
				}
				byte[] body = ("{\"status\":\"ok\",\"data\":" + data + "}").getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		Start(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
		System.out.println("stats server: listening on localhost:" + args[0]);
	}
}
