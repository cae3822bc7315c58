// Stand-in for the TextDrawable library: a solid shape in one colour with a text centred on it.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;

public class TextDrawable extends ShapeDrawable {
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final String text;

	private TextDrawable(Shape shape, int color, String text, Builder config) {
		super(shape);
		getPaint().setColor(color);
		// No size of its own: an ImageView then stretches it over its bounds instead of skipping it.
		setIntrinsicWidth(-1);
		setIntrinsicHeight(-1);
		textPaint.setColor(config.textColor);
		textPaint.setTypeface(config.font);
		textPaint.setTextAlign(Paint.Align.CENTER);
		this.text = config.upperCase ? text.toUpperCase() : text;
	}

	public static Builder a() {
		return new Builder();
	}

	/** The text is half the smaller side high, centred. */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Rect bounds = getBounds();
		textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
		float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
	}

	/** The builder with its config: b() begins the config, c() ends it. */
	public static class Builder {
		private int textColor = 0xffffffff;
		private Typeface font = Typeface.DEFAULT;
		private boolean upperCase;

		public Builder b() {
			return this;
		}

		/** Text colour. */
		public Builder a(int color) {
			textColor = color;
			return this;
		}

		public Builder a(Typeface typeface) {
			font = typeface;
			return this;
		}

		/** Upper-case text. */
		public Builder a() {
			upperCase = true;
			return this;
		}

		public Builder c() {
			return this;
		}

		/** A round drawable. */
		public TextDrawable a(String text, int color) {
			return new TextDrawable(new OvalShape(), color, text, this);
		}
	}
}
