/*
 * Holds a string, which is replaced by the default text whenever Validity reports invalid when the
 * value is set.
 */
package unnamed;

public class TextHolder {
	private String text;

	public TextHolder(String text) {
		setText(text);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		if (Validity.isValid()) {
			this.text = text;
		} else {
			this.text = Defaults.defaultText();
		}
	}
}
