package s42.lib;

/**
 * One ad: the image shown in the banner and the page a tap opens.
 */
public class PublicidadImage {

	private final String url;
	private final String image;

	public PublicidadImage(String url, String image) {
		this.url = url;
		this.image = image;
	}

	public String getUrl() {
		return url;
	}

	public String getImage() {
		return image;
	}
}
