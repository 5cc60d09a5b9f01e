package com.pelladex.videosupport;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * A text field for a decimal number of {@code digits} digits, {@code scale} of them after the
 * separator ('.' or ','), as in a column precision: 9, 2 takes up to 9999999.99. Other input is
 * refused while typing.
 */
public class NumericText extends Text {

	private final int scale;

	public NumericText(Composite parent, int style, int digits, int scale) {
		super(parent, style);
		this.scale = scale;
		Pattern allowed = Pattern.compile("\\d{0," + (digits - scale) + "}"
				+ (scale > 0 ? "([.,]\\d{0," + scale + "})?" : ""));
		addVerifyListener(e -> {
			String old = getText();
			String next = old.substring(0, e.start) + e.text + old.substring(e.end);
			e.doit = allowed.matcher(next).matches();
		});
	}

	/** The typed number, zero when nothing is typed. */
	public BigDecimal getValue() {
		String text = getText().replace(',', '.');
		return text.isEmpty() || text.equals(".") ? BigDecimal.ZERO : new BigDecimal(text);
	}

	public void setValue(BigDecimal value) {
		setText(value == null ? "" : value.setScale(scale, RoundingMode.HALF_UP).toPlainString());
	}

	@Override
	protected void checkSubclass() {
		// a Text with a verify listener and two accessors: nothing of Text is overridden
	}
}
