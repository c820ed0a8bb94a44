/*
 * Draws a line chart with a horizontal grid, one point per StatisticsInfo and the integer value
 * printed beside each point. initStatisticsLineView stores the data and the scale. onDraw then
 * splits the height into unit + 1 equal bands and draws the Y grid with its labels. Next it draws
 * the X ticks, which fill xlist with one x position per entry, and getPoints turns the values into
 * screen Points. The points are joined by straight lines or cubic curves, then marked with dots
 * and labels, and a frame is drawn last. The drawing helpers share realheight, mPoints and one
 * Paint whose color, width, style and alignment each step overwrites.
 */
package com.torvodor.yoop.zdb.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.TempletApplication;
import com.torvodor.yoop.zdb.model.StatisticsInfo;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.StringUtil;

import java.util.ArrayList;

/**
 * 自定义的折线图
 * 
 */
public class StatisticsLineView extends View {
	private ArrayList<StatisticsInfo> infoPoint;  
	/**
	 * unit counts grid steps above the baseline, yaverage is the data value per step, and
	 * xLiftMargint is the x of the first point and the left end of the grid lines. realheight is
	 * refreshed from getHeight() on every draw before the helpers read it.
	 */
	private int yaverage, unit, xLiftMargint, realheight,backgroundResid,backgroundColor;  
	private String xWord,yWord;
	private LineStyle mstyle = LineStyle.Line;// 设置线的样式
	public  static enum LineStyle {
		Line, Curve
	};

	/**
	 * Replaced on each draw by getPoints, so drawCirclePointAndWord reads the points of the
	 * current frame only because onDraw calls it after that assignment.
	 */
	private Point[] mPoints = new Point[30];

	public StatisticsLineView(Context ct) {
		super(ct);
		context = ct;
	}

	public StatisticsLineView(Context ct, AttributeSet attrs) {
		super(ct, attrs);
		context = ct;
	}

	public StatisticsLineView(Context ct, AttributeSet attrs, int defStyle) {
		super(ct, attrs, defStyle);
		context = ct;
	}

	private Context context;
	/**
	 * @param info 数据源
	 * @param yaverage Y轴刻度
	 * @param unit 刻度个数
	 * @param xWord X轴说明
	 * @param yWord Y轴说明
	 * @param xLiftMargint X轴左线位置
	 * @param style 线样式
	 */
	public void initStatisticsLineView(ArrayList<StatisticsInfo> info, int yaverage, int unit, String xWord,
			String yWord,int xLiftMargint,LineStyle style) {
		this.infoPoint=info;
		this.yaverage=yaverage;
		this.unit=unit;
		this.xWord=xWord;
		this.yWord=yWord;
		this.xLiftMargint=xLiftMargint;
		this.mstyle=style;
	}

	/**
	 * Suffix appended to every Y label. In drawYpointAndWord a local int with the same name hides
	 * it, hence the this. qualifier there.
	 */
	String yUnit = "";

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(backgroundColor!=0)
			setBackgroundColor(backgroundColor);
		if(backgroundResid!=0)
			setBackgroundResource(backgroundResid);
		realheight = getHeight();
		final int width = getWidth();
		// Forcing at least 1 keeps ypp finite when dividing below.
		if (yaverage <= 0)
			yaverage = 1;
		// unit defaults to 0, so a view that was never initialized returns here before infoPoint
		// is touched.
		if (unit == 0)
			return;

		// Example: height 600 and unit 5 give bands of 100 px. With yaverage 50, ypp = 2.0 px per
		// data unit.
		int unitpart = realheight / (unit + 1);// 刻度齐头等宽
		double ypp = Double.valueOf(unitpart) / yaverage;

		// Without the application instance there are no colors or sizes to read, and nothing is
		// drawn.
		Resources r = TempletApplication.getInstance() == null ? null
				: TempletApplication.getInstance().getResources();
		if (r == null)
			return;

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(r.getColor(R.color.color_999999));
		paint.setStrokeWidth(3);
		paint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		int textSize = r.getDimensionPixelSize(R.dimen.font_size_small);
		// ------------------------------画Y坐标点及刻度文字
		drawYpointAndWord(r,canvas, paint, unitpart, xLiftMargint ,  width, unit,textSize);
		// ------------------------------画X坐标点及刻度文字
		ArrayList<Integer> xlist = new ArrayList<Integer>();
		int startY=realheight - unitpart / 2;
		paint.setColor(Color.WHITE);
		drawXpointAndWord(r,canvas, paint,xLiftMargint,startY,unitpart,width ,xlist,textSize);
		// -----------------------------画点
		mPoints = getPoints(infoPoint, xlist, startY, ypp);
		
		paint.setColor(r.getColor(R.color.color_red_c81622));
		int line=CodeUtil.dip2px(context, 3);
         paint.setStrokeWidth(line);
		if (mstyle == LineStyle.Curve)
			drawscrollline(mPoints, canvas, paint);
		else
			drawline(mPoints, canvas, paint);
		
		int radiu=CodeUtil.dip2px(context, 7);
		String[] tvs = new String[infoPoint.size()];
		if(infoPoint.size() > 1 && StringUtil.isBlank(infoPoint.get(1).getxWord())){
		}
		// Labels are the values truncated to int, the same truncation getPoints uses for
		// placement.
		for (int i = 0; i < tvs.length; i++) {
			int val = infoPoint.get(i).getValue().intValue();
			tvs[i] = new StringBuilder().append(val).toString();
		}
		// 加金额点上显示的文字
		drawCirclePointAndWord(canvas, startY, paint, radiu, tvs,textSize);
		
		paint.setColor(r.getColor(R.color.color_999999));
		paint.setStrokeWidth(2);
		drawViewRectLine(canvas, paint,width);

	}
	@SuppressWarnings("deprecation")
	private void drawscrollline(Point[] Points, Canvas canvas, Paint paint) {
		Point p3 = new Point();
		Point p4 = new Point();
		for (int i = 0; i < Points.length - 1; i++) {
			Point startp = Points[i];
			Point endp = Points[i + 1];
			// Both control points sit at the horizontal midpoint, at the start and end heights, so
			// each curve leaves and reaches its points horizontally.
			int wt = (startp.x + endp.x) / 2;
			 p3 = new Point();
			 p4 = new Point();
			p3.y = startp.y;
			p3.x = wt;
			p4.y = endp.y;
			p4.x = wt;
			Path path = new Path();
			path.moveTo(startp.x, startp.y);
			path.cubicTo(p3.x, p3.y, p4.x, p4.y, endp.x, endp.y);
			canvas.drawPath(path, paint);
		}
	}
	private Point[] getPoints(ArrayList<StatisticsInfo> info, ArrayList<Integer> xlist,int startY, double ypp) {
		Point[] points = new Point[info.size()];
		for (int i = 0; i < info.size(); i++) {
			double yy=info.get(i).getValue().intValue()*ypp;
			int ph = startY - (int) yy;
			points[i] = new Point(xlist.get(i), ph);
		}
		return points;
	}
	
	/**
	 * Joins consecutive points with straight segments. With fewer than two points nothing is
	 * drawn.
	 */
	private void drawline(Point[] Points, Canvas canvas, Paint paint) {
		Point p3 = new Point();
		Point p4 = new Point();
		for (int i = 0; i < Points.length - 1; i++) {
			Point startp = Points[i];
			Point endp = Points[i + 1];
			Log.i("", "startp.x:" + startp.x + " startp.y:" + startp.y + " endp.x:" + endp.x + " endp.y:" + endp.y);
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			canvas.drawLine(startp.x, startp.y, endp.x, endp.y, paint);
		}
	}
	
	private void drawYpointAndWord(Resources r,Canvas canvas, Paint paint,int unitpart,int xLiftMargint,int width,int unit,int textSize) {
		for (int i = 0; i < unit + 1; i++) {
			// Line i sits half a band above the bottom of band i. With height 600 and bands of
			// 100: i=0 → 550 and i=5 → 50.
			int y = realheight - unitpart * i - unitpart / 2;
			// 画Y刻度线
			paint.setColor(Color.WHITE);
			canvas.drawLine(xLiftMargint, y, width, y, paint);// Y刻度线
			int yUnit = getYunit();
			// The label is yaverage times the step index plus the suffix: with yaverage 50, step 3
			// reads "150".
			String vy = new StringBuilder().append((yUnit * i)).append(this.yUnit).toString();
			// 画Y坐标点刻度值
			drawXYWord(r,vy, xLiftMargint / 2, y,  canvas, paint,textSize);
		}
	}

	private int getYunit() {
		int yUnit=yaverage;
		String iy = String.valueOf(yaverage);
		iy.length();
		return yUnit;
	}

	/**
	 * The width right of the margin is split evenly among the entries. Width 1000, margin 100 and
	 * 4 entries give xpart 225 and x = 100, 325, 550, 775. Math.max guards an empty list.
	 */
	private void drawXpointAndWord(Resources r,Canvas canvas, Paint paint, int xLiftMargint,int startY ,int unitpart, int width,ArrayList<Integer> xlist,int textSize) {
		int xpart = (width - xLiftMargint) / Math.max(1, infoPoint.size());// X刻度间距
		for (int i = 0; i < infoPoint.size(); i++) {
			int x = xLiftMargint + xpart * i;// 每个刻度的x轴坐标
			xlist.add(x);
			int sy = startY -CodeUtil.dip2px(context, 6); ;// Y刻度线高度坐标
			int ey = startY;
			// The first tick runs from the top of the view down to the baseline and acts as the Y
			// axis. The other ticks are only 6 dp tall.
			if (i == 0)
				sy = 0;
			paint.setColor(Color.WHITE);
			canvas.drawLine(x, sy, x, ey, paint);// X刻度线
			String word = "";
			if (!StringUtil.isBlank(infoPoint.get(i).getxWord()))
				word = infoPoint.get(i).getxWord();
			// 画X坐标点刻度值
			drawXYWord(r,word, x + xpart / 4, ey + unitpart / 3, canvas,paint,textSize);
		}
	}
	
	/**
	 * 画点上的文字
	 * @param canvas
	 * @param Y0Point
	 * @param paint
	 * @param radiu
	 * @param tvs
	 */
	private void drawCirclePointAndWord(Canvas canvas, int Y0Point, Paint paint, int radiu, String[] tvs,int textSize) {
		// Each point gets a filled circle with the dot bitmap drawn over it. Its label goes 20 dp
		// below the point, or 12 dp above when the next point is lower on screen or when the label
		// would fall below the baseline. The last point compares with itself.
		for (int i = 0; i < mPoints.length; i++) {
			Resources r = TempletApplication.getInstance().getResources();
			paint.setColor(r.getColor(R.color.color_bg_gray_f0f5f7));
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(mPoints[i].x, mPoints[i].y, radiu, paint);
			Bitmap bmp=BitmapFactory.decodeResource(getResources(), R.drawable.statstic_dot);
			canvas.drawBitmap(bmp, mPoints[i].x-radiu/2, mPoints[i].y-radiu/2,null);
			int upordown = i + 1;
			if (upordown >= mPoints.length - 1)
				upordown = mPoints.length - 1;
			int yd = CodeUtil.dip2px(context, 20);
			if (mPoints[i].y < mPoints[upordown].y)
				yd = -CodeUtil.dip2px(context, 12);
			if (mPoints[i].y + yd > Y0Point)
				yd = -CodeUtil.dip2px(context, 12);
			paint.setColor(r.getColor(R.color.color_red_c81622));
			paint.setTextSize(textSize);
			// The text is centered on the point's x because drawXYWord left the shared paint at
			// Align.CENTER.
			canvas.drawText(tvs[i], mPoints[i].x, mPoints[i].y + yd, paint);
		}
	}
	
	/**
	 *  画框线
	 * @param canvas
	 * @param paint
	 */
	private void drawViewRectLine(Canvas canvas,Paint paint,int width) {
		//画左边Y线
		canvas.drawLine(0, 0, 2, realheight, paint);
		//画右边Y线
		canvas.drawLine(width-2, 0, width, realheight, paint);
		//画底线X线超出左右两条Y线
		canvas.drawLine(0, realheight, width, realheight, paint);
	}
	
	/**
	 * @param canvas
	 * @param x
	 * @param y
	 */
	private void drawXYWord(Resources r, String word, int x, int y, Canvas canvas,Paint paint,int textSize) {
		// Also sets the color and center alignment on the shared paint, and later text drawing
		// inherits them.
		paint.setTextSize(textSize);
		paint.setColor(r.getColor(R.color.color_999999));
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(word, x, y, paint);
	}

	
}
