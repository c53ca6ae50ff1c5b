package s42.lib;

/**
 * Addresses of the league's data server. Its base address is the system property
 * "brabetec.servidor", so that a run can point it at another machine.
 */
public class Configuracion {

	private static String servidor() {
		return System.getProperty("brabetec.servidor", "http://localhost:8080/");
	}

	public static String getFlurryApiKey() {
		return "YOUR_FLURRY_API_KEY";
	}

	public static String getPublicidad() {
		return servidor() + "publicidad";
	}

	public static String getJuegos() {
		return servidor() + "juegos";
	}

	public static String getTablaPosiciones() {
		return servidor() + "posiciones";
	}

	public static String getEstadios() {
		return servidor() + "estadios";
	}

	public static String getCalendario() {
		return servidor() + "calendario";
	}

	public static String getChicasBeisbol() {
		return servidor() + "chicas";
	}
}
