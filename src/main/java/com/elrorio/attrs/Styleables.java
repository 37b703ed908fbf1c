/*
 * Holds only constant int arrays and no methods, so nothing here runs except class initialization,
 * which builds each array once from its literal. Every array lists its values in strictly
 * ascending order with no repeats inside it, while a number of values recur across arrays. The
 * fields are final, so the references cannot change, but elements can still be written and every
 * reader of a field sees the same array. Lengths run from zero (emptyAttrsD) to 108 (attrsUpperT).
 */
package com.elrorio.attrs;

/**
 * All members are static, so reading them needs no instance; the class declares no constructor, so
 * the compiler supplies a public one.
 */
public final class Styleables {
    /**
     * 27 entries: 2130771969, the consecutive run 2130771978 to 2130772002, then 2130772217, which
     * attrsUpperT also holds; the first value opens attrsE and attrsUpperA as well.
     */
    public static final int[] appAttrsA = {
            2130771969, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983,
            2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992,
            2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001,
            2130772002, 2130772217
    };
    /**
     * Single entry; the same value opens attrsR and attrsW.
     */
    public static final int[] layoutAttrsB = {
            16842931
    };
    /**
     * Single entry, also the first value of attrsUpperC.
     */
    public static final int[] attrsC = {
            16843071
    };
    /**
     * Zero-length, not null, so its length is 0 and a loop over it runs no times.
     */
    public static final int[] emptyAttrsD = {};
    /**
     * All but the last value also appear in appAttrsA; 2130772003 is the first value here not seen
     * in an earlier array.
     */
    public static final int[] attrsE = {
            2130771969, 2130771982, 2130771983, 2130771987, 2130771989, 2130772003
    };
    /**
     * From here on, large values not repeated from earlier arrays continue one count in
     * declaration order: attrsE ends at 2130772003, this array holds 2130772004 and 2130772005,
     * attrsG continues at 2130772006, and so on through attrsUpperZ. Only 2130772217 in appAttrsA
     * and the pair 2130772295, 2130772296 in attrsU show up ahead of that sequence.
     */
    public static final int[] attrsF = {
            2130772004, 2130772005
    };
    public static final int[] attrsG = {
            2130772006, 2130772007, 2130772008
    };
    public static final int[] attrsH = {
            16842994, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013
    };
    /**
     * Its first two values also open attrsU, and 16842964 begins attrsUpperG and attrsUpperW too.
     */
    public static final int[] attrsI = {
            16842964, 2130772001, 2130772014
    };
    public static final int[] attrsJ = {
            2130772015, 2130772016
    };
    /**
     * Its second value, 2130772017, also closes attrsUpperR.
     */
    public static final int[] attrsK = {
            16842804, 2130772017
    };
    public static final int[] attrsL = {
            2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024,
            2130772025, 2130772026, 2130772027, 2130772028
    };
    public static final int[] attrsM = {
            2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035,
            2130772036
    };
    public static final int[] attrsN = {
            2130772037, 2130772038
    };
    /**
     * Starts with 2130771978 from appAttrsA, then the consecutive run 2130772039 to 2130772051.
     */
    public static final int[] attrsO = {
            2130771978, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044,
            2130772045, 2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051
    };
    public static final int[] attrsP = {
            16843015, 2130772052, 2130772053
    };
    public static final int[] attrsQ = {
            2130772054, 2130772055
    };
    public static final int[] attrsR = {
            16842931, 2130772056, 2130772057, 2130772058, 2130772059
    };
    public static final int[] attrsS = {
            2130772060
    };
    public static final int[] attrsT = {
            2130772061, 2130772062, 2130772063, 2130772064, 2130772065, 2130772066, 2130772067,
            2130772068
    };
    /**
     * Its last two values are also the last two of attrsUpperW.
     */
    public static final int[] attrsU = {
            16842964, 2130772001, 2130772069, 2130772070, 2130772071, 2130772072, 2130772295,
            2130772296
    };
    /**
     * Holds 2130771986 from appAttrsA between five small values and three consecutive large ones.
     */
    public static final int[] attrsV = {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130771986, 2130772073, 2130772074,
            2130772075
    };
    public static final int[] attrsW = {
            16842931, 16842996, 16842997, 16843137
    };
    public static final int[] attrsX = {
            16843436, 16843437
    };
    public static final int[] attrsY = {
            2130772076, 2130772077, 2130772078
    };
    /**
     * 15 consecutive values, 2130772079 to 2130772093; the last one also closes attrsUpperA.
     */
    public static final int[] attrsZ = {
            2130772079, 2130772080, 2130772081, 2130772082, 2130772083, 2130772084, 2130772085,
            2130772086, 2130772087, 2130772088, 2130772089, 2130772090, 2130772091, 2130772092, 2130772093
    };
    /**
     * Both entries come from other arrays: the first opens appAttrsA, the second closes attrsZ.
     */
    public static final int[] attrsUpperA = {
            2130771969, 2130772093
    };
    /**
     * 16 consecutive values, 2130772094 to 2130772109.
     */
    public static final int[] attrsUpperB = {
            2130772094, 2130772095, 2130772096, 2130772097, 2130772098, 2130772099, 2130772100,
            2130772101, 2130772102, 2130772103, 2130772104, 2130772105, 2130772106, 2130772107, 2130772108, 2130772109
    };
    public static final int[] attrsUpperC = {
            16843071, 16843072, 2130772110
    };
    public static final int[] attrsUpperD = {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    /**
     * 17 entries; five of attrsUpperD's six values are here, but not 16843232.
     */
    public static final int[] attrsUpperE = {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
            16843234, 16843235, 16843236, 16843237, 16843375, 2130772111, 2130772112, 2130772113, 2130772114
    };
    public static final int[] attrsUpperF = {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130772115
    };
    public static final int[] attrsUpperG = {
            16842964, 16842973, 16843039, 2130772001, 2130772116, 2130772117, 2130772118,
            2130772119, 2130772120, 2130772121
    };
    public static final int[] attrsUpperH = {
            16843126, 2130772122
    };
    public static final int[] attrsUpperI = {
            2130772123
    };
    public static final int[] attrsUpperJ = {
            16842948, 2130772124, 2130772125, 2130772126, 2130772127
    };
    public static final int[] attrsUpperK = {
            2130772128
    };
    public static final int[] attrsUpperL = {
            2130772129
    };
    public static final int[] attrsUpperM = {
            16842970, 16843039, 16843296, 16843364, 2130772130, 2130772131, 2130772132,
            2130772133, 2130772134, 2130772135, 2130772136, 2130772137, 2130772138, 2130772139, 2130772140, 2130772141,
            2130772142
    };
    /**
     * The first two values recur: 16843039 is in attrsUpperG and attrsUpperM, 2130772001 in
     * appAttrsA, attrsI, attrsU and attrsUpperG; 2130772143 appears only here.
     */
    public static final int[] attrsUpperN = {
            16843039, 2130772001, 2130772143
    };
    /**
     * Its last value, 2130772002, also ends the run in appAttrsA and appears in attrsUpperU.
     */
    public static final int[] attrsUpperO = {
            16843126, 16843131, 16843362, 2130772002
    };
    public static final int[] attrsUpperP = {
            16843044, 16843045, 16843074, 2130772144, 2130772145, 2130772146, 2130772147,
            2130772148, 2130772149, 2130772150
    };
    public static final int[] attrsUpperQ = {
            2130772151, 2130772152, 2130772153, 2130772154, 2130772155, 2130772156, 2130772157,
            2130772158, 2130772159, 2130772160, 2130772161, 2130772162, 2130772163, 2130772164, 2130772165, 2130772166
    };
    /**
     * Four consecutive small values, 16842901 to 16842904, then 2130772017 from attrsK.
     */
    public static final int[] attrsUpperR = {
            16842901, 16842902, 16842903, 16842904, 2130772017
    };
    public static final int[] attrsUpperS = {
            16842906, 16843088, 2130772167, 2130772168, 2130772169, 2130772170
    };
    /**
     * Longest array: two small values, then the unbroken run 2130772171 to 2130772276, 106 values.
     */
    public static final int[] attrsUpperT = {
            16842839, 16842926, 2130772171, 2130772172, 2130772173, 2130772174, 2130772175,
            2130772176, 2130772177, 2130772178, 2130772179, 2130772180, 2130772181, 2130772182, 2130772183, 2130772184,
            2130772185, 2130772186, 2130772187, 2130772188, 2130772189, 2130772190, 2130772191, 2130772192, 2130772193,
            2130772194, 2130772195, 2130772196, 2130772197, 2130772198, 2130772199, 2130772200, 2130772201, 2130772202,
            2130772203, 2130772204, 2130772205, 2130772206, 2130772207, 2130772208, 2130772209, 2130772210, 2130772211,
            2130772212, 2130772213, 2130772214, 2130772215, 2130772216, 2130772217, 2130772218, 2130772219, 2130772220,
            2130772221, 2130772222, 2130772223, 2130772224, 2130772225, 2130772226, 2130772227, 2130772228, 2130772229,
            2130772230, 2130772231, 2130772232, 2130772233, 2130772234, 2130772235, 2130772236, 2130772237, 2130772238,
            2130772239, 2130772240, 2130772241, 2130772242, 2130772243, 2130772244, 2130772245, 2130772246, 2130772247,
            2130772248, 2130772249, 2130772250, 2130772251, 2130772252, 2130772253, 2130772254, 2130772255, 2130772256,
            2130772257, 2130772258, 2130772259, 2130772260, 2130772261, 2130772262, 2130772263, 2130772264, 2130772265,
            2130772266, 2130772267, 2130772268, 2130772269, 2130772270, 2130772271, 2130772272, 2130772273, 2130772274,
            2130772275, 2130772276
    };
    /**
     * 25 entries: 16842927 shared with attrsV, 16843072 shared with attrsUpperC, eight values
     * between 2130771978 and 2130772002 repeated from appAttrsA, and the run 2130772277 to
     * 2130772291.
     */
    public static final int[] attrsUpperU = {
            16842927, 16843072, 2130771978, 2130771981, 2130771985, 2130771997, 2130771998,
            2130771999, 2130772000, 2130772002, 2130772277, 2130772278, 2130772279, 2130772280, 2130772281, 2130772282,
            2130772283, 2130772284, 2130772285, 2130772286, 2130772287, 2130772288, 2130772289, 2130772290, 2130772291
    };
    public static final int[] attrsUpperV = {
            16842752, 16842970, 2130772292, 2130772293, 2130772294
    };
    public static final int[] attrsUpperW = {
            16842964, 2130772295, 2130772296
    };
    /**
     * 16842960 is also in attrsUpperD and attrsUpperE, and 16842994 opens attrsH.
     */
    public static final int[] attrsUpperX = {
            16842960, 16842994, 16842995
    };
    public static final int[] attrsUpperY = {
            2130772297, 2130772298, 2130772299, 2130772300
    };
    /**
     * 11 consecutive values ending at 2130772311, the largest value in the class.
     */
    public static final int[] attrsUpperZ = {
            2130772301, 2130772302, 2130772303, 2130772304, 2130772305, 2130772306, 2130772307,
            2130772308, 2130772309, 2130772310, 2130772311
    };
}
