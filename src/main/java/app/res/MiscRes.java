package app.res;

public abstract class MiscRes {

	/**
	 * Written in hex, where the other classes use decimal; both are plain ints.
	 */
	public static int resMisc = 0x7f100000;

	// Named resources the code reads
	public static int resMiscA = R.drawable.res_misc_a;

}
