package s42.lib;

/**
 * Map keys shared by parsers and adapters.
 */
public class Tag {

	public static String getId() {
		return "id";
	}
}
