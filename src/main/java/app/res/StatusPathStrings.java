/*
 * Holds three pairs of R.string ids, each pair a main and an alternate status folder. The folder
 * paths themselves live in the string resources, so every field here is only an id.
 */
package app.res;

public abstract class StatusPathStrings {

	public static int whatsAppStatusDir = R.string.whatsAppStatusDir;
	public static int whatsAppStatusDirAlt = R.string.whatsAppStatusDirAlt;
	public static int businessStatusDir = R.string.businessStatusDir;
	public static int businessStatusDirAlt = R.string.businessStatusDirAlt;
	public static int gbStatusDir = R.string.gbStatusDir;
	public static int gbStatusDirAlt = R.string.gbStatusDirAlt;

}
