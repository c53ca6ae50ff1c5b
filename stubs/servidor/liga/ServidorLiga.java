/*
 * Stand-in for the league's data server, which can't be had here. It serves, on this machine,
 * the files of a folder (stubs/datos): "juegos.json" as /juegos, "img/x.png" as /img/x.png. In
 * the JSON files {servidor} becomes its own address, {ayer}, {hoy} and {manana} the dates
 * dd/MM/yyyy of yesterday, today and tomorrow, {mes} and {mes2} this month and the next as MM,
 * and {anio} and {anio2} their years.
 */
package liga;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServidorLiga {

	private final HttpServer servidor;
	private final Map<String, byte[]> rutas = new ConcurrentHashMap<String, byte[]>();

	/** Port 0 takes a free port. */
	public ServidorLiga(File carpeta, int puerto) throws IOException {
		servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
		servidor.createContext("/", new HttpHandler() {
			public void handle(HttpExchange intercambio) throws IOException {
				byte[] cuerpo = rutas.get(intercambio.getRequestURI().getPath());
				intercambio.sendResponseHeaders(cuerpo == null ? 404 : 200,
						cuerpo == null ? -1 : cuerpo.length);
				if (cuerpo != null) {
					OutputStream salida = intercambio.getResponseBody();
					salida.write(cuerpo);
				}
				intercambio.close();
			}
		});
		servidor.start();
		cargar(carpeta, "/");
	}

	public String getDireccion() {
		return "http://127.0.0.1:" + servidor.getAddress().getPort() + "/";
	}

	/** Serves the text cuerpo at ruta, in place of what was there. */
	public void poner(String ruta, String cuerpo) {
		rutas.put(ruta, sustituir(cuerpo).getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	public void detener() {
		servidor.stop(0);
	}

	private void cargar(File carpeta, String prefijo) throws IOException {
		for (File archivo : carpeta.listFiles()) {
			String nombre = archivo.getName();
			if (archivo.isDirectory()) {
				cargar(archivo, prefijo + nombre + "/");
			} else if (nombre.endsWith(".json")) {
				poner(prefijo + nombre.substring(0, nombre.length() - 5),
						new String(Files.readAllBytes(archivo.toPath()), "UTF-8"));
			} else {
				rutas.put(prefijo + nombre, Files.readAllBytes(archivo.toPath()));
			}
		}
	}

	private String sustituir(String texto) {
		Calendar dia = Calendar.getInstance();
		SimpleDateFormat fecha = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat mes = new SimpleDateFormat("MM");
		SimpleDateFormat anio = new SimpleDateFormat("yyyy");
		String hoy = fecha.format(dia.getTime());
		String esteMes = mes.format(dia.getTime());
		String esteAnio = anio.format(dia.getTime());
		dia.add(Calendar.DAY_OF_MONTH, -1);
		String ayer = fecha.format(dia.getTime());
		dia.add(Calendar.DAY_OF_MONTH, 2);
		String manana = fecha.format(dia.getTime());
		dia = Calendar.getInstance();
		dia.set(Calendar.DAY_OF_MONTH, 1);
		dia.add(Calendar.MONTH, 1);
		return texto.replace("{servidor}", getDireccion()).replace("{ayer}", ayer)
				.replace("{hoy}", hoy).replace("{manana}", manana).replace("{mes}", esteMes)
				.replace("{anio}", esteAnio).replace("{mes2}", mes.format(dia.getTime()))
				.replace("{anio2}", anio.format(dia.getTime()));
	}

	/** Serves stubs/datos, or the folder given, on the port given (8080 by default). */
	public static void main(String[] args) throws IOException {
		ServidorLiga servidor = new ServidorLiga(new File(args.length > 0 ? args[0] : "stubs/datos"),
				args.length > 1 ? Integer.parseInt(args[1]) : 8080);
		System.out.println("Servidor de la liga en " + servidor.getDireccion());
	}
}
