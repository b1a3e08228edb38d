/*
 * Binds each row of a five-period value comparison list, including its title, five values,
 * industry mean, an optional date header and a small trend chart drawn from an SVG string.
 * bindItemViewData first checks which values are usable and may rescale them in place for large 万元
 * amounts. It then sets the texts and colors, finds the minimum and maximum of the usable values,
 * and fills the SVG templates with pixel coordinates before Sharp renders the result into the
 * row's ImageView. unitLength is kept on the adapter and reused across rows, while the chart size,
 * point spacing and period flag are static and shared by every instance. Callers register two
 * listeners, and both are read only when a click happens.
 */
package net.solratra.cb123.mvp.adapter.stock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pixplicity.sharp.Sharp;

import java.util.List;
import java.util.Locale;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.model.response.StockOneRowDataResult;
import net.solratra.cb123.mvp.activity.element.ElementDetailActivity;

//数值比较
public class StockUnifiedValueListAdapterRecycle extends
		BaseRecyclerAdapter<StockOneRowDataResult, StockUnifiedValueListAdapterRecycle.ViewHolder> {

	/**
	 * Called with no arguments when a row's title is tapped. It may stay null, and then the tap
	 * does nothing beyond building the intent.
	 */
	private OnItemClickListener mOnItemClickListener;

	public interface OnItemClickListener {
		void onItemClick();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}
	
	/**
	 * Passed as-is to switchUnifiedListPeriod when the date header is tapped. This class only
	 * initializes it, and its current value is read at click time.
	 */
	public static boolean toggle_period_year = true;
	/**
	 * Chart size in SVG units, shared by all adapters. The height drives every y coordinate and
	 * the width sets the length of the mean line, so it should equal stepPoints*4 for the last
	 * point to land on the right edge.
	 */
	public static int image_svg_width  = 200;
	public static int image_svg_height = 120;
	
	private UnifiedValueListAdpterListener adpterListener;

	/**
	 * Row and title backgrounds for parentLevel 1 and parentLevel 2 rows, parsed with
	 * Color.parseColor on every bind.
	 */
	private String parentColorTitle1 = "#bcbcbc"; // 灰色
	private String parentColorTitle2 = "#dedede";

	public StockUnifiedValueListAdapterRecycle(Context context) {
		super(context);
	}

	public StockUnifiedValueListAdapterRecycle(Context context,
			List<StockOneRowDataResult> data) {
		super(context, data);
	}
	
	/**
	 * Set from the first 万元 row bound and then kept for all later rows and rebinds, so every such
	 * row is scaled by the same divisor. It counts every character, including a minus sign or a
	 * decimal point.
	 */
	private int unitLength = 0; //万元数值的位数

	/**
	 * Runs in a fixed order: check which values are usable, optionally rescale, set the texts and
	 * colors, then build and render the chart. The chart must come after rescaling so it plots the
	 * same numbers that are shown.
	 */
	@Override
	protected void bindItemViewData(ViewHolder holder, final StockOneRowDataResult cellInfo) {

		// A new listener is set on each bind, so a reused holder never keeps a listener from an
		// earlier row.
		holder.tv_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ElementDetailActivity.class);
				intent.putExtra("intent_delivery_element_combination_id", 102);
				if(mOnItemClickListener!=null)mOnItemClickListener.onItemClick();
			}
		});
		
		// Each area template fills the region between one chart segment and the HEIGHT baseline.
		// The X/Y/HEIGHT tokens are placeholders swapped for integers by String.replace.
		String rect01 = "" +
				"  <polygon points=\"X1,Y1 X1,HEIGHT, X2,HEIGHT X2,Y2\"\n" +
		        "  style=\"fill:rgb(176,196,222);stroke:stroke:rgb(176,196,222);stroke-width:0\"/>\n";
		
		String rect02 = "" +
				"  <polygon points=\"X2,Y2 X2,HEIGHT, X3,HEIGHT X3,Y3\"\n" +
		        "  style=\"fill:rgb(176,196,222);stroke:stroke:rgb(176,196,222);stroke-width:0\"/>\n";
		
		String rect03 = "" +
				"  <polygon points=\"X3,Y3 X3,HEIGHT, X4,HEIGHT X4,Y4\"\n" +
		        "  style=\"fill:rgb(176,196,222);stroke:stroke:rgb(176,196,222);stroke-width:0\"/>\n";
		
		String rect04 = "" +
				"  <polygon points=\"X4,Y4 X4,HEIGHT, X5,HEIGHT X5,Y5\"\n" +
		        "  style=\"fill:rgb(176,196,222);stroke:rgb(176,196,222);stroke-width:0\"/>\n";
		
		// Each line template joins two neighboring points. Its endpoints use the same
		// placeholders, and so the same coordinates, as the matching area.
		String line01 = "" +
				"  <line x1=\"X1\" y1=\"Y1\" x2=\"X2\" y2=\"Y2\" " +
				"style=\"stroke:rgb(0,0,255);stroke-width:4\"/>\n ";
		
		String line02 = "" +
				"  <line x1=\"X2\" y1=\"Y2\" x2=\"X3\" y2=\"Y3\" " +
				"style=\"stroke:rgb(0,0,255);stroke-width:4\"/>\n ";
		
		String line03 = "" +
				"  <line x1=\"X3\" y1=\"Y3\" x2=\"X4\" y2=\"Y4\" " +
				"style=\"stroke:rgb(0,0,255);stroke-width:4\"/>\n ";
		
		String line04 = "" +
				"  <line x1=\"X4\" y1=\"Y4\" x2=\"X5\" y2=\"Y5\" " +
				"style=\"stroke:rgb(0,0,255);stroke-width:4\"/>\n ";
		
		// A dashed horizontal line across the full WIDTH at the mean's y. It is a local copy, so
		// filling it in does not affect later rows.
		String lineMean = "" +
				"  <line x1=\"0\" y1=\"Ymean\" x2=\"WIDTH\" y2=\"Ymean\" " +
				"style=\"stroke:rgb(211,135,25); stroke-dasharray:5,5;stroke-width:4\"/>\n ";
		
		// Every __NAME__ marker is replaced below, either with a filled fragment or with an empty
		// string, so no marker survives into the markup handed to Sharp.
		String image_svg_str = "<svg width=\""+image_svg_width+"\" height=\""+image_svg_height+"\">\n" +
	              "__RECT01____RECT02____RECT03____RECT04____LINE01____LINE02____LINE03____LINE04____MEAN__" +
	              "</svg>";
		
		//数值是否有效
		boolean b_v1 = false;
		boolean b_v2 = false;
		boolean b_v3 = false;
		boolean b_v4 = false;
		boolean b_v5 = false;
		
		//行业均值
		boolean b_mean = false;
		
		// A value is usable unless it is "-" or empty. Any other text must parse as a float, or
		// Float.parseFloat throws NumberFormatException further down. A null value fails here on
		// equals.
		if(!cellInfo.v1.equals("-") && !cellInfo.v1.equals("")) b_v1 = true;
		if(!cellInfo.v2.equals("-") && !cellInfo.v2.equals("")) b_v2 = true;
		if(!cellInfo.v3.equals("-") && !cellInfo.v3.equals("")) b_v3 = true;
		if(!cellInfo.v4.equals("-") && !cellInfo.v4.equals("")) b_v4 = true;
		if(!cellInfo.v5.equals("-") && !cellInfo.v5.equals("")) b_v5 = true;
		
		if(!cellInfo.industry_mean.equals("-") && !cellInfo.industry_mean.equals("")) b_mean = true; 
		
		// The date header is set to VISIBLE or GONE on every bind, and the dates are filled only
		// when it is shown.
		if(cellInfo.bShowDateHeader) {
			holder.layout_date_line.setVisibility(View.VISIBLE);
			holder.tv_date1.setText(cellInfo.date1);
			holder.tv_date2.setText(cellInfo.date2);
			holder.tv_date3.setText(cellInfo.date3);
			holder.tv_date4.setText(cellInfo.date4);
			holder.tv_date5.setText(cellInfo.date5);
		} else {
			holder.layout_date_line.setVisibility(View.GONE);
		}
		
		// Changes cellInfo itself, replacing the values and the title. Once the title is renamed
		// it no longer ends with (万元), so a rebind of the same item does not divide it again.
		if(cellInfo.title.endsWith("(万元)")) {
			// Only the first 万元 row decides the divisor. For example, if its longest value is
			// "1234567" (7 characters), every later 万元 row is divided by 100000 and titled (十亿).
			if(unitLength == 0) {
				unitLength = Math.max(cellInfo.v1.length(), cellInfo.v2.length());
				unitLength = Math.max(unitLength, cellInfo.v3.length());
				unitLength = Math.max(unitLength, cellInfo.v4.length());
				unitLength = Math.max(unitLength, cellInfo.v5.length());
			}
			// Each branch divides so the text matches the unit named in the new title. For
			// example, "12345678" (8 characters) is divided by 1,000,000 to give "12.35" with
			// title (百亿). Lengths below 5 leave the values and the title unchanged. The text is
			// formatted with a decimal point in every locale, as it is parsed again below.
			if(unitLength >= 10) {
				if(b_v1) cellInfo.v1 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v1)/100000000.0f);
				if(b_v2) cellInfo.v2 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v2)/100000000.0f);
				if(b_v3) cellInfo.v3 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v3)/100000000.0f);
				if(b_v4) cellInfo.v4 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v4)/100000000.0f);
				if(b_v5) cellInfo.v5 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v5)/100000000.0f);
				cellInfo.title = cellInfo.title.replace("(万元)", "(万亿)");
				if(b_mean) cellInfo.industry_mean = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.industry_mean)/100000000.0f);
			} else if(unitLength == 9) {
				if(b_v1) cellInfo.v1 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v1)/10000000.0f);
				if(b_v2) cellInfo.v2 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v2)/10000000.0f);
				if(b_v3) cellInfo.v3 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v3)/10000000.0f);
				if(b_v4) cellInfo.v4 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v4)/10000000.0f);
				if(b_v5) cellInfo.v5 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v5)/10000000.0f);
				cellInfo.title = cellInfo.title.replace("(万元)", "(千亿)");
				if(b_mean) cellInfo.industry_mean = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.industry_mean)/10000000.0f);
			} else if(unitLength == 8) {
				if(b_v1) cellInfo.v1 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v1)/1000000.0f);
				if(b_v2) cellInfo.v2 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v2)/1000000.0f);
				if(b_v3) cellInfo.v3 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v3)/1000000.0f);
				if(b_v4) cellInfo.v4 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v4)/1000000.0f);
				if(b_v5) cellInfo.v5 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v5)/1000000.0f);
				cellInfo.title = cellInfo.title.replace("(万元)", "(百亿)");
				if(b_mean) cellInfo.industry_mean = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.industry_mean)/1000000.0f);
			} else if(unitLength == 7) {
				if(b_v1) cellInfo.v1 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v1)/100000.0);
				if(b_v2) cellInfo.v2 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v2)/100000.0);
				if(b_v3) cellInfo.v3 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v3)/100000.0);
				if(b_v4) cellInfo.v4 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v4)/100000.0);
				if(b_v5) cellInfo.v5 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v5)/100000.0);
				cellInfo.title = cellInfo.title.replace("(万元)", "(十亿)");
				if(b_mean) cellInfo.industry_mean = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.industry_mean)/100000.0);
			} else if(unitLength == 6) {
				if(b_v1) cellInfo.v1 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v1)/10000.0);
				if(b_v2) cellInfo.v2 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v2)/10000.0);
				if(b_v3) cellInfo.v3 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v3)/10000.0);
				if(b_v4) cellInfo.v4 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v4)/10000.0);
				if(b_v5) cellInfo.v5 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v5)/10000.0);
				cellInfo.title = cellInfo.title.replace("(万元)", "(亿)");
				if(b_mean) cellInfo.industry_mean = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.industry_mean)/10000.0);
			} else if(unitLength == 5) {
				if(b_v1) cellInfo.v1 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v1)/1000.0);
				if(b_v2) cellInfo.v2 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v2)/1000.0);
				if(b_v3) cellInfo.v3 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v3)/1000.0);
				if(b_v4) cellInfo.v4 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v4)/1000.0);
				if(b_v5) cellInfo.v5 = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.v5)/1000.0);
				cellInfo.title = cellInfo.title.replace("(万元)", "(千万)");
				if(b_mean) cellInfo.industry_mean = String.format(Locale.US, "%.2f", (double)Float.parseFloat(cellInfo.industry_mean)/1000.0);
			}
		}
		
		// Set after the rename so the title shows the new unit.
		holder.tv_title.setText(cellInfo.title);
		
		TextPaint tp = holder.tv_title.getPaint(); 
		// Holders are reused, so every branch sets bold and the backgrounds explicitly. Level 1
		// gets the gray background, level 2 the light gray one, and any other level gets white.
		if(cellInfo.parentLevel == 1) {
			holder.ll_onerow_layout.setBackgroundColor(Color.parseColor(parentColorTitle1));
			holder.tv_title.setBackgroundColor(Color.parseColor(parentColorTitle1));
			tp.setFakeBoldText(true); // 加粗
		} else if(cellInfo.parentLevel == 2){
			holder.ll_onerow_layout.setBackgroundColor(Color.parseColor(parentColorTitle2));
			holder.tv_title.setBackgroundColor(Color.parseColor(parentColorTitle2));
			tp.setFakeBoldText(true); // 加粗
		} else {
			holder.ll_onerow_layout.setBackgroundColor(Color.parseColor("#ffffff"));
			holder.tv_title.setBackgroundColor(Color.parseColor("#ffffff"));
			tp.setFakeBoldText(false); // 不加粗
		}
		
		// A negative value turns red. Anything else, including "-", is set back to black, because
		// the holder may still carry the red from another row.
		if(b_v1 && Float.parseFloat(cellInfo.v1)<0) {
			holder.tv_value1.setTextColor(Color.RED);
		} else {
			holder.tv_value1.setTextColor(Color.BLACK);
		}
		
		if(b_v2 && Float.parseFloat(cellInfo.v2)<0) {
			holder.tv_value2.setTextColor(Color.RED);
		} else {
			holder.tv_value2.setTextColor(Color.BLACK);
		}
		
		if(b_v3 && Float.parseFloat(cellInfo.v3)<0) {
			holder.tv_value3.setTextColor(Color.RED);
		} else {
			holder.tv_value3.setTextColor(Color.BLACK);
		}
		
		if(b_v4 && Float.parseFloat(cellInfo.v4)<0) {
			holder.tv_value4.setTextColor(Color.RED);
		} else {
			holder.tv_value4.setTextColor(Color.BLACK);
		}
		
		if(b_v5 && Float.parseFloat(cellInfo.v5)<0) {
			holder.tv_value5.setTextColor(Color.RED);
		} else {
			holder.tv_value5.setTextColor(Color.BLACK);
		}
		
		// Shows the possibly rescaled strings, or "-" and empty as they came.
		holder.tv_value1.setText(""+cellInfo.v1);
		holder.tv_value2.setText(""+cellInfo.v2);
		holder.tv_value3.setText(""+cellInfo.v3);
		holder.tv_value4.setText(""+cellInfo.v4);
		holder.tv_value5.setText(""+cellInfo.v5);
		
		float mean_value = 0;
		float cur_value = 0;
		// Both numbers stay 0 when their strings are not usable. The b_ flags below guard every
		// comparison that uses them.
		if(b_mean) mean_value = Float.parseFloat(cellInfo.industry_mean);
		if(b_v5) cur_value = Float.parseFloat(cellInfo.v5);
		
		if(!b_mean) {
			holder.iv_industry_mean_icon.setVisibility(View.INVISIBLE);
			holder.tv_industry_mean.setText("-");
		} else {
			// The icon shows only when the latest value (v5) is usable and above the mean. Both
			// are scaled by the same divisor, so rescaling does not change the outcome.
			if(b_v5 && cur_value > mean_value) {
				holder.iv_industry_mean_icon.setVisibility(View.VISIBLE);
			} else {
				holder.iv_industry_mean_icon.setVisibility(View.INVISIBLE);
			}
			
			//显示行业均值
			holder.tv_industry_mean.setText(""+cellInfo.industry_mean);
			// A negative mean is red. Otherwise the mean uses the fixed #d38719 color.
			if(Float.parseFloat(cellInfo.industry_mean)<0) {
				holder.tv_industry_mean.setTextColor(Color.RED);
			} else {
				holder.tv_industry_mean.setTextColor(Color.parseColor("#d38719"));
			}
		}
		
		//画线相关的准备: 最大值和最小值
		double MAGIC_NUM = 9999999999999.0;
		// Start values that any real value replaces. If no value is usable, MAX stays below MIN,
		// so ratio becomes 0, the baseline is the bottom edge, and the mean line falls into the
		// below-MIN case at y=image_svg_height.
		double MAX = -1.0f*MAGIC_NUM;
		double MIN = MAGIC_NUM;
		if(b_v1) {
			MAX = Math.max(MAX, Float.valueOf(cellInfo.v1));
			MIN = Math.min(MIN, Float.valueOf(cellInfo.v1));
		}
		if(b_v2) {
			MAX = Math.max(MAX, Float.valueOf(cellInfo.v2));
			MIN = Math.min(MIN, Float.valueOf(cellInfo.v2));
		}
		if(b_v3) {
			MAX = Math.max(MAX, Float.valueOf(cellInfo.v3));
			MIN = Math.min(MIN, Float.valueOf(cellInfo.v3));
		}
		if(b_v4) {
			MAX = Math.max(MAX, Float.valueOf(cellInfo.v4));
			MIN = Math.min(MIN, Float.valueOf(cellInfo.v4));
		}
		if(b_v5) {
			MAX = Math.max(MAX, Float.valueOf(cellInfo.v5));
			MIN = Math.min(MIN, Float.valueOf(cellInfo.v5));
		}
		
		// Points fill the middle 60% of the chart height, with a 20% margin above and below. With
		// height 120, values 10 to 40 give ratio 72/30 = 2.4 and offset 24. So 40 maps to y=24, 25
		// to y=60 and 10 to y=96. Equal values give ratio 0: a flat line at y=96.
		ratio = MAX > MIN ? (image_svg_height*0.6f) / (MAX - MIN) : 0;
		float offset = image_svg_height*0.2f;
		// The fill baseline is the bottom edge unless some value is negative, in which case it
		// moves up to the y of zero. For values -10 to 20 at height 120, ratio is 72/30 = 2.4 and
		// offset_y_zero is 2.4*10+24 = 48, so the baseline is y=72, where 0 maps to as well.
		double offset_y_zero = 0;
		if(MIN>=0) offset_y_zero =  0.0f;
		else offset_y_zero =  ratio*(-1.0f*MIN)+offset;
		int row_zero_hieght = image_svg_height-(int)offset_y_zero;
		
		//开始画各种线了
		if(b_v1 && b_v2) {
			// Point i sits at x = stepPoints*i, so with 50 the five points are at 0, 50, 100, 150
			// and 200. The y is cast to int, so fractions are dropped.
			String RECT01 = rect01.replace("X1", ""+stepPoints*0).
					  replace("Y1", ""+(int)(image_svg_height-(ratio*(Float.valueOf(cellInfo.v1)-MIN))-offset)).
					  replace("X2", ""+stepPoints*1).
					  replace("Y2", ""+(int)(image_svg_height-(ratio*(Float.valueOf(cellInfo.v2)-MIN))-offset)).
					  replace("HEIGHT", ""+row_zero_hieght);
			
			String LINE01 = line01.replace("X1", ""+stepPoints*0).
					  replace("Y1", ""+(int)(image_svg_height-(ratio*(Float.valueOf(cellInfo.v1)-MIN))-offset)).
					  replace("X2", ""+stepPoints*1).
					  replace("Y2", ""+(int)(image_svg_height-(ratio*(Float.valueOf(cellInfo.v2)-MIN))-offset));
			
			// Only the first match of each marker matters, since the template holds each marker
			// once.
			image_svg_str = image_svg_str.replace("__RECT01__", RECT01);
			image_svg_str = image_svg_str.replace("__LINE01__", LINE01);
		} else {
			image_svg_str = image_svg_str.replace("__RECT01__", "");
			image_svg_str = image_svg_str.replace("__LINE01__", "");
		}
		
		if(b_v2 && b_v3) {
			String RECT02 = rect02.replace("X2", ""+stepPoints*1).
					replace("Y2", ""+(int)(image_svg_height-(ratio*(Float.valueOf(cellInfo.v2)-MIN))-offset)).
					replace("X3", ""+stepPoints*2).
					replace("Y3", ""+(int)(image_svg_height-(ratio*(Float.valueOf(cellInfo.v3)-MIN))-offset)).
					replace("HEIGHT", ""+row_zero_hieght);
			
			String LINE02 = line02.replace("X2", ""+stepPoints*1).
					replace("Y2", ""+(int)(image_svg_height-(ratio*(Float.valueOf(cellInfo.v2)-MIN))-offset)).
					replace("X3", ""+stepPoints*2).
					replace("Y3", ""+(int)(image_svg_height-(ratio*(Float.valueOf(cellInfo.v3)-MIN))-offset));
			
			image_svg_str = image_svg_str.replace("__RECT02__", RECT02);
			image_svg_str = image_svg_str.replace("__LINE02__", LINE02);
		} else {
			image_svg_str = image_svg_str.replace("__RECT02__", "");
			image_svg_str = image_svg_str.replace("__LINE02__", "");
		}
		
		if(b_v3 && b_v4) {
			String RECT03 = rect03.replace("X3", ""+stepPoints*2).
					replace("Y3", ""+(int)(image_svg_height-(ratio*(Float.valueOf(cellInfo.v3)-MIN))-offset)).
					replace("X4", ""+stepPoints*3).
					replace("Y4", ""+(int)(image_svg_height-(ratio*(Float.valueOf(cellInfo.v4)-MIN))-offset)).
					replace("HEIGHT", ""+row_zero_hieght);
			
			String LINE03 = line03.replace("X3", ""+stepPoints*2).
					replace("Y3", ""+(int)(image_svg_height-(ratio*(Float.valueOf(cellInfo.v3)-MIN))-offset)).
					replace("X4", ""+stepPoints*3).
					replace("Y4", ""+(int)(image_svg_height-(ratio*(Float.valueOf(cellInfo.v4)-MIN))-offset));
			
			image_svg_str = image_svg_str.replace("__RECT03__", RECT03);
			image_svg_str = image_svg_str.replace("__LINE03__", LINE03);
		} else {
			image_svg_str = image_svg_str.replace("__RECT03__", "");
			image_svg_str = image_svg_str.replace("__LINE03__", "");
		}
		
		if(b_v4 && b_v5) {
			String RECT04 = rect04.replace("X4", ""+stepPoints*3).
					replace("Y4", ""+(int)(image_svg_height-(ratio*(Float.valueOf(cellInfo.v4)-MIN))-offset)).
					replace("X5", ""+stepPoints*4).
					replace("Y5", ""+(int)(image_svg_height-(ratio*(Float.valueOf(cellInfo.v5)-MIN))-offset)).
					replace("HEIGHT", ""+row_zero_hieght);
			
			String LINE04 = line04.replace("X4", ""+stepPoints*3).
					replace("Y4", ""+(int)(image_svg_height-(ratio*(Float.valueOf(cellInfo.v4)-MIN))-offset)).
					replace("X5", ""+stepPoints*4).
					replace("Y5", ""+(int)(image_svg_height-(ratio*(Float.valueOf(cellInfo.v5)-MIN))-offset));
			
			image_svg_str = image_svg_str.replace("__RECT04__", RECT04);
			image_svg_str = image_svg_str.replace("__LINE04__", LINE04);
		} else {
			image_svg_str = image_svg_str.replace("__RECT04__", "");
			image_svg_str = image_svg_str.replace("__LINE04__", "");
		}
		
		// The mean uses the same y mapping when it lies within [MIN, MAX]. Below MIN it is drawn
		// on the bottom edge, and above MAX on the top edge (y=0), so it always stays inside the
		// chart.
		if(b_mean) {
			if(mean_value >= MIN && mean_value <= MAX) {
				lineMean = lineMean.replace("Ymean", ""+(int)(image_svg_height-(ratio*(Float.valueOf(cellInfo.industry_mean)-MIN))-offset))
						    .replace("WIDTH", ""+image_svg_width);
			} else if(mean_value < MIN) {
				lineMean = lineMean.replace("Ymean", ""+image_svg_height)
						.replace("WIDTH", ""+image_svg_width);
			} else if(mean_value > MAX) {
				lineMean = lineMean.replace("Ymean", "0").
						replace("WIDTH", ""+image_svg_width);
			}
			image_svg_str = image_svg_str.replace("__MEAN__", lineMean);
		} else {
			image_svg_str = image_svg_str.replace("__MEAN__", "");
		}
		
		// Parses the finished SVG markup and draws it into the row's ImageView, replacing the
		// previous row's chart in a reused holder.
		Sharp.loadString(image_svg_str).into(holder.iv_onerow_trend);
		
		View.OnClickListener dateLineListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads adpterListener and toggle_period_year when the tap happens, so setting
				// either after binding still takes effect.
				if(adpterListener!=null) adpterListener.switchUnifiedListPeriod(toggle_period_year);
			}
		};
		
		holder.layout_date_line.setOnClickListener(dateLineListener);
	}
	
	/**
	 * Scale from values to SVG units, recomputed at the start of every chart build. It is kept on
	 * the adapter, so it holds the last bound row's value between binds.
	 */
	double ratio;
	/**
	 * Horizontal distance between the five chart points. It is static and shared by every adapter.
	 */
	public static int stepPoints = 50; 

	/**
	 * Inflates with attachToRoot false because the RecyclerView attaches the row itself, while
	 * parent still supplies the layout parameters.
	 */
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(
				LayoutInflater.from(mContext).inflate(R.layout.item_one_row_value_list, parent, false));
	}

	/**
	 * View fields for one row. StockUnifiedValueListAdapterRecycle$ViewHolder_ViewBinding fills
	 * them by id and nulls them on unbind.
	 */
	class ViewHolder extends BaseRecyclerAdapter.RecyclerBaseViewHolder {

		@BindView(R.id.ll_onerow_layout)     LinearLayout ll_onerow_layout;
		@BindView(R.id.layout_date_line)     LinearLayout layout_date_line;
		
		@BindView(R.id.tv_title)     TextView tv_title;
		@BindView(R.id.tv_value1)    TextView tv_value1;
		@BindView(R.id.tv_value2)    TextView tv_value2;
		@BindView(R.id.tv_value3)    TextView tv_value3;
		@BindView(R.id.tv_value4)    TextView tv_value4;
		@BindView(R.id.tv_value5)    TextView tv_value5;
		@BindView(R.id.tv_industry_mean)    TextView tv_industry_mean;
		
		@BindView(R.id.iv_onerow_trend)    ImageView iv_onerow_trend;
		@BindView(R.id.iv_industry_mean_icon)    ImageView iv_industry_mean_icon;
		
		@BindView(R.id.tv_toggle_period)     TextView tv_toggle_period;
		
		@BindView(R.id.tv_date1)     TextView tv_date1;
		@BindView(R.id.tv_date2)     TextView tv_date2;
		@BindView(R.id.tv_date3)     TextView tv_date3;
		@BindView(R.id.tv_date4)     TextView tv_date4;
		@BindView(R.id.tv_date5)     TextView tv_date5;

		public ViewHolder(View itemView) {
			super(itemView);
		}
	}


	/**
	 * Notified when the date header of any row is tapped, with the current static period flag.
	 */
	public interface UnifiedValueListAdpterListener {
		public void switchUnifiedListPeriod(boolean toggle_period_year);
	}

	/**
	 * May be null, and then taps on the date header do nothing.
	 */
	public void setUnifiedValueListAdpterListener(UnifiedValueListAdpterListener listener) {
		adpterListener = listener;
	}
}
