package s42.conexion;

/**
 * Receives the body fetched by ConexionHTTP, on the main thread.
 */
public interface DataCallback {

	void callback(String data);
}
