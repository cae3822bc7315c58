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

	public static IShapeBuilder builder() {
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

	/** Picks the shape; beginConfig() opens the config. */
	public interface IShapeBuilder {
		IConfigBuilder beginConfig();

		/** A round drawable. */
		TextDrawable buildRound(String text, int color);
	}

	/** The config; endConfig() goes back to the shape. */
	public interface IConfigBuilder {
		IConfigBuilder textColor(int color);

		IConfigBuilder useFont(Typeface font);

		IConfigBuilder toUpperCase();

		IShapeBuilder endConfig();
	}

	public static class Builder implements IShapeBuilder, IConfigBuilder {
		private int textColor = 0xffffffff;
		private Typeface font = Typeface.DEFAULT;
		private boolean upperCase;

		private Builder() {
		}

		@Override
		public IConfigBuilder beginConfig() {
			return this;
		}

		@Override
		public IConfigBuilder textColor(int color) {
			textColor = color;
			return this;
		}

		@Override
		public IConfigBuilder useFont(Typeface typeface) {
			font = typeface;
			return this;
		}

		@Override
		public IConfigBuilder toUpperCase() {
			upperCase = true;
			return this;
		}

		@Override
		public IShapeBuilder endConfig() {
			return this;
		}

		@Override
		public TextDrawable buildRound(String text, int color) {
			return new TextDrawable(new OvalShape(), color, text, this);
		}
	}
}
