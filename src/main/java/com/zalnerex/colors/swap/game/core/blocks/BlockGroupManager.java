/*
 * Builds block groups on request from a numeric type code and gives each one a group number taken
 * from a shuffled rotation of 8 to 11. The constructor fills a map of point data keyed by Block
 * shape, hands that map, the gap and the game handler to BlockGroupManagerHelper, and shuffles the
 * four group numbers once. Each getBlockGroup call draws the next group number, redrawing once if
 * a single triangle gets 11, and records it in currentGroupNo. It then calls the helper create
 * method that matches the type and attaches the result to the given layout. The rotation counter
 * carries over between calls, so the group numbers a caller sees depend on every earlier request,
 * including requests with unknown types.
 */
package com.zalnerex.colors.swap.game.core.blocks;

import com.zalnerex.colors.swap.game.core.GdxGameHandler;
import com.zalnerex.colors.swap.game.core.texture.GameScreenTH;
import com.zalnerex.colors.swap.game.ds.BlockGroupData;
import com.project.ui.editor.ds.MyGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * Each instance has its own shuffle and counter, so two managers built in the same run can hand
 * out group numbers in different orders.
 */
public class BlockGroupManager {

    /**
     * Type codes 1 to 53 serve as switch labels, so each value must stay unique.
     */
    public static final int TYPE_1_SINGLE_CIRCLE_PLANE_LARGE = 1;
    public static final int TYPE_2_SINGLE_CIRCLE_PLANE_MEDIUM = 2;
    public static final int TYPE_3_SINGLE_CIRCLE_PLANE_SMALL = 3;
    public static final int TYPE_4_SINGLE_CIRCLE_DOT_LARGE = 4;
    public static final int TYPE_5_SINGLE_CIRCLE_DOT_MEDIUM = 5;
    public static final int TYPE_6_SINGLE_CIRCLE_DOT_SMALL = 6;
    public static final int TYPE_7_SINGLE_SQUARE = 7;
    public static final int TYPE_8_SINGLE_DIAMOND = 8;
    public static final int TYPE_9_SINGLE_TRIANGLE = 9;
    public static final int TYPE_10_SINGLE_LINE = 10;
    public static final int TYPE_11_SINGLE_BEZIER_SQUARE = 11;
    public static final int TYPE_12_SINGLE_BEZIER_DIAMOND = 12;
    public static final int TYPE_13_SINGLE_CIRCLE_SHRINK = 13;
    public static final int TYPE_14_SINGLE_BEZIER_OCTAGON = 14;
    public static final int TYPE_15_SINGLE_CROSS = 15;
    public static final int TYPE_16_SINGLE_BEZIER_EIGHT = 16;
    public static final int TYPE_17_SINGLE_BEZIER_STAR = 17;
    public static final int TYPE_18_COMBINATION_TWO_CROSS_SAME_SIZE = 18;
    public static final int TYPE_19_COMBINATION_TWO_CROSS_LARGE_AND_SMALL = 19;
    public static final int TYPE_20_COMBINATION_TWO_CIRCLE_PLANE_LARGE_AND_SMALL = 20;
    public static final int TYPE_21_COMBINATION_BEZIER_SQUARE_AND_CIRCLE = 21;
    public static final int TYPE_22_COMBINATION_BEZIER_DIAMOND_AND_CIRCLE = 22;
    public static final int TYPE_23_COMBINATION_CIRCLE_PLANE_AND_CROSS = 23;
    public static final int TYPE_24_COMBINATION_CIRCLE_PLANE_AND_TWO_CROSS = 24;
    public static final int TYPE_25_COMBINATION_TWO_CIRCLE_PLANE_NESTED = 25;
    public static final int TYPE_26_COMBINATION_THREE_CIRCLE_PLANE_NESTED = 26;
    public static final int TYPE_27_COMBINATION_TWO_CIRCLE_DOTS_NESTED = 27;
    public static final int TYPE_28_COMBINATION_THREE_CIRCLE_DOTS_NESTED = 28;
    public static final int TYPE_29_COMBINATION_TRIPLE_GROUP_OF_TWO_CIRCLE_PLANE_NESTED = 29;
    public static final int TYPE_30_COMBINATION_TRIPLE_GROUP_OF_THREE_CIRCLE_PLANE_NESTED = 30;
    public static final int TYPE_31_COMBINATION_TRIPLE_GROUP_OF_LINES = 31;
    public static final int TYPE_32_COMBINATION_TRIPLE_GROUP_OF_TWO_CIRCLE_PLANE_SAME_SIZE = 32;
    public static final int TYPE_33_SINGLE_CIRCLE_PLANE_SMALL_PLUS = 33;
    public static final int TYPE_34_SINGLE_CIRCLE_PLANE_SMALL_PLUS_PLUS = 34;
    public static final int TYPE_35_COMBINATION_TWO_CIRCLE_DOTS_NESTED_LARGE_AND_SMALL = 35;
    public static final int TYPE_36_COMBINATION_CIRCLE_PLANE_WITH_FOUR_LINES = 36;
    public static final int TYPE_37_COMBINATION_TWO_CIRCLE_PLANE_MEDIUM_AND_MEDIUM = 37;
    public static final int TYPE_38_COMBINATION_TRIPLE_GROUP_SINGLE_PLANE_CIRCLE_SMALL_PLUS_PLUS = 38;
    public static final int TYPE_39_COMBINATION_SIX_GROUP_SINGLE_PLANE_CIRCLE_LARGE_AND_SMALL = 39;
    public static final int TYPE_40_SINGLE_CIRCLE_DOT_SMALL_PLUS = 40;
    public static final int TYPE_41_SINGLE_CIRCLE_DOT_SMALL_PLUS_PLUS = 41;
    /**
     * The constant keeps its double underscore as spelled, and the switch below calls a helper
     * method with the same spelling, so a rename must change both.
     */
    public static final int TYPE_42_COMBINATION__TWO_GROUP_TWO_CROSS_LARGE_AND_SMALL = 42;
    public static final int TYPE_43_SINGLE_MISCELLANEOUS_1_MEDIUM = 43;
    public static final int TYPE_44_SINGLE_MISCELLANEOUS_1_SMALL = 44;
    public static final int TYPE_45_SINGLE_MISCELLANEOUS_2_MEDIUM = 45;
    public static final int TYPE_46_SINGLE_MISCELLANEOUS_2_SMALL = 46;
    public static final int TYPE_47_SINGLE_MISCELLANEOUS_3_MEDIUM = 47;
    public static final int TYPE_48_SINGLE_MISCELLANEOUS_3_SMALL = 48;
    public static final int TYPE_49_SINGLE_MISCELLANEOUS_4_MEDIUM = 49;
    public static final int TYPE_50_SINGLE_MISCELLANEOUS_4_SMALL = 50;
    public static final int TYPE_51_SINGLE_MISCELLANEOUS_5_MEDIUM = 51;
    public static final int TYPE_52_SINGLE_MISCELLANEOUS_5_SMALL = 52;
    public static final int TYPE_53_COMBINATION_MISCELLANEOUS_5_MEDIUM_AND_SMALL = 53;

    /**
     * Keyed by Block's shape type. LinkedHashMap keeps insertion order, so iterating it yields
     * BEZIER_STAR first and MISCELLANEOUS_5 last rather than key order. Shapes 1 to 19 each get an
     * entry here.
     */
    private LinkedHashMap<Integer, BlockData> blockDataList = new LinkedHashMap<>();

    /**
     * Built once in the constructor, after the point data is loaded, and every getBlockGroup call
     * delegates creation to it. Because the field is public, outside code can call its create
     * methods directly, but that skips the group-number rotation and leaves currentGroupNo
     * unchanged.
     */
    public BlockGroupManagerHelper helper;
    /**
     * Holds the four group numbers 8 to 11 in the order fixed by the single shuffle in the
     * constructor. getGroupNo walks this list round robin for the manager's whole lifetime, so any
     * four consecutive draws yield each number exactly once.
     */
    private ArrayList<Integer> groupNoList = new ArrayList<>();
    /**
     * Counts the draws taken so far and picks the list slot for the next draw. Only getGroupNo
     * changes it, and a single-triangle request that first draws 11 advances it twice.
     */
    private int counter = 0;
    /**
     * Group number used by the most recent getBlockGroup call, after the triangle redraw. It is
     * assigned before the type switch, so it changes even when the type matches no case and the
     * call returns null.
     */
    public int currentGroupNo;

    /**
     * gapBetweenBlockGroups and handler are only forwarded to the helper; this class keeps neither
     * of them in a field of its own.
     */
    public BlockGroupManager(float gapBetweenBlockGroups, GdxGameHandler handler) {
        // Runs before the helper is built, so the map passed to the helper's constructor already
        // holds all nineteen shape entries.
        initBlockData();
        helper = new BlockGroupManagerHelper(gapBetweenBlockGroups, handler, blockDataList);

        // These are the same four values that appear as the fourth field of every point entry in
        // initBlockData, and they are the only numbers getGroupNo can return.
        groupNoList.add(8);
        groupNoList.add(9);
        groupNoList.add(10);
        groupNoList.add(11);

        // Shuffles once per manager with the default random source. For example, [8, 9, 10, 11]
        // may become [10, 8, 11, 9], and that order then repeats for every later cycle of draws
        // instead of being reshuffled.
        Collections.shuffle(groupNoList);
    }

    /**
     * Each string holds entries separated by '@', each with four comma-separated fields. The
     * fourth field is always one of 8 to 11. Some entries have x values outside 0..1, as in
     * BEZIER_EIGHT's -0.0890411, so the values aren't clamped to that range.
     */
    private void initBlockData() {

        // BEZIER_STAR is inserted first, so it is the first entry any iteration over the map sees.
        blockDataList.put(Block.BEZIER_STAR,
                new BlockData("0.6651465,0.70954245,0.036085498,8@0.7588966,0.733762,0.036085498,8@0.87347984,0.7164624,0.036085498,8@0.82834095,0.6195836,0.036085498,8@0.7554244,0.53654474,0.036085498,11@0.83875763,0.48464546,0.036085498,11@0.923611,0.3962014,0.036450002,11@0.8093666,0.3550196,0.036450002,11@0.69986874,0.3566272,0.036085498,10@0.72417426,0.24936865,0.036085498,10@0.71375763,0.1351902,0.036085498,10@0.609591,0.18708955,0.036085498,10@0.5381944,0.25780323,0.036450002,9@0.47408882,0.16278468,0.036450002,9@0.390841,0.0936708,0.036085498,9@0.359591,0.20438926,0.036085498,9@0.34908882,0.30810264,0.036450002,8@0.25186667,0.28734297,0.036450002,8@0.13042437,0.2943481,0.036085498,8@0.1825077,0.4016066,0.036085498,8@0.25542438,0.4811855,0.036085498,11@0.16861881,0.53654474,0.036085498,11@0.088757694,0.61958367,0.036085498,11@0.19986881,0.661103,0.036085498,11@0.30056322,0.66802293,0.036085498,10@0.27972993,0.7649016,0.036085498,10@0.2951389,0.8805948,0.036450002,10@0.39769995,0.8374754,0.036450002,10@0.47417435,0.7649016,0.036085498,9@0.5332021,0.84448063,0.036085498,9@0.62347984,0.9205995,0.036085498,9@0.65472996,0.8168009,0.036085498,9", 0)
        );

        // Map.put replaces any earlier value stored under the same key, so two Block constants
        // with equal values would leave only the later entry. This one has 20 entries, five per
        // group, in runs ordered 9, 10, 11, 8. Like the other four Bezier shapes, it passes 0
        // instead of a GameScreenTH ID.
        blockDataList.put(Block.BEZIER_DIAMOND,
                new BlockData("0.16406238,0.57784885,0.05,9@0.26562494,0.6634826,0.05,9@0.34374988,0.7646862,0.05,9@0.42187488,0.8503203,0.05,9@0.5156249,0.928169,0.05,9@0.5937499,0.84253514,0.05,10@0.67968726,0.75690156,0.05,10@0.7734374,0.67126775,0.05,10@0.86718726,0.59341854,0.05,10@0.9453124,0.50778496,0.05,10@0.8828124,0.40658122,0.05,11@0.78906226,0.32094738,0.05,11@0.70312476,0.24309856,0.05,11@0.6093749,0.14967972,0.05,11@0.5156249,0.07183078,0.05,11@0.42187488,0.14189482,0.05,8@0.35156238,0.22752878,0.05,8@0.24999994,0.3131626,0.05,8@0.16406238,0.39879632,0.05,8@0.07812488,0.49221504,0.05,8", 0)
        );

        // Has 24 entries, six per group. It starts with one lone group-10 entry, then runs of
        // three cycling 11, 8, 9, 10, and ends with two group-10 entries. Its first-field values
        // go above 1, up to 1.1109589, as well as below zero.
        blockDataList.put(Block.BEZIER_EIGHT,
                new BlockData("0.58431053,0.33441767,0.05,10@0.70627123,0.28135702,0.05,11@0.8219391,0.2298158,0.05,11@0.9520548,0.21780822,0.05,11@1.0531676,0.3030608,0.05,8@1.1109589,0.43150684,0.05,8@1.0594605,0.57649827,0.05,8@0.93561643,0.6452055,0.05,9@0.8041096,0.6726027,0.05,9@0.6953123,0.6013482,0.05,9@0.60460174,0.50607854,0.05,10@0.50293225,0.41710177,0.05,10@0.41395536,0.3234588,0.05,10@0.29362145,0.2688783,0.05,11@0.1630137,0.22876713,0.05,11@0.0419948,0.22970878,0.05,11@-0.056164425,0.31643835,0.05,8@-0.0890411,0.4479452,0.05,8@-0.0595677,0.58745694,0.05,8@0.042465754,0.6726027,0.05,9@0.17176792,0.6732874,0.05,9@0.28114286,0.60449487,0.05,9@0.40310347,0.5170374,0.05,10@0.5027397,0.4150685,0.05,10", 0)
        );

        // Has 24 entries in runs of three that cycle through groups 8, 11, 10, 9 twice, which
        // gives six entries per group.
        blockDataList.put(Block.BEZIER_OCTAGON,
                new BlockData("0.14062488,0.94531226,0.05,8@0.2843963,0.9172089,0.05,8@0.4260274,0.8863014,0.05,8@0.5812713,0.89073175,0.05,11@0.7218963,0.9047301,0.05,11@0.8781463,0.94856566,0.05,11@0.93912643,0.80012816,0.05,10@0.9015838,0.6704621,0.05,10@0.879773,0.5298372,0.05,10@0.8766266,0.3860658,0.05,9@0.89062494,0.2532533,0.05,9@0.93749976,0.1423586,0.05,9@0.84385693,0.05468738,0.05,8@0.7173371,0.1047089,0.05,8@0.5688997,0.12651958,0.05,8@0.4173158,0.1328125,0.05,11@0.2780822,0.11917808,0.05,11@0.15017118,0.06716598,0.05,11@0.051540982,0.14518397,0.05,10@0.099935725,0.27799645,0.05,10@0.13013698,0.4150685,0.05,10@0.12499989,0.56239283,0.05,9@0.10318909,0.6983516,0.05,9@0.059460554,0.8311641,0.05,9", 0)
        );

        // Has 20 entries, five per group in the order 8, 9, 10, 11. Its third field is
        // 0.055000003, not the 0.05 used by most other shapes.
        blockDataList.put(Block.BEZIER_SQUARE,
                new BlockData("0.23156239,0.93468726,0.055000003,8@0.38781238,0.9425,0.055000003,8@0.5596874,0.93468726,0.055000003,8@0.7315624,0.93468726,0.055000003,8@0.91906226,0.93468726,0.055000003,8@0.92968726,0.76562476,0.055000003,9@0.9296874,0.5781249,0.055000003,9@0.9296874,0.39843738,0.055000003,9@0.9374999,0.21874988,0.055000003,9@0.9296874,0.05468738,0.055000003,9@0.76562476,0.05468738,0.055000003,10@0.5703124,0.05468738,0.055000003,10@0.40624988,0.06249988,0.055000003,10@0.22656238,0.05468738,0.055000003,10@0.06249988,0.07031238,0.055000003,10@0.07031238,0.24999988,0.055000003,11@0.06249994,0.42187488,0.055000003,11@0.06249988,0.6015624,0.055000003,11@0.07031244,0.76562476,0.055000003,11@0.06749994,0.93468726,0.055000003,11", 0)
        );

        // CIRCLE_DOT and CIRCLE_SHRINK use a copy of this exact point string. Each is a separate
        // literal, so editing one doesn't change the others.
        blockDataList.put(Block.CIRCLE_PLANE,
                new BlockData("0.43749988,0.95312476,0.05,8@0.31249988,0.90625,0.05,8@0.04687488,0.56249976,0.05,8@0.09374994,0.71093726,0.05,8@0.18749994,0.8359375,0.05,8@0.8359374,0.81249976,0.05,9@0.7187499,0.89843726,0.05,9@0.56249976,0.94531226,0.05,9@0.9062499,0.68749976,0.05,9@0.9453124,0.5546874,0.05,9@0.8203124,0.17187488,0.05,10@0.69531226,0.09374988,0.05,10@0.5546874,0.046875,0.05,10@0.9140624,0.29687488,0.05,10@0.95312476,0.45312488,0.05,10@0.42968738,0.05468738,0.05,11@0.28906238,0.1015625,0.05,11@0.17187494,0.18749988,0.05,11@0.09374994,0.30468738,0.05,11@0.05468738,0.43749988,0.05,11", GameScreenTH.ID_CIRCLE_LARGE)
        );

        // Has 12 entries, three per group in the order 8, 9, 10, 11, making it one of the two
        // smallest sets together with LINE.
        blockDataList.put(Block.CROSS,
                new BlockData("0.49999988,0.94531226,0.05,8@0.49999988,0.8046875,0.05,8@0.49999988,0.64843726,0.05,8@0.6874999,0.5078125,0.05,9@0.82812476,0.49999988,0.05,9@0.9453124,0.49999988,0.05,9@0.49999988,0.328125,0.05,10@0.49999988,0.19531238,0.05,10@0.49999988,0.06249988,0.05,10@0.35937488,0.5078125,0.05,11@0.20312494,0.5078125,0.05,11@0.05468744,0.49999988,0.05,11", GameScreenTH.ID_CROSS_LARGE)
        );

        // Has 24 entries. Runs of five for groups 8, 9, 10 and 11 come first, then one more entry
        // for each group is added at the end, giving six per group. Entries of one group therefore
        // need not sit next to each other in the string.
        blockDataList.put(Block.DIAMOND,
                new BlockData("0.6953124,0.91291875,0.05,8@0.5546874,0.86639273,0.05,8@0.12499988,0.73263013,0.05,8@0.26562494,0.7733404,0.05,8@0.41406238,0.8140509,0.05,8@0.88281226,0.8722083,0.05,9@0.9218749,0.5407102,0.05,9@0.8906249,0.7617089,0.05,9@0.9062499,0.6642367,0.05,9@0.9374999,0.43021083,0.05,9@0.45312488,0.13942306,0.05,10@0.30468738,0.08708115,0.05,10@0.14843738,0.04055518,0.05,10@0.60156226,0.18594903,0.05,10@0.7265624,0.22084366,0.05,10@0.11718738,0.23829083,0.05,11@0.09374988,0.34297445,0.05,11@0.07812494,0.4476581,0.05,11@0.07031244,0.56397325,0.05,11@0.05468744,0.66865677,0.05,11@0.85156226,0.96526057,0.05,8@0.96874976,0.30807993,0.05,9@0.8593749,0.27318537,0.05,10@0.13281238,0.13360721,0.05,11", GameScreenTH.ID_DIAMOND_LARGE)
        );

        // Same point string as CIRCLE_PLANE but a different second argument, ID_DOT_CIRCLE_LARGE
        // instead of ID_CIRCLE_LARGE.
        blockDataList.put(Block.CIRCLE_DOT,
                new BlockData("0.43749988,0.95312476,0.05,8@0.31249988,0.90625,0.05,8@0.04687488,0.56249976,0.05,8@0.09374994,0.71093726,0.05,8@0.18749994,0.8359375,0.05,8@0.8359374,0.81249976,0.05,9@0.7187499,0.89843726,0.05,9@0.56249976,0.94531226,0.05,9@0.9062499,0.68749976,0.05,9@0.9453124,0.5546874,0.05,9@0.8203124,0.17187488,0.05,10@0.69531226,0.09374988,0.05,10@0.5546874,0.046875,0.05,10@0.9140624,0.29687488,0.05,10@0.95312476,0.45312488,0.05,10@0.42968738,0.05468738,0.05,11@0.28906238,0.1015625,0.05,11@0.17187494,0.18749988,0.05,11@0.09374994,0.30468738,0.05,11@0.05468738,0.43749988,0.05,11", GameScreenTH.ID_DOT_CIRCLE_LARGE)
        );

        // Has 28 entries. Runs of five for each group come first, followed by two extra entries
        // per group in group order, giving seven per group.
        blockDataList.put(Block.SQUARE,
                new BlockData("0.6640624,0.96874976,0.05,8@0.5234374,0.96874976,0.05,8@0.12499988,0.96093726,0.05,8@0.25781238,0.96093726,0.05,8@0.38281238,0.96093726,0.05,8@0.9609374,0.31249988,0.05,9@0.9609374,0.46093738,0.05,9@0.9765624,0.859375,0.05,9@0.9687499,0.73437476,0.05,9@0.9687499,0.6015624,0.05,9@0.29687488,0.04687488,0.05,10@0.17187494,0.04687488,0.05,10@0.04687488,0.0390625,0.05,10@0.5703124,0.05468738,0.05,10@0.6953124,0.05468738,0.05,10@0.03906238,0.15624988,0.05,11@0.04687494,0.28906238,0.05,11@0.04687494,0.5468749,0.05,11@0.04687488,0.42187488,0.05,11@0.03906238,0.6874999,0.05,11@0.9453124,0.96874976,0.05,8@0.80468726,0.96093726,0.05,8@0.9687499,0.17187488,0.05,9@0.96874976,0.03906238,0.05,9@0.43749988,0.04687488,0.05,10@0.8437499,0.05468738,0.05,10@0.03124994,0.82812476,0.05,11@0.03124994,0.953125,0.05,11", GameScreenTH.ID_SQUARE_LARGE)
        );

        // Has 19 entries tagged only 8, 9 or 10 (seven, six and six), with none tagged 11.
        // Correspondingly, getBlockGroup never passes group 11 to the single-triangle helper
        // method.
        blockDataList.put(Block.TRIANGLE,
                new BlockData("0.7499999,0.47312394,0.05,8@0.6796874,0.6075036,0.05,8@0.5546874,0.86730444,0.05,8@0.95312476,0.08790233,0.05,8@0.6171874,0.73292476,0.05,8@0.5234374,0.05206775,0.05,9@0.36718738,0.05206775,0.05,9@0.07031238,0.043109104,0.05,9@0.21093738,0.043109104,0.05,9@0.32812494,0.63437957,0.05,10@0.40624988,0.7777178,0.05,10@0.47656238,0.93001497,0.05,10@0.10156238,0.18644743,0.05,10@0.24999994,0.48208258,0.05,10@0.8906249,0.20436458,0.05,8@0.8203124,0.33874425,0.05,8@0.6796874,0.061026257,0.05,9@0.8437499,0.061026257,0.05,9@0.17187488,0.32978562,0.05,10", GameScreenTH.ID_TRIANGLE_LARGE)
        );

        // Has 12 entries, three per group. The three group-11 entries use 0.035724644 as the third
        // field, while the other nine use 0.03645.
        blockDataList.put(Block.LINE,
                new BlockData("0.121168844,0.49999988,0.03645,8@0.20112316,0.49999988,0.03645,8@0.041214533,0.56329703,0.03645,8@0.36864647,0.56329703,0.03645,9@0.29630688,0.49999988,0.03645,9@0.45240813,0.49999988,0.03645,9@0.70750046,0.56329703,0.03645,10@0.53997713,0.49999988,0.03645,10@0.6313535,0.49999988,0.03645,10@0.7988768,0.49999988,0.035724644,11@0.8826385,0.56329703,0.035724644,11@0.96640015,0.56329703,0.035724644,11", GameScreenTH.ID_LINE)
        );

        // Identical to CIRCLE_DOT in both the point string and the second argument.
        blockDataList.put(Block.CIRCLE_SHRINK,
                new BlockData("0.43749988,0.95312476,0.05,8@0.31249988,0.90625,0.05,8@0.04687488,0.56249976,0.05,8@0.09374994,0.71093726,0.05,8@0.18749994,0.8359375,0.05,8@0.8359374,0.81249976,0.05,9@0.7187499,0.89843726,0.05,9@0.56249976,0.94531226,0.05,9@0.9062499,0.68749976,0.05,9@0.9453124,0.5546874,0.05,9@0.8203124,0.17187488,0.05,10@0.69531226,0.09374988,0.05,10@0.5546874,0.046875,0.05,10@0.9140624,0.29687488,0.05,10@0.95312476,0.45312488,0.05,10@0.42968738,0.05468738,0.05,11@0.28906238,0.1015625,0.05,11@0.17187494,0.18749988,0.05,11@0.09374994,0.30468738,0.05,11@0.05468738,0.43749988,0.05,11", GameScreenTH.ID_DOT_CIRCLE_LARGE)
        );

        // Has seven entries, all tagged group 8, so this entry has no points at all for groups 9,
        // 10 or 11.
        blockDataList.put(Block.MISCELLANEOUS_LINE_1,
                new BlockData("0.08082192,0.51917773,0.055000003,8@0.21732876,0.51582277,0.055000003,8@0.3657534,0.51917773,0.055000003,8@0.6342466,0.48082158,0.055000003,8@0.7762329,0.5158216,0.055000003,8@0.9136986,0.51917773,0.055000003,8@0.4940411,0.535,0.055000003,8", GameScreenTH.ID_LINE_1)
        );

        // Has 24 entries, six per group. The runs go in the order 8, 9, 11, 10, not in ascending
        // group order.
        blockDataList.put(Block.MISCELLANEOUS_1,
                new BlockData("0.08630137,0.5575344,0.05,8@0.08630137,0.6835616,0.05,8@0.07534247,0.82054794,0.05,8@0.1520548,0.91917807,0.05,8@0.44246575,0.91917807,0.05,8@0.29452056,0.9246575,0.05,8@0.930137,0.5575344,0.05,9@0.9246575,0.7,0.05,9@0.9246575,0.84246576,0.05,9@0.8369863,0.93561643,0.05,9@0.70547944,0.9136986,0.05,9@0.5739726,0.9136986,0.05,9@0.43150684,0.08630137,0.05,11@0.2890411,0.09178082,0.05,11@0.15753424,0.07534247,0.05,11@0.07534247,0.1630137,0.05,11@0.08630137,0.2890411,0.05,11@0.08630137,0.4260274,0.05,11@0.85342467,0.08630137,0.05,10@0.7164384,0.09178082,0.05,10@0.5684931,0.08630137,0.05,10@0.930137,0.16849315,0.05,10@0.90821916,0.3,0.05,10@0.9136986,0.42054793,0.05,10", GameScreenTH.ID_BLOCK_MISCELLANEOUS_1)
        );

        // Has 20 entries, five per group in the order 8, 9, 10, 11, each with 0.05 as the third
        // field.
        blockDataList.put(Block.MISCELLANEOUS_2,
                new BlockData(" 0.06438356,0.5684933,0.05,8@0.12465749,0.69452053,0.05,8@0.19589041,0.7986301,0.05,8@0.3,0.88082194,0.05,8@0.4150685,0.94657534,0.05,8@0.94657534,0.5849317,0.05,9@0.8753425,0.6890411,0.05,9@0.7986301,0.79315066,0.05,9@0.6890411,0.8863014,0.05,9@0.5630137,0.9246575,0.05,9@0.5630136,0.07534247,0.05,10@0.6835616,0.124657534,0.05,10@0.8041096,0.20684932,0.05,10@0.8917808,0.3219178,0.05,10@0.930137,0.4479452,0.05,10@0.43150684,0.06438356,0.05,11@0.29452056,0.11369863,0.05,11@0.19589041,0.21780822,0.05,11@0.12465749,0.3219178,0.05,11@0.07534247,0.44246575,0.05,11", GameScreenTH.ID_BLOCK_MISCELLANEOUS_2)
        );

        // Has 20 entries, five per group in the order 8, 9, 10, 11, each with 0.05 as the third
        // field.
        blockDataList.put(Block.MISCELLANEOUS_3,
                new BlockData("0.1739726,0.8260274,0.05,8@0.14109589,0.6890411,0.05,8@0.08630137,0.56301385,0.05,8@0.29452056,0.85342467,0.05,8@0.4260274,0.90821916,0.05,8@0.91917807,0.5575344,0.05,9@0.8643836,0.69452053,0.05,9@0.78219175,0.809589,0.05,9@0.66712326,0.88082194,0.05,9@0.5520548,0.91917807,0.05,9@0.6890411,0.13013698,0.05,10@0.7986301,0.20136987,0.05,10@0.5630137,0.08082192,0.05,10@0.8753425,0.31643835,0.05,10@0.91917807,0.44246575,0.05,10@0.4369863,0.07534247,0.05,11@0.3219178,0.11917808,0.05,11@0.21232876,0.20684932,0.05,11@0.13561639,0.31643835,0.05,11@0.07534247,0.44246575,0.05,11", GameScreenTH.ID_BLOCK_MISCELLANEOUS_3)
        );

        // Has 20 entries, five per group in the order 8, 9, 10, 11, each with 0.05 as the third
        // field.
        blockDataList.put(Block.MISCELLANEOUS_4,
                new BlockData("0.20136987,0.71643835,0.05,8@0.19589041,0.28356165,0.05,8@0.08082192,0.62876713,0.05,8@0.031506848,0.49726045,0.05,8@0.07534247,0.35479453,0.05,8@0.7219178,0.8260274,0.05,9@0.6232877,0.930137,0.05,9@0.48630136,0.9630137,0.05,9@0.3657534,0.91917807,0.05,9@0.29452056,0.8150685,0.05,9@0.82054794,0.28356165,0.05,10@0.930137,0.3657534,0.05,10@0.9739726,0.5027399,0.05,10@0.91917807,0.63972604,0.05,10@0.7986301,0.7219178,0.05,10@0.6561644,0.08630137,0.05,11@0.5191781,0.042465754,0.05,11@0.37123287,0.08630137,0.05,11@0.7219178,0.21232876,0.05,11@0.28356165,0.20136987,0.05,11", GameScreenTH.ID_BLOCK_MISCELLANEOUS_4)
        );

        // Has 20 entries, five per group in the order 8, 9, 10, 11, each with 0.05 as the third
        // field.
        blockDataList.put(Block.MISCELLANEOUS_5,
                new BlockData("0.43749988,0.92024803,0.05,8@0.31249988,0.8843322,0.05,8@0.079751596,0.56249976,0.05,8@0.12662666,0.68901944,0.05,8@0.20136987,0.809589,0.05,8@0.8030607,0.7686641,0.05,9@0.6858732,0.8436427,0.05,9@0.56249976,0.8905177,0.05,9@0.8733732,0.66558194,0.05,9@0.9014768,0.5546874,0.05,9@0.78219175,0.22876713,0.05,10@0.68356174,0.15753424,0.05,10@0.5546874,0.11262842,0.05,10@0.848309,0.3407105,0.05,10@0.8983302,0.44216597,0.05,10@0.42968738,0.09852299,0.05,11@0.32193908,0.123480305,0.05,11@0.21571055,0.20941769,0.05,11@0.12662666,0.3156463,0.05,11@0.076605186,0.43749988,0.05,11", GameScreenTH.ID_BLOCK_MISCELLANEOUS_5)
        );

    }

    /**
     * Returns list entries round robin. With the order [10, 8, 11, 9], counter values 0, 1, 2, 3
     * and 4 give 10, 8, 11, 9 and then 10 again. The four entries are distinct, so two consecutive
     * calls never return the same number.
     */
    private int getGroupNo() {
        // The post-increment reads counter before advancing it, so the first draw uses index 0 and
        // each call moves exactly one slot.
        int index = counter++ % groupNoList.size();
        return groupNoList.get(index);
    }

    /**
     * Returns null when the type is outside 1 to 53 or the helper yields null; otherwise it
     * returns whatever addTo(rootLayout) gives back. rootLayout is used only for that final
     * attachment, while requiredTopYPos, the drawn group number and data go straight to the
     * helper. A group number is spent even on the null paths.
     */
    public BlockGroup getBlockGroup(int type, MyGroup rootLayout, float requiredTopYPos, BlockGroupData data) {
        int groupNo = getGroupNo();
        // A triangle drawn with group 11 takes the next group number instead
        if(type==TYPE_9_SINGLE_TRIANGLE&&groupNo==11){
            // The redraw can never give 11 again, because the next slot holds a different one of
            // four distinct values. With order [10, 8, 11, 9] and counter at 2, the first draw
            // gives 11, this one gives 9, and counter ends at 4, so the next request starts at 10.
            // The 11 is skipped for this cycle, not saved for later.
            groupNo=getGroupNo();
        }
        // Stored after the redraw, so for a triangle it matches the group number actually passed
        // to the helper.
        currentGroupNo = groupNo;
        // Stays null when no case matches, which leads to the null result at the end.
        BlockGroup blockGroup = null;
        // Each case passes the same three arguments to exactly one helper method, and the type
        // codes map one to one onto those methods.
        switch (type) {
            case TYPE_1_SINGLE_CIRCLE_PLANE_LARGE:
                blockGroup = helper.createTYPE_1_SINGLE_CIRCLE_PLANE_LARGE(requiredTopYPos, groupNo, data);
                break;
            case TYPE_2_SINGLE_CIRCLE_PLANE_MEDIUM:
                blockGroup = helper.createTYPE_2_SINGLE_CIRCLE_PLANE_MEDIUM(requiredTopYPos, groupNo, data);
                break;
            case TYPE_3_SINGLE_CIRCLE_PLANE_SMALL:
                blockGroup = helper.createTYPE_3_SINGLE_CIRCLE_PLANE_SMALL(requiredTopYPos, groupNo, data);
                break;
            // This case is listed out of numeric order; a switch matches on the label value alone,
            // so its position has no effect on which method runs.
            case TYPE_24_COMBINATION_CIRCLE_PLANE_AND_TWO_CROSS:
                blockGroup = helper.createTYPE_24_COMBINATION_CIRCLE_PLANE_AND_TWO_CROSS(requiredTopYPos, groupNo, data);
                break;
            case TYPE_4_SINGLE_CIRCLE_DOT_LARGE:
                blockGroup = helper.createTYPE_4_SINGLE_CIRCLE_DOT_LARGE(requiredTopYPos, groupNo, data);
                break;
            case TYPE_5_SINGLE_CIRCLE_DOT_MEDIUM:
                blockGroup = helper.createTYPE_5_SINGLE_CIRCLE_DOT_MEDIUM(requiredTopYPos, groupNo, data);
                break;
            case TYPE_6_SINGLE_CIRCLE_DOT_SMALL:
                blockGroup = helper.createTYPE_6_SINGLE_CIRCLE_DOT_SMALL(requiredTopYPos, groupNo, data);
                break;
            case TYPE_7_SINGLE_SQUARE:
                blockGroup = helper.createTYPE_7_SINGLE_SQUARE(requiredTopYPos, groupNo, data);
                break;
            case TYPE_8_SINGLE_DIAMOND:
                blockGroup = helper.createTYPE_8_SINGLE_DIAMOND(requiredTopYPos, groupNo, data);
                break;
            // groupNo here is always 8, 9 or 10, because of the redraw at the top of the method.
            case TYPE_9_SINGLE_TRIANGLE:
                blockGroup = helper.createTYPE_9_SINGLE_TRIANGLE(requiredTopYPos, groupNo, data);
                break;
            case TYPE_10_SINGLE_LINE:
                blockGroup = helper.createTYPE_10_SINGLE_LINE(requiredTopYPos, groupNo, data);
                break;
            case TYPE_11_SINGLE_BEZIER_SQUARE:
                blockGroup = helper

                        .createTYPE_11_SINGLE_BEZIER_SQUARE(requiredTopYPos, groupNo, data);
                break;
            case TYPE_12_SINGLE_BEZIER_DIAMOND:
                blockGroup = helper.createTYPE_12_SINGLE_BEZIER_DIAMOND(requiredTopYPos, groupNo, data);
                break;
            case TYPE_13_SINGLE_CIRCLE_SHRINK:
                blockGroup = helper.createTYPE_13_SINGLE_CIRCLE_SHRINK(requiredTopYPos, groupNo, data);
                break;
            case TYPE_14_SINGLE_BEZIER_OCTAGON:
                blockGroup = helper.createTYPE_14_SINGLE_BEZIER_OCTAGON(requiredTopYPos, groupNo, data);
                break;
            case TYPE_15_SINGLE_CROSS:
                blockGroup = helper.createTYPE_15_SINGLE_CROSS(requiredTopYPos, groupNo, data);
                break;
            case TYPE_16_SINGLE_BEZIER_EIGHT:
                blockGroup = helper.createTYPE_16_SINGLE_BEZIER_EIGHT(requiredTopYPos, groupNo, data);
                break;
            case TYPE_17_SINGLE_BEZIER_STAR:
                blockGroup = helper.createTYPE_17_SINGLE_BEZIER_STAR(requiredTopYPos, groupNo, data);
                break;
            case TYPE_18_COMBINATION_TWO_CROSS_SAME_SIZE:
                blockGroup = helper.createTYPE_18_COMBINATION_TWO_CROSS_SAME_SIZE(requiredTopYPos, groupNo, data);
                break;
            case TYPE_19_COMBINATION_TWO_CROSS_LARGE_AND_SMALL:
                blockGroup = helper.createTYPE_19_COMBINATION_TWO_CROSS_LARGE_AND_SMALL(requiredTopYPos, groupNo, data);
                break;
            case TYPE_20_COMBINATION_TWO_CIRCLE_PLANE_LARGE_AND_SMALL:
                blockGroup = helper.createTYPE_20_COMBINATION_TWO_CIRCLE_PLANE_LARGE_AND_SMALL(requiredTopYPos, groupNo, data);
                break;
            case TYPE_21_COMBINATION_BEZIER_SQUARE_AND_CIRCLE:
                blockGroup = helper.createTYPE_21_COMBINATION_BEZIER_SQUARE_AND_CIRCLE(requiredTopYPos, groupNo, data);
                break;
            case TYPE_22_COMBINATION_BEZIER_DIAMOND_AND_CIRCLE:
                blockGroup = helper.createTYPE_22_COMBINATION_BEZIER_DIAMOND_AND_CIRCLE(requiredTopYPos, groupNo, data);
                break;
            case TYPE_23_COMBINATION_CIRCLE_PLANE_AND_CROSS:
                blockGroup = helper.createTYPE_23_COMBINATION_CIRCLE_PLANE_AND_CROSS(requiredTopYPos, groupNo, data);
                break;
            case TYPE_25_COMBINATION_TWO_CIRCLE_PLANE_NESTED:
                blockGroup = helper.createTYPE_25_COMBINATION_TWO_CIRCLE_PLANE_NESTED(requiredTopYPos, groupNo, data);
                break;
            case TYPE_26_COMBINATION_THREE_CIRCLE_PLANE_NESTED:
                blockGroup = helper.createTYPE_26_COMBINATION_THREE_CIRCLE_PLANE_NESTED(requiredTopYPos, groupNo, data);
                break;
            case TYPE_27_COMBINATION_TWO_CIRCLE_DOTS_NESTED:
                blockGroup = helper.createTYPE_27_COMBINATION_TWO_CIRCLE_DOTS_NESTED(requiredTopYPos, groupNo, data);
                break;
            case TYPE_28_COMBINATION_THREE_CIRCLE_DOTS_NESTED:
                blockGroup = helper.createTYPE_28_COMBINATION_THREE_CIRCLE_DOTS_NESTED(requiredTopYPos, groupNo, data);
                break;
            case TYPE_29_COMBINATION_TRIPLE_GROUP_OF_TWO_CIRCLE_PLANE_NESTED:
                blockGroup = helper.createTYPE_29_COMBINATION_TRIPLE_GROUP_OF_TWO_CIRCLE_PLANE_NESTED(requiredTopYPos, groupNo, data);
                break;
            case TYPE_30_COMBINATION_TRIPLE_GROUP_OF_THREE_CIRCLE_PLANE_NESTED:
                blockGroup = helper.createTYPE_30_COMBINATION_TRIPLE_GROUP_OF_THREE_CIRCLE_PLANE_NESTED(requiredTopYPos, groupNo, data);
                break;
            case TYPE_31_COMBINATION_TRIPLE_GROUP_OF_LINES:
                blockGroup = helper.createTYPE_31_COMBINATION_TRIPLE_GROUP_OF_LINES(requiredTopYPos, groupNo, data);
                break;
            case TYPE_32_COMBINATION_TRIPLE_GROUP_OF_TWO_CIRCLE_PLANE_SAME_SIZE:
                blockGroup = helper.createTYPE_32_COMBINATION_TRIPLE_GROUP_OF_TWO_CIRCLE_PLANE_SAME_SIZE(requiredTopYPos, groupNo, data);
                break;
            case TYPE_33_SINGLE_CIRCLE_PLANE_SMALL_PLUS:
                blockGroup = helper.createTYPE_33_SINGLE_CIRCLE_PLANE_SMALL_PLUS(requiredTopYPos, groupNo, data);
                break;
            case TYPE_34_SINGLE_CIRCLE_PLANE_SMALL_PLUS_PLUS:
                blockGroup = helper.createTYPE_34_SINGLE_CIRCLE_PLANE_SMALL_PLUS_PLUS(requiredTopYPos, groupNo, data);
                break;
            case TYPE_35_COMBINATION_TWO_CIRCLE_DOTS_NESTED_LARGE_AND_SMALL:
                blockGroup = helper.createTYPE_35_COMBINATION_TWO_CIRCLE_DOTS_NESTED_LARGE_AND_SMALL(requiredTopYPos, groupNo, data);
                break;
            case TYPE_36_COMBINATION_CIRCLE_PLANE_WITH_FOUR_LINES:
                blockGroup = helper.createTYPE_36_COMBINATION_CIRCLE_PLANE_WITH_FOUR_LINES(requiredTopYPos, groupNo, data);
                break;
            case TYPE_37_COMBINATION_TWO_CIRCLE_PLANE_MEDIUM_AND_MEDIUM:
                blockGroup = helper.createTYPE_37_COMBINATION_TWO_CIRCLE_PLANE_MEDIUM_AND_MEDIUM(requiredTopYPos, groupNo, data);
                break;
            case TYPE_38_COMBINATION_TRIPLE_GROUP_SINGLE_PLANE_CIRCLE_SMALL_PLUS_PLUS:
                blockGroup = helper.createTYPE_38_COMBINATION_TRIPLE_GROUP_SINGLE_PLANE_CIRCLE_SMALL_PLUS_PLUS(requiredTopYPos, groupNo, data);
                break;
            case TYPE_39_COMBINATION_SIX_GROUP_SINGLE_PLANE_CIRCLE_LARGE_AND_SMALL:
                blockGroup = helper.createTYPE_39_COMBINATION_SIX_GROUP_SINGLE_PLANE_CIRCLE_LARGE_AND_SMALL(requiredTopYPos, groupNo, data);
                break;

            case TYPE_40_SINGLE_CIRCLE_DOT_SMALL_PLUS:
                blockGroup = helper.createTYPE_40_SINGLE_CIRCLE_DOT_SMALL_PLUS(requiredTopYPos, groupNo, data);
                break;
            case TYPE_41_SINGLE_CIRCLE_DOT_SMALL_PLUS_PLUS:
                blockGroup = helper.createTYPE_41_SINGLE_CIRCLE_DOT_SMALL_PLUS_PLUS(requiredTopYPos, groupNo, data);
                break;
            case TYPE_42_COMBINATION__TWO_GROUP_TWO_CROSS_LARGE_AND_SMALL:
                blockGroup = helper.createTYPE_42_COMBINATION__TWO_GROUP_TWO_CROSS_LARGE_AND_SMALL(requiredTopYPos, groupNo, data);
                break;
            case TYPE_43_SINGLE_MISCELLANEOUS_1_MEDIUM:
                blockGroup = helper.createTYPE_43_SINGLE_MISCELLANEOUS_1_MEDIUM(requiredTopYPos, groupNo, data);
                break;
            case TYPE_44_SINGLE_MISCELLANEOUS_1_SMALL:
                blockGroup = helper.createTYPE_44_SINGLE_MISCELLANEOUS_1_SMALL(requiredTopYPos, groupNo, data);
                break;
            case TYPE_45_SINGLE_MISCELLANEOUS_2_MEDIUM:
                blockGroup = helper.createTYPE_45_SINGLE_MISCELLANEOUS_2_MEDIUM(requiredTopYPos, groupNo, data);
                break;
            case TYPE_46_SINGLE_MISCELLANEOUS_2_SMALL:
                blockGroup = helper.createTYPE_46_SINGLE_MISCELLANEOUS_2_SMALL(requiredTopYPos, groupNo, data);
                break;
            case TYPE_47_SINGLE_MISCELLANEOUS_3_MEDIUM:
                blockGroup = helper.createTYPE_47_SINGLE_MISCELLANEOUS_3_MEDIUM(requiredTopYPos, groupNo, data);
                break;
            case TYPE_48_SINGLE_MISCELLANEOUS_3_SMALL:
                blockGroup = helper.createTYPE_48_SINGLE_MISCELLANEOUS_3_SMALL(requiredTopYPos, groupNo, data);
                break;
            case TYPE_49_SINGLE_MISCELLANEOUS_4_MEDIUM:
                blockGroup = helper.createTYPE_49_SINGLE_MISCELLANEOUS_4_MEDIUM(requiredTopYPos, groupNo, data);
                break;
            case TYPE_50_SINGLE_MISCELLANEOUS_4_SMALL:
                blockGroup = helper.createTYPE_50_SINGLE_MISCELLANEOUS_4_SMALL(requiredTopYPos, groupNo, data);
                break;
            case TYPE_51_SINGLE_MISCELLANEOUS_5_MEDIUM:
                blockGroup = helper.createTYPE_51_SINGLE_MISCELLANEOUS_5_MEDIUM(requiredTopYPos, groupNo, data);
                break;
            case TYPE_52_SINGLE_MISCELLANEOUS_5_SMALL:
                blockGroup = helper.createTYPE_52_SINGLE_MISCELLANEOUS_5_SMALL(requiredTopYPos, groupNo, data);
                break;
            case TYPE_53_COMBINATION_MISCELLANEOUS_5_MEDIUM_AND_SMALL:
                blockGroup = helper.createTYPE_53_COMBINATION_MISCELLANEOUS_5_MEDIUM_AND_SMALL(requiredTopYPos, groupNo, data);
                break;
            // Unknown codes, including 0 and negative values, end up here. The group number drawn
            // above is still used up and stays in currentGroupNo.
            default:
                break;
        }

        // The null check skips addTo when no group was built. Otherwise the caller receives the
        // value returned by addTo, not blockGroup itself.
        return blockGroup == null ? null : blockGroup.addTo(rootLayout);
    }
}
