/*
 * Accumulates refresh timings per widget and per widget content type in static maps, then logs
 * them on demand. newWidgetRefresh and newTypeRefresh each add one duration and one count,
 * creating map entries on first use and stamping the global start on the first recorded refresh.
 * dumpData logs the start, then for each widget its count, average, total and share of time since
 * WidgetBenchmark.startTs, followed by its types. clear empties everything and restarts that
 * window.
 */
package bt.android.elixir.benchmark;

import android.util.Log;

import bt.android.elixir.util.StringUtil;
import bt.android.elixir.widget.type.AbstractType;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Benchmark {
	/**
	 * Null until the first recorded refresh after loading or clear; dumpData prints "-" meanwhile.
	 */
	protected static Long start = null;
	protected static Map<Integer, WidgetBenchmark> widgetBenchmark = new HashMap<Integer, WidgetBenchmark>();
	
	public static void clear() {
		start = null;
		widgetBenchmark.clear();
		WidgetBenchmark.startTs = System.currentTimeMillis();
	}
	
	protected static WidgetBenchmark getWidgetBenchmark(int widgetId) {
		WidgetBenchmark result = widgetBenchmark.get(widgetId);
		
		if(result == null) {
			result = new WidgetBenchmark();
			widgetBenchmark.put(widgetId, result);
		}
		
		return result;
	}
	
	/**
	 * Two-level lookup, widget first and then type, with AbstractType used as a HashMap key.
	 */
	protected static TypeBenchmark getTypeBenchmark(int widgetId, AbstractType type) {
		WidgetBenchmark widget = getWidgetBenchmark(widgetId);
		TypeBenchmark result = widget.typeBenchmark.get(type);
		
		if(result == null) {
			result = new TypeBenchmark();
			widget.typeBenchmark.put(type, result);
		}
		
		return result;
	}
	
	protected static void setStart() {
		if(start == null) {
			start = System.currentTimeMillis();
		}
	}
	
	public static void newWidgetRefresh(int widgetId, long ms) {
		setStart();
		WidgetBenchmark benchmark = getWidgetBenchmark(widgetId);
		benchmark.newRefresh(ms);
	}
	
	public static void newTypeRefresh(int widgetId, AbstractType type, long ms) {
		// A null type is dropped entirely, without even setting the start.
		if(type != null) {
			setStart();
			TypeBenchmark benchmark = getTypeBenchmark(widgetId, type);
			benchmark.newRefresh(ms);
		}
	}
	
	public static void dumpData() {
		log("START: " + (start == null ? "-" : new Date(start).toLocaleString()));
		for(Integer widgetId : widgetBenchmark.keySet()) {
			WidgetBenchmark widget = widgetBenchmark.get(widgetId);
			log("WIDGET[" + widgetId + "] count: " + widget.refreshCount + ", avgRefresh: " + widget.getAvgRefresh() + ", totalRefresh: " + widget.refreshMs + ", percent: " + StringUtil.formatNumber(widget.getPercent()) + "%");
			
			for(AbstractType type : widget.typeBenchmark.keySet()) {
				TypeBenchmark typeBenchmark = widget.typeBenchmark.get(type);
				log(" TYPE[" + type + "] count: " + typeBenchmark.refreshCount + ", avgRefresh: " + typeBenchmark.getAvgRefresh() + ", totalRefresh: " + typeBenchmark.refreshMs);
			}
		}
	}
	
	protected static void log(String value) {
		Log.i("Elixir", value);
	}
	
	public static class WidgetBenchmark {
		/**
		 * Static, set when the class loads and again by clear(); percent is measured from that
		 * moment.
		 */
		protected static long startTs = System.currentTimeMillis();
		public int refreshCount = 0;
		public long refreshMs = 0;
		public Map<AbstractType, TypeBenchmark> typeBenchmark = new HashMap<AbstractType, TypeBenchmark>();
		
		public void newRefresh(long ms) {
			refreshMs += ms;
			refreshCount += 1;
		}
		
		public long getAvgRefresh() {
			// Integer division truncates: 250 ms over 3 refreshes gives 83, and zero refreshes
			// give 0.
			return refreshCount == 0 ? 0 : refreshMs / refreshCount;
		}
		
		public double getPercent() {
			// Share of wall time spent refreshing since startTs: 500 ms over 10000 ms elapsed
			// gives 5.0.
			return 100d * refreshMs / (System.currentTimeMillis() - startTs);
		}
	}
	
	public static class TypeBenchmark {
		public int refreshCount = 0;
		public long refreshMs = 0;
		
		public void newRefresh(long ms) {
			refreshMs += ms;
			refreshCount += 1;
		}
		
		public long getAvgRefresh() {
			return refreshCount == 0 ? 0 : refreshMs / refreshCount;
		}
	}
}
