/*
 * Holds one string id, the same resource as Strings.downloadFolderName.
 */
package res;

public abstract class AppStrings {

	public static int downloadFolderName = R.string.downloadFolderName;

}
