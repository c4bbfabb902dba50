/*
 * Six int arrays of attribute ids sit beside int index fields whose values equal the numbers in
 * their names. Every field is public, static and non-final, so any code can read or reassign it,
 * and the class has no methods.
 */
package app.ui.popup;

// Holds indexes for styleable attributes
public abstract class AttrIds {

    /**
     * 5 entries, listed in ascending order like every array here.
     */
    public static int[] styleableAttrs1 = new int[] {
            16843173, 16843551, 16844359, 2130968666, 2130969413
    };
    /**
     * Each index field is a plain int literal, not derived from any array length, so editing an
     * array does not change them.
     */
    public static int attrIndex1 = 1;
    public static int attrIndex2 = 2;
    public static int attrIndex3 = 3;
    public static int attrIndex4 = 4;
    public static int attrIndex5 = 5;
    /**
     * 7 entries.
     */
    public static int[] styleableAttrs2 = new int[] {
            2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229
    };
    public static int attrIndex6 = 6;
    /**
     * 10 entries.
     */
    public static int[] styleableAttrs3 = new int[] {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969221, 2130969230, 2130969231,
            2130969232, 2130970167
    };
    public static int attrIndex8 = 8;
    /**
     * 12 entries.
     */
    public static int[] styleableAttrs4 = new int[] {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
    };
    public static int attrIndex11 = 11;
    public static int attrIndex12 = 12;
    public static int attrIndex13 = 13;
    public static int attrIndex14 = 14;
    public static int attrIndex15 = 15;
    public static int attrIndex16 = 16;
    public static int attrIndex17 = 17;
    public static int attrIndex18 = 18;
    public static int attrIndex19 = 19;
    public static int attrIndex20 = 20;
    public static int attrIndex21 = 21;
    public static int attrIndex22 = 22;
    public static int attrIndex23 = 23;
    public static int attrIndex24 = 24;
    /**
     * 2 entries.
     */
    public static int[] styleableAttrs5 = new int[] {
            16843173, 16844052
    };
    public static int attrIndex26 = 26;
    public static int attrIndex27 = 27;
    public static int attrIndex28 = 28;
    public static int attrIndex29 = 29;
    /**
     * 32 entries, the largest array here.
     */
    public static int[] styleableAttrs6 = new int[] {
            16842804, 16842901, 16842902, 16842903, 16842904, 16842927, 16842965, 16842998, 16843039, 16843071, 16843072, 16843087,
            16843117, 16843118, 16843121, 16843287, 16843288, 16843666, 16843667, 16843692, 2130968679, 2130968680,
            2130968682, 2130968684, 2130968702, 2130968710, 2130968799, 2130968992, 2130969088, 2130969550, 2130969878, 2130970012
    };
    public static int attrIndex31 = 31;
}
