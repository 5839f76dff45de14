package servidor;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * Stand-in for the loyalty server, which can't be had here. Answers
 * GET /ficomercio/asociados?token=T with the associates of T listed in asociados.properties beside
 * this file (a JSON array per token). Run from the project's root: java stubs/server/ServidorAsociados.java
 */
public class ServidorAsociados 
{
	// The port of R.string.ServidorUrl.
	public static final int PUERTO = 18089;
	
	public static HttpServer start() throws IOException 
	{
		Properties asociados = new Properties();
		try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/asociados.properties"), StandardCharsets.UTF_8))
		{
			asociados.load(reader);
		}
		
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PUERTO), 0);
		server.createContext("/ficomercio/asociados", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			String token = query != null && query.startsWith("token=") ? URLDecoder.decode(query.substring(6), StandardCharsets.UTF_8) : "";
			String lista = asociados.getProperty(token);
			String body = lista != null ? "{\"success\":true,\"response\":" + lista + "}"
					: "{\"success\":false,\"message\":\"Token no válido.\"}";
			
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(bytes);
			}
		});
		server.start();
		return server;
	}
	
	public static void main(String[] args) throws IOException 
	{
		start();
		System.out.println("Servidor en http://localhost:" + PUERTO);
	}
}
