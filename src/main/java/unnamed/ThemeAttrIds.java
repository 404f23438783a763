/*
 * Static tables of integer ids, grouped into named int arrays. Every array lists its values in
 * ascending order, smaller values first, and several ids recur across arrays: 16843039 appears in
 * five tables and the pair 2130903924 and 2130903932 in seven. An id's index is fixed by its
 * array's order, so inserting or removing an entry shifts the index of every later entry in that
 * array.
 */
package unnamed;

public abstract class ThemeAttrIds {
    /**
     * 24 ids; its first five values are also the first five of windowAttrs, after which the two
     * tables differ.
     */
    public static final int[] appearanceAttrs = {
            16843039, 16843040, 16843840, 2130903116, 2130903141, 2130903142, 2130903143,
            2130903144, 2130903145, 2130903147, 2130903148, 2130903149, 2130903150, 2130903538,
            2130903719, 2130903720, 2130903721, 2130903854, 2130903856, 2130903857, 2130903861,
            2130903924, 2130903932, 2130903936
    };
    public static final int[] badgeAttrs = {2130903195};
    /**
     * 42 ids, the second largest table after tooltipAttrs.
     */
    public static final int[] colorAttrs = {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903204,
            2130903205, 2130903209, 2130903210, 2130903213, 2130903214, 2130903215, 2130903217,
            2130903218, 2130903219, 2130903220, 2130903221, 2130903222, 2130903223, 2130903228,
            2130903229, 2130903230, 2130903232, 2130903240, 2130903241, 2130903242, 2130903243,
            2130903244, 2130903245, 2130903246, 2130903442, 2130903549, 2130903563, 2130903567,
            2130903908, 2130903924, 2130903932, 2130903942, 2130904082, 2130904092
    };
    public static final int[] dialogAttrs = {2130903236, 2130903239};
    /**
     * Its middle value, 2130903750, is also the only entry of tintAttrs.
     */
    public static final int[] elevationAttrs = {2130903237, 2130903750, 2130903923};
    public static final int[] fabAttrs = {2130903139, 2130903140};
    /**
     * Its single id is also the first entry of fabAttrs.
     */
    public static final int[] gradientAttrs = {2130903139};
    public static final int[] hintAttrs = {16843017, 16843264, 2130903535};
    public static final int[] iconAttrs = {
            16843296, 16843916, 2130903418, 2130903949, 2130903950, 2130903951, 2130903952
    };
    public static final int[] justifyAttrs = {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903116, 2130903117,
            2130903352, 2130903426, 2130903562, 2130903564, 2130903565, 2130903566, 2130903568,
            2130903569, 2130903908, 2130903924, 2130903932, 2130903988, 2130903989, 2130904137
    };
    public static final int[] keyboardAttrs = {16842766, 2130903202, 2130903922, 2130903955};
    public static final int[] labelAttrs = {
            16843277, 2130903116, 2130903378, 2130903379, 2130903380, 2130903381, 2130903841,
            2130903897, 2130904198, 2130904199, 2130904200
    };
    /**
     * Opens with the four values 16843191 to 16843194, which also appear in justifyAttrs.
     */
    public static final int[] marginAttrs = {
            16843191, 16843192, 16843193, 16843194, 2130903588, 2130903600, 2130903601,
            2130903608, 2130903609, 2130903614
    };
    public static final int[] navigationAttrs = {
            16843015, 2130903176, 2130903178, 2130903180, 2130903181, 2130903185, 2130903196,
            2130903211, 2130903443, 2130903450, 2130904175
    };
    /**
     * Both ids also appear in navigationAttrs, the first and last of its tail.
     */
    public static final int[] orientationAttrs = {2130903185, 2130904175};
    /**
     * The same pair of ids that closes several larger tables, here on its own.
     */
    public static final int[] paddingAttrs = {2130903924, 2130903932};
    public static final int[] queryAttrs = {16843958, 16844159, 2130903696};
    /**
     * ratingAttrs and queryAttrs differ only in their first value; the other two ids are shared.
     */
    public static final int[] ratingAttrs = {16842804, 16844159, 2130903696};
    public static final int[] shapeAttrs = {2130903715, 2130903717, 2130903835, 2130903997, 2130904123};
    public static final int[] tintAttrs = {2130903750};
    public static final int[] toggleAttrs = {2130903146};
    public static final int[] visibilityAttrs = {
            2130903347, 2130903348, 2130903349, 2130903350, 2130903351, 2130903353, 2130903354,
            2130903355, 2130903356, 2130903357
    };
    public static final int[] windowAttrs = {
            16843039, 16843040, 16843840, 2130903116, 2130903141, 2130903346, 2130903924,
            2130903932
    };
    public static final int[] textAttrs = {
            16843039, 2130903074, 2130903090, 2130903113, 2130903116, 2130903117, 2130903426,
            2130903770, 2130903924, 2130903932
    };
    public static final int[] themeAttrs = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843692, 16844165, 2130903522, 2130903531, 2130904042, 2130904091
    };
    public static final int[] swipeAttrs = {2130904086};
    /**
     * 74 ids, the largest table; any index into it depends on this exact order.
     */
    public static final int[] tooltipAttrs = {
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903159,
            2130903160, 2130903161, 2130903162, 2130903163, 2130903164, 2130903165, 2130903166,
            2130903167, 2130903168, 2130903169, 2130903358, 2130903359, 2130903360, 2130903361,
            2130903362, 2130903363, 2130903366, 2130903367, 2130903432, 2130903433, 2130903434,
            2130903435, 2130903436, 2130903437, 2130903438, 2130903439, 2130903444, 2130903445,
            2130903446, 2130903447, 2130903448, 2130903449, 2130903451, 2130903452, 2130903455,
            2130903544, 2130903545, 2130903546, 2130903547, 2130903553, 2130903554, 2130903555,
            2130903556, 2130903865, 2130903866, 2130903867, 2130903868, 2130903869, 2130903878,
            2130903879, 2130903880, 2130903886, 2130903887, 2130903888, 2130903924, 2130903932,
            2130903969, 2130903970, 2130903971, 2130903972, 2130903973, 2130903974, 2130903975,
            2130904001, 2130904002, 2130904003
    };
    public static final int[] sliderAttrs = {16842804, 2130903440, 2130903441};
}
