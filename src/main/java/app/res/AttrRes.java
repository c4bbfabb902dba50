/*
 * Holds int id arrays and the int positions used to pick single entries out of them, all as public
 * static fields of an abstract class with no methods, so code reaches them only by class name.
 * Each array lists its ids in ascending order, and the index fields count positions from zero, so
 * inserting or removing an array entry shifts every later position and the matching index fields
 * must move with it. No field is final, so any code can reassign one and every later reader sees
 * the new value.
 */
package app.res;

public abstract class AttrRes {

	//样式属性合集
	public static int[] attrsA = { 2130969103, 2130969505, 2130969506, 2130969752, 2130969753, 2130969754, 2130969755,
			2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969763 };
	//为数组中每一项定位
	public static int attrA = 8;
	/**
	 * attrsA holds 15 ids, so its valid positions are 0 to 14; attrA to attrG (8 to 14) fall
	 * inside that range.
	 */
	public static int attrB = 9;
	public static int attrC = 10;
	public static int attrD = 11;
	public static int attrE = 12;

	public static int attrF = 13;
	public static int attrG = 14;
	/**
	 * From here the values pass 14, the last position in attrsA; an array read with attrH needs at
	 * least 16 entries, and one read with attrT at least 29.
	 */
	public static int attrH = 15;
	public static int attrI = 16;
	public static int attrJ = 17;
	public static int attrK = 18;
	public static int attrL = 19;
	public static int attrM = 20;
	/**
	 * attrN jumps from 20 to 22, so no field in this run names position 21.
	 */
	public static int attrN = 22;
	public static int attrO = 23;
	public static int attrP = 24;
	public static int attrQ = 25;
	public static int attrR = 26;
	public static int attrS = 27;
	public static int attrT = 28;
	/**
	 * attrV has no initializer and so holds Java's default of 0, the start of a run that climbs by
	 * one to 4 at attrZ and on to 8 at attrD0.
	 */
	public static int attrV;
	public static int attrW = 1;
	public static int attrX = 2;
	public static int attrY = 3;
	public static int attrZ = 4;

	public static int attrA0 = 5;
	public static int attrB0 = 6;
	public static int attrC0 = 7;
	/**
	 * attrD0 and attrA both hold 8, so either name reaches the same position.
	 */
	public static int attrD0 = 8;
	/**
	 * attrF0 through attrZ0 step by one from 0 to 20, so attrX0 names position 18 and reading with
	 * attrZ0 needs an array of at least 21 entries.
	 */
	public static int attrF0 = 0;
	public static int attrG0 = 1;
	public static int attrH0 = 2;
	public static int attrI0 = 3;
	public static int attrJ0 = 4;
	public static int attrK0 = 5;
	public static int attrL0 = 6;
	public static int attrM0 = 7;
	public static int attrN0 = 8;
	public static int attrO0 = 9;
	public static int attrP0 = 10;
	public static int attrQ0 = 11;
	public static int attrR0 = 12;
	public static int attrS0 = 13;
	public static int attrT0 = 14;
	public static int attrU0 = 15;
	public static int attrV0 = 16;
	public static int attrW0 = 17;
	public static int attrX0 = 18;
	public static int attrY0 = 19;
	public static int attrZ0 = 20;
	/**
	 * attrLowA0 breaks the run and repeats 5, the same value as attrA0 and attrK0.
	 */
	public static int attrLowA0 = 5;

	/**
	 * attrA1 to attrD1 take positions 7 to 10 and attrK1 to attrO1 take 0 to 4; no field between
	 * them names 5 or 6.
	 */
	public static int attrA1 = 7;
	public static int attrB1 = 8;
	public static int attrC1 = 9;
	public static int attrD1 = 10;
	public static int attrK1;
	public static int attrL1 = 1;
	public static int attrM1 = 2;
	public static int attrN1 = 3;
	public static int attrO1 = 4;

	/**
	 * attrLowB defaults to 0, and attrLowC to attrLowP then step by one to 14, the last valid
	 * position of a 15-entry array such as attrsA or attrsS0.
	 */
	public static int attrLowB;
	public static int attrLowC = 1;
	public static int attrLowD = 2;
	public static int attrLowE = 3;
	public static int attrLowF = 4;
	public static int attrLowG = 5;
	public static int attrLowH = 6;
	public static int attrLowI = 7;
	public static int attrLowJ = 8;
	public static int attrLowK = 9;
	public static int attrLowL = 10;
	public static int attrLowM = 11;
	public static int attrLowN = 12;
	public static int attrLowO = 13;
	public static int attrLowP = 14;

	/**
	 * attrLowB0 to attrLowF0 cover 6 to 10, then attrLowG0 jumps to 14, so positions 11 to 13 have
	 * no name in this group.
	 */
	public static int attrLowB0 = 6;
	public static int attrLowC0 = 7;
	public static int attrLowD0 = 8;
	public static int attrLowE0 = 9;
	public static int attrLowF0 = 10;
	public static int attrLowG0 = 14;
	public static int attrLowH0 = 15;
	public static int attrLowI0 = 16;
	public static int attrLowJ0 = 17;
	public static int attrLowK0 = 18;
	public static int attrLowL0 = 19;
	public static int attrLowM0 = 20;
	public static int attrLowN0 = 21;
	public static int attrLowO0 = 22;
	public static int attrLowP0 = 23;
	public static int attrLowQ0 = 24;

	/**
	 * attrLowA1 to attrLowQ1 cover 21 to 37; 37 is the last position of the 38-entry attrsE0,
	 * while any value above 31 lies past the end of the 32-entry attrsQ.
	 */
	public static int attrLowA1 = 21;
	public static int attrLowB1 = 22;
	public static int attrLowC1 = 23;
	public static int attrLowD1 = 24;
	public static int attrLowE1 = 25;
	public static int attrLowF1 = 26;
	public static int attrLowG1 = 27;
	public static int attrLowH1 = 28;
	public static int attrLowI1 = 29;
	public static int attrLowJ1 = 30;
	public static int attrLowK1 = 31;
	public static int attrLowL1 = 32;
	public static int attrLowM1 = 33;
	public static int attrLowN1 = 34;
	public static int attrLowO1 = 35;
	public static int attrLowP1 = 36;
	public static int attrLowQ1 = 37;

	/**
	 * attrLowS, attrLowT1 and attrLowV0 each start a zero-based run by taking the default 0, and
	 * their runs end at 7, 6 and 4.
	 */
	public static int attrLowS;
	public static int attrLowT = 1;
	public static int attrLowU = 2;
	public static int attrLowV = 3;
	public static int attrLowW = 4;
	public static int attrLowX = 5;
	public static int attrLowY = 6;
	public static int attrLowZ = 7;

	public static int attrLowT1;
	public static int attrLowU1 = 1;
	public static int attrLowV1 = 2;
	public static int attrLowW1 = 3;
	public static int attrLowX1 = 4;
	public static int attrLowY1 = 5;
	public static int attrLowZ1 = 6;

	public static int attrLowV0;
	public static int attrLowW0 = 1;
	public static int attrLowX0 = 2;
	public static int attrLowY0 = 3;
	public static int attrLowZ0 = 4;


	/**
	 * attrsQ holds 32 ids, valid positions 0 to 31.
	 */
	public static int[] attrsQ = { 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027,
			2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036,
			2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045,
			2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052 };

	/**
	 * attrsR has 29 entries and shares its first 13 ids with attrsU, so positions 0 to 12 pick the
	 * same id from either array; from position 13 they differ.
	 */
	public static int[] attrsR = { 2130968730, 2130968731, 2130968732, 2130968733, 2130968735, 2130968736, 2130968737,
			2130968738, 2130968739, 2130968998, 2130969071, 2130969186, 2130969238, 2130969493, 2130969494, 2130969495,
			2130969496, 2130969613, 2130969614, 2130969625, 2130969626, 2130969743, 2130969788, 2130969789, 2130969790,
			2130969791, 2130969831, 2130969954, 2130970099

	};

	/**
	 * attrsU has 25 entries, valid positions 0 to 24.
	 */
	public static int[] attrsU = { 2130968730, 2130968731, 2130968732, 2130968733, 2130968735, 2130968736, 2130968737,
			2130968738, 2130968739, 2130968998, 2130969071, 2130969186, 2130969238, 2130969613, 2130969614, 2130969625,
			2130969626, 2130969743, 2130969831, 2130969954, 2130970097, 2130970098, 2130970099, 2130970100, 2130970101

	};

	/**
	 * attrsR0 holds 3 ids far smaller than the rest; the opening entries of attrsF1 and attrsI1
	 * are of the same size, and ascending order puts them first.
	 */
	public static int[] attrsR0 = { 16842754, 16842994, 16843087 };

	public static int[] attrsS0 = { 2130969977, 2130969978, 2130969985, 2130969988, 2130969989, 2130969991, 2130969992,
			2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130970002, 2130970004, 2130970005 };

	public static int[] attrsT0 = { 2130968895, 2130969068, 2130969069, 2130969070, 2130969700 };

	public static int[] attrsU0 = { 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969703,
			2130969836, 2130969837 };

	/**
	 * attrsE0 is the longest array here, 38 ids at positions 0 to 37.
	 */
	public static int[] attrsE0 = { 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335,
			2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344,
			2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353,
			2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362,
			2130969363, 2130969364, 2130969365, 2130969366


	};

	/**
	 * attrsR1, attrsE1, attrsG1 and attrsP1 each hold a single id, so 0 is their only valid
	 * position.
	 */
	public static int[] attrsR1 = { 2130969408 };

	/**
	 * attrsS1 has 11 entries, positions 0 to 10.
	 */
	public static int[] attrsS1 = { 2130968669, 2130968858, 2130968859, 2130969098, 2130969099, 2130969298, 2130969299,
			2130969328, 2130969500, 2130969501, 2130970185 };

	public static int[] attrsE1 = { 2130969005 };

	public static int[] attrsF1 = { 16843105, 16843106, 16843107, 16843108, 2130969701, 2130969702 };

	public static int[] attrsG1 = { 2130969699 };

	public static int[] attrsH1 = { 2130969288, 2130969751 };

	/**
	 * attrsI1 has 16 entries, positions 0 to 15.
	 */
	public static int[] attrsI1 = { 16842904, 16843088, 16843296, 2130968699, 2130968700, 2130969055, 2130969280,
			2130969301, 2130969302, 2130969822, 2130969823, 2130969824, 2130969829, 2130970168, 2130970203, 2130970204 };

	public static int[] attrsJ1 = { 2130968756, 2130968757, 2130968780, 2130969874, 2130969877 };

	public static int[] attrsP1 = { 2130969242 };
}
