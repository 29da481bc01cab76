/*
 * Draws the span's drawable vertically centred on the text line rather than resting on the
 * baseline.
 */
package com.bj.zhidian.wuliu.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {

	public CenterAlignImageSpan(Drawable b) {
		super(b);
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		Drawable b = getDrawable();
		Paint.FontMetricsInt metricsTextInt = paint.getFontMetricsInt();//获取文本对应X,Y的坐标
		// Midpoint of the ascent and descent lines around baseline y, minus half the drawable
		// height: y=100, ascent=-20, descent=5, bottom=40 gives 185/2=92, minus 20, so 72.
		int translateY=(y+metricsTextInt.descent+y+metricsTextInt.ascent)/2-b.getBounds().bottom/2	;//计算图片绘制在文本中间的Y坐标
		canvas.save();
		canvas.translate(x, translateY);
		b.draw(canvas);
		canvas.restore();
	}

}
