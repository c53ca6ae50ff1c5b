package s42.lib;

/**
 * An entry of the action bar's list: its title and icon.
 */
public class SpinnerNavItem {

	private final String title;
	private final int icon;

	public SpinnerNavItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}
}
