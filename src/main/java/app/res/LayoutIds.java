/*
 * Static, non-final aliases of three R.layout ids under shorter field names.
 */
package app.res;

public abstract class LayoutIds {

	public static int activityQuotes = R.layout.activity_quotes;
	public static int quoteTab = R.layout.quote_tab;
	public static int activityMoreTools = R.layout.activity_more_tools;

}
