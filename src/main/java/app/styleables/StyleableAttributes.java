/*
 * Declares two kinds of shared static data: int fields with small values from 0 to 73, described
 * as positions, and int arrays listing attribute ids. The class has no methods, so nothing in it
 * ties a position field to a particular array. A caller reads an array and an index together, and
 * the index is valid only when it is below that array's length. Every non-empty array is in
 * strictly ascending order, so inserting or removing an id shifts every later id, and any index
 * that pointed past the change must move with it.
 */
package app.styleables;

/**
 * Attribute id arrays of the app's styleables and the indices of single attributes within them.
 */
public abstract class StyleableAttributes {
    /**
     * The hex-written fields form one unbroken run: ATTR_G through ATTR_Z take 0x0 through 0x13 (0
     * to 19), and ATTR_LOW_A_0 through ATTR_LOW_G_0 continue at 0x14 through 0x1a (20 to 26). Hex
     * here is only notation, so 0x0000000a is plain 10. An array read with every value of this run
     * needs at least 27 entries, because the largest index is 26.
     */
    public static final int ATTR_G = 0x00000000;
    /**
     * Each of these fields is a static final int set from a literal, which makes it a compile-time
     * constant. Java copies such values into every class that reads them. After changing a number
     * here, recompile every user as well, or those classes keep the old value. ATTR_G_0 = 18 is
     * usable only against an array with at least 19 entries.
     */
    public static final int ATTR_G_0 = 18;
    /**
     * Worked bound: an index of 41 needs an array of at least 42 entries. Read against
     * STYLEABLE_LOW_A, which holds 29 ids (indices 0 to 28), it would throw
     * ArrayIndexOutOfBoundsException. Read against STYLEABLE_C_2, which holds 76, it would return
     * that array's entry at position 41.
     */
    public static final int ATTR_G_1 = 41;
    public static final int ATTR_G_3 = 4;
    /**
     * ATTR_G_4 and ATTR_G_7 are both 0, and many other fields here share a value too. At run time
     * equal ints cannot be told apart. Two such fields also cannot both be case labels of one
     * switch, because Java rejects duplicate case constants.
     */
    public static final int ATTR_G_4 = 0;
    public static final int ATTR_G_5 = 31;
    public static final int ATTR_G_6 = 9;
    public static final int ATTR_G_7 = 0;
    /**
     * Read across the letters, the _8 fields take every value from 18 (ATTR_LOW_A_8) up to 71
     * (ATTR_Z_8) except 62 and 63, which no _8 field uses. An array indexed by all of them would
     * need at least 72 entries. The skipped numbers still stand for real positions in any array,
     * not holes.
     */
    public static final int ATTR_G_8 = 50;
    public static final int ATTR_H = 0x00000001;
    public static final int ATTR_H_0 = 19;
    public static final int ATTR_H_3 = 5;
    public static final int ATTR_H_4 = 1;
    public static final int ATTR_H_5 = 32;
    public static final int ATTR_H_8 = 51;
    /**
     * The leading zeros after 0x do not change the value, so 0x00000002 is 2. Without the 0x
     * prefix, a literal that starts with 0 would be read as octal. Keep the prefix or write plain
     * decimal when editing these.
     */
    public static final int ATTR_I = 0x00000002;
    public static final int ATTR_I_0 = 20;
    public static final int ATTR_I_3 = 6;
    public static final int ATTR_I_4 = 2;
    public static final int ATTR_I_5 = 33;
    public static final int ATTR_I_7 = 0;
    public static final int ATTR_I_8 = 52;
    public static final int ATTR_J = 0x00000003;
    public static final int ATTR_J_0 = 21;
    public static final int ATTR_J_3 = 7;
    public static final int ATTR_J_4 = 3;
    public static final int ATTR_J_5 = 34;
    public static final int ATTR_J_7 = 1;
    public static final int ATTR_J_8 = 53;
    public static final int ATTR_K = 0x00000004;
    public static final int ATTR_K_0 = 23;
    public static final int ATTR_K_1 = 0;
    /**
     * The _2 fields count up from ATTR_K_2 = 0 to ATTR_Q_2 = 6, then start again at ATTR_S_2 = 0
     * and run to ATTR_Z_2 = 7. So the same suffix and number can mark different positions. Only
     * the array an index is read with gives it a meaning.
     */
    public static final int ATTR_K_2 = 0;
    public static final int ATTR_K_3 = 8;
    public static final int ATTR_K_4 = 4;
    public static final int ATTR_K_5 = 35;
    public static final int ATTR_K_7 = 2;
    public static final int ATTR_K_8 = 54;
    public static final int ATTR_L = 0x00000005;
    public static final int ATTR_L_1 = 1;
    public static final int ATTR_L_2 = 1;
    public static final int ATTR_L_3 = 9;
    public static final int ATTR_L_7 = 3;
    public static final int ATTR_L_8 = 55;
    public static final int ATTR_M = 0x00000006;
    public static final int ATTR_M_2 = 2;
    public static final int ATTR_M_4 = 0;
    public static final int ATTR_M_7 = 4;
    public static final int ATTR_M_8 = 56;
    public static final int ATTR_N = 0x00000007;
    public static final int ATTR_N_1 = 0;
    public static final int ATTR_N_2 = 3;
    public static final int ATTR_N_4 = 1;
    public static final int ATTR_N_7 = 5;
    public static final int ATTR_N_8 = 57;
    public static final int ATTR_O = 0x00000008;
    public static final int ATTR_O_1 = 1;
    public static final int ATTR_O_2 = 4;
    public static final int ATTR_O_3 = 0;
    public static final int ATTR_O_4 = 2;
    public static final int ATTR_O_7 = 6;
    public static final int ATTR_O_8 = 58;
    public static final int ATTR_P = 0x00000009;
    public static final int ATTR_P_0 = 0;
    public static final int ATTR_P_1 = 2;
    public static final int ATTR_P_2 = 5;
    public static final int ATTR_P_3 = 1;
    public static final int ATTR_P_4 = 3;
    public static final int ATTR_P_7 = 7;
    public static final int ATTR_P_8 = 59;
    /**
     * Worked conversion: 0x0000000a is 10, and 0x0000000b on ATTR_R is 11. Read in order, the hex
     * values rise by exactly one per letter from ATTR_G to ATTR_Z.
     */
    public static final int ATTR_Q = 0x0000000a;
    public static final int ATTR_Q_2 = 6;
    public static final int ATTR_Q_3 = 2;
    public static final int ATTR_Q_4 = 4;
    public static final int ATTR_Q_6 = 0;
    public static final int ATTR_Q_7 = 8;
    public static final int ATTR_Q_8 = 60;
    public static final int ATTR_R = 0x0000000b;
    public static final int ATTR_R_3 = 3;
    public static final int ATTR_R_4 = 5;
    public static final int ATTR_R_5 = 0;
    public static final int ATTR_R_6 = 1;
    public static final int ATTR_R_7 = 9;
    public static final int ATTR_R_8 = 61;
    public static final int ATTR_S = 0x0000000c;
    public static final int ATTR_S_0 = 0;
    public static final int ATTR_S_2 = 0;
    public static final int ATTR_S_3 = 4;
    public static final int ATTR_S_4 = 6;
    public static final int ATTR_S_6 = 2;
    public static final int ATTR_S_7 = 10;
    /**
     * ATTR_R_8 is 61 and the next _8 value is 64, so no _8 field takes 62 or 63. Filling that gap
     * would not require any array to change. Changing an array's contents, however, can shift the
     * positions these fields point to.
     */
    public static final int ATTR_S_8 = 64;
    public static final int ATTR_T = 0x0000000d;
    public static final int ATTR_T_0 = 1;
    public static final int ATTR_T_2 = 1;
    public static final int ATTR_T_3 = 6;
    public static final int ATTR_T_4 = 7;
    public static final int ATTR_T_6 = 3;
    public static final int ATTR_T_7 = 11;
    public static final int ATTR_T_8 = 65;
    public static final int ATTR_U = 0x0000000e;
    public static final int ATTR_U_0 = 2;
    public static final int ATTR_U_2 = 2;
    public static final int ATTR_U_3 = 7;
    public static final int ATTR_U_4 = 8;
    public static final int ATTR_U_6 = 4;
    public static final int ATTR_U_7 = 12;
    public static final int ATTR_U_8 = 66;
    public static final int ATTR_V = 0x0000000f;
    public static final int ATTR_V_0 = 3;
    public static final int ATTR_V_2 = 3;
    public static final int ATTR_V_3 = 8;
    public static final int ATTR_V_4 = 9;
    public static final int ATTR_V_5 = 0;
    public static final int ATTR_V_6 = 5;
    public static final int ATTR_V_7 = 13;
    public static final int ATTR_V_8 = 67;
    public static final int ATTR_W = 0x00000010;
    public static final int ATTR_W_0 = 4;
    public static final int ATTR_W_2 = 4;
    public static final int ATTR_W_3 = 9;
    public static final int ATTR_W_4 = 10;
    public static final int ATTR_W_6 = 6;
    public static final int ATTR_W_7 = 14;
    public static final int ATTR_W_8 = 68;
    public static final int ATTR_X = 0x00000011;
    public static final int ATTR_X_0 = 5;
    public static final int ATTR_X_2 = 5;
    public static final int ATTR_X_3 = 10;
    public static final int ATTR_X_4 = 11;
    public static final int ATTR_X_5 = 0;
    public static final int ATTR_X_6 = 7;
    public static final int ATTR_X_7 = 15;
    public static final int ATTR_X_8 = 69;
    /**
     * 0x00000012 equals 18, the same int as ATTR_G_0 and ATTR_LOW_A_8. A lookup by value cannot
     * tell which field supplied it.
     */
    public static final int ATTR_Y = 0x00000012;
    public static final int ATTR_Y_0 = 6;
    public static final int ATTR_Y_2 = 6;
    public static final int ATTR_Y_4 = 12;
    public static final int ATTR_Y_6 = 8;
    public static final int ATTR_Y_7 = 16;
    public static final int ATTR_Y_8 = 70;
    /**
     * 0x13 (19) closes the uppercase hex run. The run goes on at ATTR_LOW_A_0 = 0x14, not at
     * ATTR_A, because no field named ATTR_A through ATTR_F without a suffix is declared.
     */
    public static final int ATTR_Z = 0x00000013;
    public static final int ATTR_Z_0 = 7;
    public static final int ATTR_Z_2 = 7;
    public static final int ATTR_Z_4 = 13;
    public static final int ATTR_Z_5 = 0;
    public static final int ATTR_Z_6 = 9;
    public static final int ATTR_Z_7 = 17;
    public static final int ATTR_Z_8 = 71;
    /**
     * The A to F groups have only suffixed fields. Their _0 values run 12 to 17 and lead into
     * ATTR_G_0 = 18, and their _1 values run 34 to 40 (38 is skipped) and lead into ATTR_G_1 = 41.
     */
    public static final int ATTR_A_0 = 12;
    public static final int ATTR_A_1 = 34;
    public static final int ATTR_A_3 = 10;
    public static final int ATTR_A_5 = 23;
    public static final int ATTR_A_6 = 3;
    public static final int ATTR_A_7 = 8;
    /**
     * ATTR_A_8 = 44 follows ATTR_LOW_Z_8 = 43. The _8 run then continues through ATTR_F_8 = 49 and
     * ATTR_G_8 = 50 without a break.
     */
    public static final int ATTR_A_8 = 44;
    public static final int ATTR_B_0 = 13;
    public static final int ATTR_B_1 = 35;
    public static final int ATTR_B_5 = 24;
    public static final int ATTR_B_6 = 4;
    public static final int ATTR_B_7 = 9;
    public static final int ATTR_B_8 = 45;
    public static final int ATTR_C_0 = 14;
    public static final int ATTR_C_1 = 36;
    public static final int ATTR_C_3 = 0;
    public static final int ATTR_C_5 = 25;
    public static final int ATTR_C_6 = 5;
    public static final int ATTR_C_7 = 10;
    public static final int ATTR_C_8 = 46;
    public static final int ATTR_D_0 = 15;
    public static final int ATTR_D_1 = 37;
    public static final int ATTR_D_3 = 1;
    public static final int ATTR_D_5 = 26;
    public static final int ATTR_D_6 = 6;
    /**
     * The _7 values here step unevenly: ATTR_C_7 = 10, ATTR_D_7 = 12, ATTR_E_7 = 14, and ATTR_F
     * has no _7 field. The value 10 also belongs to ATTR_LOW_A_7, which is a separate count.
     */
    public static final int ATTR_D_7 = 12;
    public static final int ATTR_D_8 = 47;
    public static final int ATTR_E_0 = 16;
    public static final int ATTR_E_1 = 39;
    public static final int ATTR_E_3 = 2;
    public static final int ATTR_E_5 = 27;
    public static final int ATTR_E_6 = 7;
    public static final int ATTR_E_7 = 14;
    public static final int ATTR_E_8 = 48;
    public static final int ATTR_F_0 = 17;
    public static final int ATTR_F_1 = 40;
    public static final int ATTR_F_3 = 3;
    public static final int ATTR_F_5 = 28;
    public static final int ATTR_F_6 = 8;
    public static final int ATTR_F_8 = 49;
    /**
     * 0x00000014 is 20. ATTR_LOW_A_0 through ATTR_LOW_G_0 take 20 to 26, each one above the last,
     * continuing the run that ends at ATTR_Z.
     */
    public static final int ATTR_LOW_A_0 = 0x00000014;
    public static final int ATTR_LOW_A_1 = 8;
    public static final int ATTR_LOW_A_3 = 8;
    public static final int ATTR_LOW_A_5 = 14;
    public static final int ATTR_LOW_A_7 = 10;
    public static final int ATTR_LOW_A_8 = 18;
    /**
     * At 72, ATTR_LOW_A_9 is one of the two largest values declared, together with ATTR_LOW_B_9 =
     * 73. Any array read with them needs at least 73 or 74 entries. STYLEABLE_C_2, with 76
     * entries, is long enough. STYLEABLE_LOW_A, with 29, is not.
     */
    public static final int ATTR_LOW_A_9 = 72;
    public static final int ATTR_LOW_B_0 = 0x00000015;
    public static final int ATTR_LOW_B_1 = 9;
    public static final int ATTR_LOW_B_3 = 9;
    public static final int ATTR_LOW_B_4 = 0;
    public static final int ATTR_LOW_B_5 = 15;
    public static final int ATTR_LOW_B_7 = 11;
    public static final int ATTR_LOW_B_8 = 19;
    public static final int ATTR_LOW_B_9 = 73;
    public static final int ATTR_LOW_C_0 = 0x00000016;
    public static final int ATTR_LOW_C_1 = 10;
    public static final int ATTR_LOW_C_3 = 10;
    public static final int ATTR_LOW_C_4 = 1;
    public static final int ATTR_LOW_C_7 = 12;
    public static final int ATTR_LOW_C_8 = 20;
    public static final int ATTR_LOW_D_0 = 0x00000017;
    public static final int ATTR_LOW_D_1 = 11;
    public static final int ATTR_LOW_D_3 = 11;
    public static final int ATTR_LOW_D_6 = 0;
    public static final int ATTR_LOW_D_7 = 13;
    public static final int ATTR_LOW_D_8 = 21;
    /**
     * After ATTR_LOW_B_9 = 73, the _9 values drop back to 0 here and continue as 1 and 2 for
     * ATTR_LOW_E_9 and ATTR_LOW_F_9. Two fields with the same suffix can therefore be far apart in
     * value.
     */
    public static final int ATTR_LOW_D_9 = 0;
    public static final int ATTR_LOW_E_0 = 0x00000018;
    public static final int ATTR_LOW_E_1 = 12;
    public static final int ATTR_LOW_E_3 = 12;
    public static final int ATTR_LOW_E_4 = 0;
    public static final int ATTR_LOW_E_5 = 1;
    public static final int ATTR_LOW_E_6 = 1;
    public static final int ATTR_LOW_E_7 = 14;
    public static final int ATTR_LOW_E_8 = 22;
    public static final int ATTR_LOW_E_9 = 1;
    public static final int ATTR_LOW_F_0 = 0x00000019;
    public static final int ATTR_LOW_F_1 = 13;
    public static final int ATTR_LOW_F_2 = 0;
    public static final int ATTR_LOW_F_3 = 13;
    public static final int ATTR_LOW_F_4 = 1;
    public static final int ATTR_LOW_F_5 = 2;
    public static final int ATTR_LOW_F_6 = 2;
    public static final int ATTR_LOW_F_7 = 15;
    public static final int ATTR_LOW_F_8 = 23;
    public static final int ATTR_LOW_F_9 = 2;
    /**
     * 0x0000001a is 26, the last hex-written value. ATTR_LOW_K_0 just below is decimal 0 and
     * begins a separate small count.
     */
    public static final int ATTR_LOW_G_0 = 0x0000001a;
    public static final int ATTR_LOW_G_1 = 14;
    public static final int ATTR_LOW_G_2 = 1;
    public static final int ATTR_LOW_G_3 = 14;
    public static final int ATTR_LOW_G_5 = 3;
    public static final int ATTR_LOW_G_6 = 3;
    public static final int ATTR_LOW_G_7 = 16;
    public static final int ATTR_LOW_G_8 = 24;
    public static final int ATTR_LOW_H_1 = 15;
    public static final int ATTR_LOW_H_3 = 15;
    public static final int ATTR_LOW_H_5 = 4;
    public static final int ATTR_LOW_H_6 = 4;
    public static final int ATTR_LOW_H_7 = 17;
    public static final int ATTR_LOW_H_8 = 25;
    public static final int ATTR_LOW_I_1 = 16;
    public static final int ATTR_LOW_I_3 = 16;
    public static final int ATTR_LOW_I_4 = 0;
    public static final int ATTR_LOW_I_5 = 5;
    public static final int ATTR_LOW_I_6 = 5;
    public static final int ATTR_LOW_I_7 = 18;
    public static final int ATTR_LOW_I_8 = 26;
    public static final int ATTR_LOW_J_1 = 17;
    public static final int ATTR_LOW_J_2 = 0;
    public static final int ATTR_LOW_J_3 = 19;
    public static final int ATTR_LOW_J_4 = 1;
    public static final int ATTR_LOW_J_5 = 6;
    public static final int ATTR_LOW_J_6 = 6;
    public static final int ATTR_LOW_J_7 = 19;
    public static final int ATTR_LOW_J_8 = 27;
    /**
     * From here the _0 values count 0, 1, 2 for ATTR_LOW_K_0, ATTR_LOW_L_0 and ATTR_LOW_M_0. That
     * run is separate from the hex 20 to 26 run just above, even though the names follow on
     * alphabetically.
     */
    public static final int ATTR_LOW_K_0 = 0;
    public static final int ATTR_LOW_K_1 = 18;
    public static final int ATTR_LOW_K_3 = 20;
    public static final int ATTR_LOW_K_4 = 2;
    public static final int ATTR_LOW_K_5 = 7;
    public static final int ATTR_LOW_K_6 = 7;
    public static final int ATTR_LOW_K_7 = 20;
    public static final int ATTR_LOW_K_8 = 28;
    /**
     * The lowercase fields without a suffix form two runs: ATTR_LOW_L through ATTR_LOW_T take 0 to
     * 8, and ATTR_LOW_W through ATTR_LOW_Y take 0 to 2. No unsuffixed field exists for LOW_U,
     * LOW_V or LOW_Z, so a lookup by one of those names does not compile.
     */
    public static final int ATTR_LOW_L = 0;
    public static final int ATTR_LOW_L_0 = 1;
    public static final int ATTR_LOW_L_1 = 19;
    public static final int ATTR_LOW_L_3 = 21;
    public static final int ATTR_LOW_L_5 = 8;
    public static final int ATTR_LOW_L_6 = 8;
    public static final int ATTR_LOW_L_7 = 21;
    public static final int ATTR_LOW_L_8 = 29;
    public static final int ATTR_LOW_M = 1;
    public static final int ATTR_LOW_M_0 = 2;
    public static final int ATTR_LOW_M_1 = 20;
    public static final int ATTR_LOW_M_4 = 0;
    public static final int ATTR_LOW_M_5 = 9;
    public static final int ATTR_LOW_M_6 = 9;
    public static final int ATTR_LOW_M_7 = 22;
    public static final int ATTR_LOW_M_8 = 30;
    public static final int ATTR_LOW_N = 2;
    public static final int ATTR_LOW_N_1 = 21;
    public static final int ATTR_LOW_N_3 = 0;
    public static final int ATTR_LOW_N_4 = 1;
    public static final int ATTR_LOW_N_5 = 10;
    public static final int ATTR_LOW_N_7 = 23;
    public static final int ATTR_LOW_N_8 = 31;
    public static final int ATTR_LOW_O = 3;
    public static final int ATTR_LOW_O_0 = 0;
    public static final int ATTR_LOW_O_1 = 22;
    public static final int ATTR_LOW_O_2 = 0;
    public static final int ATTR_LOW_O_3 = 1;
    public static final int ATTR_LOW_O_4 = 2;
    public static final int ATTR_LOW_O_5 = 11;
    public static final int ATTR_LOW_O_7 = 24;
    public static final int ATTR_LOW_O_8 = 32;
    public static final int ATTR_LOW_P = 4;
    public static final int ATTR_LOW_P_0 = 1;
    public static final int ATTR_LOW_P_1 = 23;
    public static final int ATTR_LOW_P_2 = 1;
    public static final int ATTR_LOW_P_3 = 2;
    public static final int ATTR_LOW_P_5 = 12;
    public static final int ATTR_LOW_P_6 = 2;
    public static final int ATTR_LOW_P_7 = 25;
    public static final int ATTR_LOW_P_8 = 33;
    public static final int ATTR_LOW_Q = 5;
    public static final int ATTR_LOW_Q_0 = 2;
    public static final int ATTR_LOW_Q_1 = 24;
    public static final int ATTR_LOW_Q_2 = 2;
    public static final int ATTR_LOW_Q_3 = 3;
    public static final int ATTR_LOW_Q_5 = 13;
    public static final int ATTR_LOW_Q_6 = 3;
    public static final int ATTR_LOW_Q_7 = 26;
    public static final int ATTR_LOW_Q_8 = 34;
    public static final int ATTR_LOW_R = 6;
    public static final int ATTR_LOW_R_0 = 3;
    public static final int ATTR_LOW_R_1 = 25;
    public static final int ATTR_LOW_R_4 = 0;
    public static final int ATTR_LOW_R_5 = 14;
    public static final int ATTR_LOW_R_6 = 4;
    public static final int ATTR_LOW_R_8 = 35;
    public static final int ATTR_LOW_S = 7;
    public static final int ATTR_LOW_S_0 = 4;
    public static final int ATTR_LOW_S_1 = 26;
    public static final int ATTR_LOW_S_3 = 1;
    public static final int ATTR_LOW_S_4 = 1;
    public static final int ATTR_LOW_S_5 = 15;
    public static final int ATTR_LOW_S_6 = 5;
    /**
     * The _7 values restart at 0 here and rise by one up to ATTR_LOW_Z_7 = 7. They then go on
     * through ATTR_A_7 = 8 to ATTR_C_7 = 10. Meanwhile ATTR_LOW_A_7 through ATTR_LOW_Q_7 already
     * take 10 to 26.
     */
    public static final int ATTR_LOW_S_7 = 0;
    public static final int ATTR_LOW_S_8 = 36;
    public static final int ATTR_LOW_T = 8;
    public static final int ATTR_LOW_T_0 = 5;
    public static final int ATTR_LOW_T_1 = 27;
    public static final int ATTR_LOW_T_3 = 2;
    public static final int ATTR_LOW_T_4 = 2;
    public static final int ATTR_LOW_T_5 = 16;
    public static final int ATTR_LOW_T_6 = 6;
    public static final int ATTR_LOW_T_7 = 1;
    public static final int ATTR_LOW_T_8 = 37;
    public static final int ATTR_LOW_U_0 = 6;
    public static final int ATTR_LOW_U_1 = 28;
    public static final int ATTR_LOW_U_3 = 3;
    public static final int ATTR_LOW_U_4 = 3;
    public static final int ATTR_LOW_U_5 = 17;
    public static final int ATTR_LOW_U_7 = 2;
    public static final int ATTR_LOW_U_8 = 38;
    public static final int ATTR_LOW_V_0 = 7;
    public static final int ATTR_LOW_V_1 = 29;
    public static final int ATTR_LOW_V_3 = 4;
    public static final int ATTR_LOW_V_4 = 4;
    public static final int ATTR_LOW_V_5 = 18;
    public static final int ATTR_LOW_V_7 = 3;
    public static final int ATTR_LOW_V_8 = 39;
    /**
     * ATTR_LOW_W starts the second unsuffixed run at 0, so ATTR_LOW_W equals ATTR_LOW_L. Code that
     * branches on these numbers cannot tell the two apart.
     */
    public static final int ATTR_LOW_W = 0;
    public static final int ATTR_LOW_W_0 = 8;
    public static final int ATTR_LOW_W_1 = 30;
    public static final int ATTR_LOW_W_3 = 5;
    public static final int ATTR_LOW_W_5 = 19;
    public static final int ATTR_LOW_W_7 = 4;
    public static final int ATTR_LOW_W_8 = 40;
    public static final int ATTR_LOW_X = 1;
    public static final int ATTR_LOW_X_0 = 9;
    public static final int ATTR_LOW_X_1 = 31;
    public static final int ATTR_LOW_X_3 = 7;
    public static final int ATTR_LOW_X_5 = 20;
    public static final int ATTR_LOW_X_6 = 0;
    public static final int ATTR_LOW_X_7 = 5;
    public static final int ATTR_LOW_X_8 = 41;
    public static final int ATTR_LOW_Y = 2;
    public static final int ATTR_LOW_Y_0 = 10;
    public static final int ATTR_LOW_Y_1 = 32;
    public static final int ATTR_LOW_Y_3 = 8;
    public static final int ATTR_LOW_Y_5 = 21;
    public static final int ATTR_LOW_Y_6 = 1;
    public static final int ATTR_LOW_Y_7 = 6;
    public static final int ATTR_LOW_Y_8 = 42;
    public static final int ATTR_LOW_Z_0 = 11;
    public static final int ATTR_LOW_Z_1 = 33;
    public static final int ATTR_LOW_Z_3 = 9;
    public static final int ATTR_LOW_Z_5 = 22;
    public static final int ATTR_LOW_Z_6 = 2;
    public static final int ATTR_LOW_Z_7 = 7;
    public static final int ATTR_LOW_Z_8 = 43;
    /**
     * The final modifier fixes only which array the field refers to. Unlike the int fields, an
     * array is not a compile-time constant, so readers fetch it at run time rather than holding a
     * copy. Its 29 ids sit at indices 0 to 28 in strictly ascending order. For example, 2130969013
     * is at index 12 and 2130969138 at index 13.
     */
    public static final int[] STYLEABLE_LOW_A = new int[] {
            2130968657, 2130968664, 2130968665, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909,
            2130968910, 2130968951, 2130968978, 2130968979, 2130969013, 2130969138, 2130969146, 2130969152,
            2130969153, 2130969157, 2130969177, 2130969202, 2130969328, 2130969460, 2130969515, 2130969534,
            2130969535, 2130969667, 2130969671, 2130969814, 2130969828
        };
    /**
     * Only index 0 is valid. The same value, 16842931, is also the first entry of STYLEABLE_Z_1,
     * STYLEABLE_E_2 and STYLEABLE_LOW_D_5. Those are separate arrays, so an index valid in one of
     * them proves nothing about this one.
     */
    public static final int[] STYLEABLE_LOW_B = new int[] {
            16842931
        };
    /**
     * A single entry, so any index other than 0 throws. Its value, 16843071, also opens
     * STYLEABLE_N_0, where 16843072 follows it at index 1.
     */
    public static final int[] STYLEABLE_LOW_C = new int[] {
            16843071
        };
    /**
     * Holds no elements: the line inside the braces is blank, so the array's length is 0. Every
     * index, 0 included, throws ArrayIndexOutOfBoundsException. A loop over it runs zero times.
     * The array itself is not null.
     */
    public static final int[] STYLEABLE_LOW_D = new int[] {
       
        };
    /**
     * The first two ids match STYLEABLE_LOW_A at the same indices 0 and 1, but after that the
     * positions differ. 2130969138 is at index 3 here and at index 13 in STYLEABLE_LOW_A, so an
     * index written for one array cannot be reused for the other.
     */
    public static final int[] STYLEABLE_LOW_E = new int[] {
            2130968657, 2130968664, 2130968820, 2130969138, 2130969671, 2130969828
        };
    public static final int[] STYLEABLE_LOW_F = new int[] {
            2130969044, 2130969184
        };
    /**
     * Smaller ids come before larger ones here and in every other non-empty array. All values are
     * positive and below Integer.MAX_VALUE (2147483647), so plain signed int order matches numeric
     * order, and Arrays.binarySearch can locate an id. An out-of-order insertion would break such
     * a search.
     */
    public static final int[] STYLEABLE_LOW_G = new int[] {
            16842994, 2130968732, 2130968735, 2130969317, 2130969318, 2130969456, 2130969606, 2130969614
        };
    /**
     * Holds the same six ids in the same order as STYLEABLE_J_6. The two are distinct array
     * objects, so == between them is false while Arrays.equals is true. Changing an element of one
     * leaves the other as it was.
     */
    public static final int[] STYLEABLE_LOW_H = new int[] {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
        };
    public static final int[] STYLEABLE_LOW_I = new int[] {
            16842960, 16843161
        };
    public static final int[] STYLEABLE_LOW_J = new int[] {
            16843161, 16843849, 16843850, 16843851
        };
    /**
     * Nine entries, indices 0 to 8. The first three fall in the lower numeric range (below
     * 16845000) and the last six in the upper range (above 2130968500), which keeps the ascending
     * order across the boundary.
     */
    public static final int[] STYLEABLE_LOW_K = new int[] {
            16842964, 16843919, 16844096, 2130969013, 2130969045, 2130969306, 2130969307, 2130969308,
            2130969657
        };
    public static final int[] STYLEABLE_LOW_U = new int[] {
            2130969648, 2130969649, 2130969653, 2130969654
        };
    public static final int[] STYLEABLE_LOW_V = new int[] {
            2130969302, 2130969303, 2130969304
        };
    /**
     * Empty like STYLEABLE_LOW_D: length 0, so no index is valid and iteration does nothing. It is
     * still a real array object, not null.
     */
    public static final int[] STYLEABLE_LOW_Z = new int[] {
       
        };
    /**
     * Four ids, one low followed by three high. The last two, 2130969811 and 2130969812, are
     * consecutive, and ascending order requires that they stay in that order.
     */
    public static final int[] STYLEABLE_A = new int[] {
            16843033, 2130969637, 2130969811, 2130969812
        };
    public static final int[] STYLEABLE_B = new int[] {
            16843074, 2130969805, 2130969806, 2130969807
        };
    public static final int[] STYLEABLE_C = new int[] {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
        };
    /**
     * 22 entries, indices 0 to 21. Its last four ids, 2130969115, 2130969124, 2130969720 and
     * 2130969775, are also the last four of STYLEABLE_LOW_R_7, but at indices 18 to 21 here and 12
     * to 15 there.
     */
    public static final int[] STYLEABLE_D = new int[] {
            16842804, 2130968650, 2130968651, 2130968652, 2130968653, 2130968654, 2130968991, 2130968992,
            2130968993, 2130968994, 2130968996, 2130968997, 2130968998, 2130968999, 2130969017, 2130969079,
            2130969115, 2130969124, 2130969231, 2130969310, 2130969720, 2130969775
        };
    /**
     * Ids run from 16842839 up to 2130969899, each once and increasing. Because positions are
     * counted from the start, inserting one id near the front moves every later id up by one, and
     * so does every index that refers to those later entries.
     */
    public static final int[] STYLEABLE_E = new int[] {
            16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968609, 2130968610, 2130968616, 2130968623, 2130968624, 2130968625, 2130968626, 2130968648,
            2130968705, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968737, 2130968738,
            2130968766, 2130968777, 2130968833, 2130968834, 2130968835, 2130968837, 2130968838, 2130968839,
            2130968840, 2130968865, 2130968867, 2130968889, 2130968920, 2130968969, 2130968974, 2130968975,
            2130968981, 2130968986, 2130969004, 2130969005, 2130969009, 2130969010, 2130969012, 2130969152,
            2130969171, 2130969313, 2130969314, 2130969315, 2130969316, 2130969319, 2130969320, 2130969321,
            2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969490, 2130969491,
            2130969492, 2130969514, 2130969516, 2130969542, 2130969544, 2130969545, 2130969546, 2130969571,
            2130969576, 2130969578, 2130969579, 2130969625, 2130969626, 2130969683, 2130969743, 2130969745,
            2130969746, 2130969747, 2130969749, 2130969750, 2130969751, 2130969752, 2130969763, 2130969764,
            2130969831, 2130969832, 2130969834, 2130969835, 2130969875, 2130969890, 2130969891, 2130969892,
            2130969893, 2130969894, 2130969895, 2130969896, 2130969897, 2130969898, 2130969899
        };
    public static final int[] STYLEABLE_F = new int[] {
            2130968646, 2130968658, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968674,
            2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682,
            2130968683, 2130968684, 2130969154, 2130969155, 2130969230, 2130969386, 2130969390, 2130969467,
            2130969469, 2130969873, 2130969874
        };
    /**
     * Ten entries. 16843065 is the only value from the lower range, so it stays at index 0 as long
     * as ascending order is kept.
     */
    public static final int[] STYLEABLE_LOW_H_0 = new int[] {
            16843065, 2130969143, 2130969178, 2130969183, 2130969400, 2130969597, 2130969599, 2130969843,
            2130969846, 2130969853
        };
    /**
     * Worked example of index drift: 2130969013 is at index 2 here. Adding one new id smaller than
     * it moves it to index 3, and any position field pointing at it must then move too.
     */
    public static final int[] STYLEABLE_LOW_I_0 = new int[] {
            2130968621, 2130968666, 2130969013, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067,
            2130969068, 2130969069, 2130969147, 2130969395, 2130969459, 2130969482, 2130969484, 2130969485,
            2130969556
        };
    public static final int[] STYLEABLE_LOW_J_0 = new int[] {
            16843072, 2130968895, 2130969196, 2130969583, 2130969591
        };
    /**
     * The adjacent pair 2130969583 and 2130969591 sits at indices 21 and 22 here. The same pair
     * appears in many other arrays, and STYLEABLE_LOW_D_4 holds exactly these two, always at
     * different offsets.
     */
    public static final int[] STYLEABLE_LOW_N_0 = new int[] {
            16843039, 16843040, 16843840, 2130968666, 2130968691, 2130968692, 2130968693, 2130968694,
            2130968695, 2130968697, 2130968698, 2130968699, 2130968700, 2130969132, 2130969333, 2130969334,
            2130969335, 2130969482, 2130969484, 2130969485, 2130969489, 2130969583, 2130969591, 2130969596
        };
    public static final int[] STYLEABLE_L_0 = new int[] {
            2130968630
        };
    public static final int[] STYLEABLE_M_0 = new int[] {
            2130969541, 2130969594
        };
    public static final int[] STYLEABLE_N_0 = new int[] {
            16843071, 16843072, 2130968741, 2130968742, 2130968743, 2130968745, 2130968746, 2130968747,
            2130968911, 2130968912, 2130968914, 2130968915, 2130968917
        };
    public static final int[] STYLEABLE_O_0 = new int[] {
            2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756,
            2130968757, 2130968758, 2130968759
        };
    public static final int[] STYLEABLE_Q_0 = new int[] {
            16843016, 2130968763, 2130968764, 2130968765
        };
    /**
     * 42 entries, indices 0 to 41. The first seven come from the lower range (16842804 to
     * 16843237) and the remaining 35 from the upper range.
     */
    public static final int[] STYLEABLE_R_0 = new int[] {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968769, 2130968770,
            2130968774, 2130968775, 2130968778, 2130968779, 2130968780, 2130968782, 2130968783, 2130968784,
            2130968785, 2130968786, 2130968787, 2130968788, 2130968793, 2130968794, 2130968795, 2130968797,
            2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130969031,
            2130969144, 2130969158, 2130969163, 2130969558, 2130969583, 2130969591, 2130969602, 2130969765,
            2130969780
        };
    public static final int[] STYLEABLE_H_1 = new int[] {
            2130968768, 2130968789, 2130968790, 2130968791, 2130969580, 2130969615, 2130969617
        };
    public static final int[] STYLEABLE_I_1 = new int[] {
            2130969179, 2130969181, 2130969182
        };
    public static final int[] STYLEABLE_J_1 = new int[] {
            2130968809, 2130968812
        };
    public static final int[] STYLEABLE_M_1 = new int[] {
            2130968810, 2130969364, 2130969581
        };
    /**
     * 24 entries, all from the upper range, increasing from 2130968824 to 2130969830 with uneven
     * gaps. A gap in the numbers never leaves an empty slot in the array.
     */
    public static final int[] STYLEABLE_Q_1 = new int[] {
            2130968824, 2130968825, 2130968826, 2130968918, 2130969047, 2130969048, 2130969049, 2130969050,
            2130969051, 2130969052, 2130969053, 2130969054, 2130969062, 2130969126, 2130969389, 2130969565,
            2130969567, 2130969658, 2130969814, 2130969816, 2130969817, 2130969824, 2130969827, 2130969830
        };
    public static final int[] STYLEABLE_R_1 = new int[] {
            2130969240, 2130969241
        };
    /**
     * Five entries, three low and two high. 16843173 also starts STYLEABLE_LOW_U_2 and appears at
     * index 2 of STYLEABLE_F_4, so its index depends on which array is read.
     */
    public static final int[] STYLEABLE_S_1 = new int[] {
            16843173, 16843551, 16844359, 2130968631, 2130969226
        };
    public static final int[] STYLEABLE_T_1 = new int[] {
            16843015, 2130968729, 2130968739, 2130968740
        };
    /**
     * Shares long runs of ids with STYLEABLE_V_1 and STYLEABLE_X_1, but an id's index differs
     * between them. 2130968686 is at index 29 here.
     */
    public static final int[] STYLEABLE_U_1 = new int[] {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968638,
            2130968686, 2130968687, 2130968688, 2130968761, 2130968900, 2130968901, 2130968990, 2130969095,
            2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103,
            2130969104, 2130969105, 2130969106, 2130969107, 2130969109, 2130969110, 2130969111, 2130969112,
            2130969113, 2130969134, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247,
            2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255,
            2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263,
            2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271,
            2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279,
            2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287,
            2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296,
            2130969297, 2130969300, 2130969305, 2130969450, 2130969451, 2130969498, 2130969506, 2130969512,
            2130969536, 2130969537, 2130969538, 2130969856, 2130969858, 2130969860, 2130969880
        };
    /**
     * Starts with more lower-range ids than STYLEABLE_U_1, including 16842965 to 16842969, so ids
     * shared with that array sit at later indices here.
     */
    public static final int[] STYLEABLE_V_1 = new int[] {
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968686, 2130968687, 2130968688,
            2130968761, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968897, 2130968900,
            2130968901, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101,
            2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969109, 2130969110,
            2130969111, 2130969112, 2130969113, 2130969134, 2130969234, 2130969242, 2130969243, 2130969244,
            2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252,
            2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260,
            2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
            2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276,
            2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284,
            2130969285, 2130969286, 2130969287, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
            2130969294, 2130969295, 2130969296, 2130969297, 2130969300, 2130969301, 2130969305
        };
    public static final int[] STYLEABLE_W_1 = new int[] {
            2130968903, 2130969511
        };
    /**
     * Worked offset: 2130968686 is at index 31 here but 29 in STYLEABLE_U_1. The two extra
     * lower-range ids 16843189 and 16843190 come before it and push it along.
     */
    public static final int[] STYLEABLE_X_1 = new int[] {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968635, 2130968638, 2130968686, 2130968687, 2130968688, 2130968761, 2130968896, 2130968900,
            2130968901, 2130968968, 2130968990, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099,
            2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107,
            2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969134, 2130969242, 2130969243,
            2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251,
            2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259,
            2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
            2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276,
            2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969284, 2130969285,
            2130969286, 2130969287, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294,
            2130969295, 2130969296, 2130969297, 2130969300, 2130969305, 2130969450, 2130969451, 2130969498,
            2130969506, 2130969512, 2130969538, 2130969858, 2130969860
        };
    public static final int[] STYLEABLE_Y_1 = new int[] {
            2130969225, 2130969656
        };
    public static final int[] STYLEABLE_Z_1 = new int[] {
            16842931, 2130969237, 2130969238, 2130969239, 2130969288, 2130969298, 2130969299
        };
    /**
     * Eleven upper-range ids. The run 2130968945 to 2130968954 skips 2130968951, so 2130968952
     * sits at index 7, directly after 2130968950.
     */
    public static final int[] STYLEABLE_LOW_A_2 = new int[] {
            2130968645, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968952,
            2130968953, 2130968954, 2130969397
        };
    public static final int[] STYLEABLE_LOW_B_2 = new int[] {
            2130968643, 2130968644, 2130968685, 2130968832, 2130968995, 2130969131, 2130969624, 2130969786
        };
    public static final int[] STYLEABLE_LOW_C_2 = new int[] {
            2130969013
        };
    public static final int[] STYLEABLE_LOW_D_2 = new int[] {
            2130968823, 2130969013, 2130969055, 2130969056, 2130969144, 2130969602, 2130969607
        };
    public static final int[] STYLEABLE_LOW_E_2 = new int[] {
            2130968689, 2130968690
        };
    /**
     * 17 entries. 16842766 at index 0 also opens STYLEABLE_LOW_M_3, STYLEABLE_LOW_U_6 and
     * STYLEABLE_H_7, and appears in STYLEABLE_LOW_W_4 and STYLEABLE_LOW_X_4 at index 0 and 1
     * respectively.
     */
    public static final int[] STYLEABLE_LOW_H_2 = new int[] {
            16842766, 2130968666, 2130968667, 2130968704, 2130969013, 2130969031, 2130969070, 2130969071,
            2130969144, 2130969156, 2130969388, 2130969532, 2130969558, 2130969583, 2130969591, 2130969602,
            2130969868
        };
    public static final int[] STYLEABLE_LOW_I_2 = new int[] {
            2130968689
        };
    public static final int[] STYLEABLE_LOW_K_2 = new int[] {
            2130969213, 2130969311
        };
    public static final int[] STYLEABLE_LOW_L_2 = new int[] {
            2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122
        };
    public static final int[] STYLEABLE_LOW_M_2 = new int[] {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969114, 2130969123, 2130969124, 2130969125,
            2130969865
        };
    public static final int[] STYLEABLE_LOW_N_2 = new int[] {
            16843017, 16843264, 2130969128
        };
    public static final int[] STYLEABLE_LOW_R_2 = new int[] {
            16842755, 16842960, 16842961
        };
    public static final int[] STYLEABLE_LOW_S_2 = new int[] {
            16842755, 16842961
        };
    /**
     * Twelve lower-range ids only. The last four, 16844048 to 16844051, are consecutive, and
     * 16844052 follows them as the second entry of STYLEABLE_LOW_U_2.
     */
    public static final int[] STYLEABLE_LOW_T_2 = new int[] {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051
        };
    public static final int[] STYLEABLE_LOW_U_2 = new int[] {
            16843173, 16844052
        };
    public static final int[] STYLEABLE_LOW_V_2 = new int[] {
            2130968633, 2130968701, 2130968723, 2130968919, 2130968940, 2130969172, 2130969173, 2130969174,
            2130969175, 2130969480, 2130969560, 2130969561, 2130969562, 2130969882
        };
    public static final int[] STYLEABLE_LOW_W_2 = new int[] {
            2130969333, 2130969334, 2130969335, 2130969482, 2130969484, 2130969485, 2130969487, 2130969489
        };
    public static final int[] STYLEABLE_LOW_X_2 = new int[] {
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968944, 2130969130, 2130969450, 2130969452, 2130969856, 2130969858,
            2130969860
        };
    /**
     * Shares its first sixteen ids with STYLEABLE_A_2 at the same indices 0 to 15. After that the
     * two differ: this array ends with 2130969884 to 2130969888, and STYLEABLE_A_2 with 2130969883
     * to 2130969887.
     */
    public static final int[] STYLEABLE_LOW_Y_2 = new int[] {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968944, 2130969130, 2130969450, 2130969452, 2130969858, 2130969860, 2130969884,
            2130969885, 2130969886, 2130969887, 2130969888
        };
    public static final int[] STYLEABLE_LOW_Z_2 = new int[] {
            2130968944, 2130968990, 2130969130, 2130969223, 2130969452, 2130969498, 2130969500, 2130969501,
            2130969502, 2130969503, 2130969618, 2130969858
        };
    public static final int[] STYLEABLE_A_2 = new int[] {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968944, 2130969130, 2130969450, 2130969452, 2130969858, 2130969860, 2130969883,
            2130969884, 2130969885, 2130969886, 2130969887
        };
    public static final int[] STYLEABLE_B_2 = new int[] {
            2130969130, 2130969452, 2130969453, 2130969454, 2130969470, 2130969472, 2130969473, 2130969862,
            2130969863, 2130969864, 2130969877, 2130969878, 2130969879
        };
    /**
     * 76 entries, indices 0 to 75, the longest counted here. Every position field's value (at most
     * 73) lies inside its bounds, though nothing in the class says any field belongs to it.
     */
    public static final int[] STYLEABLE_C_2 = new int[] {
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968686, 2130968687, 2130968688, 2130968761, 2130968900, 2130968901, 2130969134, 2130969242,
            2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250,
            2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258,
            2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
            2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274,
            2130969275, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283,
            2130969284, 2130969285, 2130969286, 2130969287, 2130969289, 2130969290, 2130969291, 2130969292,
            2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969300, 2130969305, 2130969387,
            2130969392, 2130969399, 2130969403
        };
    /**
     * Nine entries. 16842927 at index 0 also opens STYLEABLE_LOW_G_9, and 16842948 at index 1
     * opens several larger arrays.
     */
    public static final int[] STYLEABLE_D_2 = new int[] {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968979, 2130968984, 2130969393, 2130969600
        };
    public static final int[] STYLEABLE_E_2 = new int[] {
            16842931, 16842996, 16842997, 16843137
        };
    public static final int[] STYLEABLE_F_2 = new int[] {
            2130969176, 2130969180, 2130969852
        };
    public static final int[] STYLEABLE_G_2 = new int[] {
            16843436, 16843437
        };
    public static final int[] STYLEABLE_H_2 = new int[] {
            2130968659, 2130968660, 2130968661, 2130968662, 2130968666
        };
    public static final int[] STYLEABLE_I_2 = new int[] {
            2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341
        };
    public static final int[] STYLEABLE_J_2 = new int[] {
            16843296, 16843916, 2130969003, 2130969610, 2130969611, 2130969612, 2130969613
        };
    /**
     * 22 entries. Like many arrays here it carries 2130969583 and 2130969591 as neighbours, at
     * indices 17 and 18.
     */
    public static final int[] STYLEABLE_R_2 = new int[] {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968666, 2130968667, 2130968928,
            2130969013, 2130969157, 2130969159, 2130969160, 2130969161, 2130969164, 2130969165, 2130969558,
            2130969583, 2130969591, 2130969659, 2130969660, 2130969829
        };
    public static final int[] STYLEABLE_LOW_M_3 = new int[] {
            16842766, 2130968767, 2130969580, 2130969617
        };
    /**
     * Its last entry, 2130969902, is the largest id in the class. It is still below
     * Integer.MAX_VALUE, so it fits an int without wrapping to a negative value.
     */
    public static final int[] STYLEABLE_LOW_R_3 = new int[] {
            16843277, 2130968666, 2130968955, 2130968956, 2130968957, 2130968958, 2130969466, 2130969543,
            2130969900, 2130969901, 2130969902
        };
    public static final int[] STYLEABLE_B_3 = new int[] {
            16843191, 16843192, 16843193, 16843194, 2130969194, 2130969206, 2130969207, 2130969214,
            2130969215, 2130969220
        };
    public static final int[] STYLEABLE_M_3 = new int[] {
            16843237, 2130968744, 2130968769, 2130968771, 2130968772, 2130968773, 2130968774, 2130969558,
            2130969583, 2130969591, 2130969650, 2130969659, 2130969660
        };
    public static final int[] STYLEABLE_N_3 = new int[] {
            16843015, 2130968729, 2130968731, 2130968733, 2130968734, 2130968739, 2130968760, 2130968776,
            2130969034, 2130969041, 2130969870
        };
    public static final int[] STYLEABLE_Y_3 = new int[] {
            2130969651, 2130969652
        };
    public static final int[] STYLEABLE_Z_3 = new int[] {
            2130968980, 2130968982, 2130968983, 2130968985, 2130969232
        };
    /**
     * Both ids also occur in STYLEABLE_N_3, at indices 5 and 10, and the first also at index 2 of
     * STYLEABLE_T_1. The same id takes a different position in each array.
     */
    public static final int[] STYLEABLE_LOW_A_4 = new int[] {
            2130968739, 2130969870
        };
    /**
     * Holds exactly the pair that recurs across many other arrays. Here the two ids are at indices
     * 0 and 1, while elsewhere they sit at offsets such as 21 and 22.
     */
    public static final int[] STYLEABLE_LOW_D_4 = new int[] {
            2130969583, 2130969591
        };
    public static final int[] STYLEABLE_LOW_G_4 = new int[] {
            2130969790, 2130969791, 2130969792, 2130969793, 2130969847, 2130969848, 2130969849
        };
    public static final int[] STYLEABLE_LOW_H_4 = new int[] {
            16843958, 16844159, 2130969310
        };
    public static final int[] STYLEABLE_LOW_L_4 = new int[] {
            16842804, 16844159, 2130969310
        };
    public static final int[] STYLEABLE_LOW_P_4 = new int[] {
            2130968666, 2130968811, 2130969224
        };
    public static final int[] STYLEABLE_LOW_Q_4 = new int[] {
            2130969329, 2130969331, 2130969459, 2130969668, 2130969815
        };
    public static final int[] STYLEABLE_LOW_W_4 = new int[] {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
        };
    /**
     * 23 entries: thirteen lower-range ids (16842754 to 16843375) followed by ten upper-range
     * ones, in ascending order.
     */
    public static final int[] STYLEABLE_LOW_X_4 = new int[] {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968632, 2130968904,
            2130969164, 2130969165, 2130969468, 2130969598, 2130969837
        };
    public static final int[] STYLEABLE_LOW_Y_4 = new int[] {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969531, 2130969661
        };
    public static final int[] STYLEABLE_LOW_Z_4 = new int[] {
            2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409
        };
    public static final int[] STYLEABLE_A_4 = new int[] {
            2130968635, 2130968638, 2130968990, 2130969449, 2130969451, 2130969498, 2130969536, 2130969537,
            2130969538, 2130969858
        };
    public static final int[] STYLEABLE_B_4 = new int[] {
            2130969471, 2130969474
        };
    public static final int[] STYLEABLE_C_4 = new int[] {
            2130968641, 2130968941, 2130969234, 2130969410, 2130969450, 2130969603
        };
    public static final int[] STYLEABLE_D_4 = new int[] {
            2130968959, 2130969235
        };
    public static final int[] STYLEABLE_E_4 = new int[] {
            2130969717, 2130969718, 2130969719
        };
    public static final int[] STYLEABLE_F_4 = new int[] {
            16843093, 16843097, 16843173, 2130969332, 2130969583
        };
    public static final int[] STYLEABLE_L_4 = new int[] {
            2130968614, 2130968666, 2130969013, 2130969192, 2130969193, 2130969198, 2130969199, 2130969203,
            2130969204, 2130969205, 2130969217, 2130969218, 2130969219, 2130969220, 2130969229, 2130969394
        };
    public static final int[] STYLEABLE_LOW_C_5 = new int[] {
            2130969137, 2130969201, 2130969396, 2130969482, 2130969487, 2130969489, 2130969583, 2130969591
        };
    /**
     * 36 entries. It repeats ids from STYLEABLE_L_4 such as 2130969193 and 2130969394, but mixed
     * with others, so their indices do not match those in STYLEABLE_L_4.
     */
    public static final int[] STYLEABLE_LOW_D_5 = new int[] {
            16842931, 16842964, 16842973, 16843039, 2130968707, 2130968982, 2130968983, 2130969001,
            2130969013, 2130969137, 2130969193, 2130969195, 2130969197, 2130969198, 2130969199, 2130969200,
            2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212,
            2130969216, 2130969218, 2130969220, 2130969221, 2130969394, 2130969583, 2130969591, 2130969662,
            2130969663, 2130969664, 2130969665, 2130969838
        };
    public static final int[] STYLEABLE_L_5 = new int[] {
            2130968808, 2130969716
        };
    public static final int[] STYLEABLE_M_5 = new int[] {
            2130968647, 2130968987, 2130968988, 2130968989, 2130969309, 2130969383, 2130969391, 2130969455,
            2130969464, 2130969476, 2130969559, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636,
            2130969839, 2130969840, 2130969841
        };
    public static final int[] STYLEABLE_N_5 = new int[] {
            16843126, 16843465, 2130969479
        };
    public static final int[] STYLEABLE_O_5 = new int[] {
            2130969647
        };
    public static final int[] STYLEABLE_P_5 = new int[] {
            16842972, 16843551, 2130969276, 2130969450, 2130969880
        };
    public static final int[] STYLEABLE_Q_5 = new int[] {
            2130969364
        };
    public static final int[] STYLEABLE_S_5 = new int[] {
            2130969401, 2130969872
        };
    public static final int[] STYLEABLE_T_5 = new int[] {
            2130969481, 2130969488
        };
    public static final int[] STYLEABLE_U_5 = new int[] {
            16842948, 16842987, 16842993, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076,
            2130969236, 2130969557, 2130969623, 2130969638
        };
    public static final int[] STYLEABLE_W_5 = new int[] {
            2130969186
        };
    public static final int[] STYLEABLE_Y_5 = new int[] {
            2130968696
        };
    /**
     * 13 entries. Index 6 holds 2130969013, the same id found at index 12 of STYLEABLE_LOW_A and
     * index 0 of STYLEABLE_LOW_C_2.
     */
    public static final int[] STYLEABLE_LOW_A_6 = new int[] {
            16842804, 16843087, 16843088, 2130968666, 2130968960, 2130968962, 2130969013, 2130969127,
            2130969145, 2130969459, 2130969659, 2130969660, 2130969813
        };
    /**
     * 29 entries, seven from the lower range and 22 from the upper. The same length as
     * STYLEABLE_LOW_A, but with different contents.
     */
    public static final int[] STYLEABLE_LOW_B_6 = new int[] {
            16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968636, 2130968637,
            2130968649, 2130968656, 2130968666, 2130968813, 2130968894, 2130968961, 2130969133, 2130969137,
            2130969145, 2130969166, 2130969233, 2130969539, 2130969540, 2130969568, 2130969569, 2130969570,
            2130969666, 2130969675, 2130969869, 2130969881
        };
    public static final int[] STYLEABLE_LOW_C_6 = new int[] {
            2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968929, 2130968930, 2130968931,
            2130968932, 2130968933
        };
    public static final int[] STYLEABLE_LOW_N_6 = new int[] {
            2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130969583,
            2130969591, 2130969659, 2130969660
        };
    public static final int[] STYLEABLE_LOW_O_6 = new int[] {
            16843039, 16843040, 16843840, 2130968666, 2130968691, 2130968922, 2130969583, 2130969591
        };
    public static final int[] STYLEABLE_LOW_U_6 = new int[] {
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969135, 2130969136, 2130969227, 2130969228,
            2130969402, 2130969787, 2130969788, 2130969789, 2130969794, 2130969795, 2130969796, 2130969800,
            2130969801, 2130969802, 2130969803, 2130969804, 2130969808, 2130969809, 2130969810, 2130969843,
            2130969844, 2130969845, 2130969850, 2130969851, 2130969852
        };
    public static final int[] STYLEABLE_LOW_V_6 = new int[] {
            2130969620, 2130969621, 2130969622
        };
    public static final int[] STYLEABLE_LOW_W_6 = new int[] {
            16843039, 2130968612, 2130968639, 2130968663, 2130968666, 2130968667, 2130969013, 2130969384,
            2130969583, 2130969591
        };
    public static final int[] STYLEABLE_H_6 = new int[] {
            16842930, 16843126, 16843131, 16843362, 2130969515
        };
    public static final int[] STYLEABLE_I_6 = new int[] {
            16842960, 2130968902
        };
    /**
     * Same contents as STYLEABLE_LOW_H, but a separate object. Editing one leaves the other
     * unchanged, so code reading both must be kept in step by hand.
     */
    public static final int[] STYLEABLE_J_6 = new int[] {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
        };
    /**
     * A single entry. 16843161 is also index 0 of STYLEABLE_LOW_J and index 1 of STYLEABLE_LOW_I.
     */
    public static final int[] STYLEABLE_K_6 = new int[] {
            16843161
        };
    public static final int[] STYLEABLE_L_6 = new int[] {
            2130968963
        };
    public static final int[] STYLEABLE_M_6 = new int[] {
            16843044, 16843045, 16843074, 2130969605, 2130969631, 2130969679, 2130969680, 2130969684,
            2130969797, 2130969798, 2130969799, 2130969842, 2130969854, 2130969855
        };
    public static final int[] STYLEABLE_N_6 = new int[] {
            2130969870
        };
    public static final int[] STYLEABLE_O_6 = new int[] {
            16842754, 16842994, 16843087
        };
    /**
     * 27 ascending ids from 2130969687 to 2130969715. The numbers 2130969709 and 2130969712 are
     * absent, yet the array has no empty slots: 2130969710 is at index 22, right after 2130969708.
     */
    public static final int[] STYLEABLE_P_6 = new int[] {
            2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694,
            2130969695, 2130969696, 2130969697, 2130969698, 2130969699, 2130969700, 2130969701, 2130969702,
            2130969703, 2130969704, 2130969705, 2130969706, 2130969707, 2130969708, 2130969710, 2130969711,
            2130969713, 2130969714, 2130969715
        };
    /**
     * 16 entries. The twelve lower-range ids come first, and the four upper-range ones at indices
     * 12 to 15 repeat the tail of STYLEABLE_D.
     */
    public static final int[] STYLEABLE_LOW_R_7 = new int[] {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969115, 2130969124, 2130969720, 2130969775
        };
    public static final int[] STYLEABLE_F_7 = new int[] {
            2130969770
        };
    /**
     * Seven lower-range ids, then a long upper-range block whose sub-runs (2130968712 to
     * 2130968722, 2130969021 to 2130969028, 2130969640 to 2130969646 and others) stay in
     * increasing order.
     */
    public static final int[] STYLEABLE_H_7 = new int[] {
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968712, 2130968713,
            2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721,
            2130968722, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968942,
            2130968943, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027,
            2130969028, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969042,
            2130969043, 2130969046, 2130969139, 2130969140, 2130969141, 2130969142, 2130969148, 2130969149,
            2130969150, 2130969151, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969508,
            2130969509, 2130969510, 2130969528, 2130969529, 2130969530, 2130969583, 2130969591, 2130969640,
            2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969672, 2130969673,
            2130969674
        };
    public static final int[] STYLEABLE_LOW_C_9 = new int[] {
            16842804, 2130969029, 2130969030
        };
    /**
     * 2130968905 to 2130968910 sit at indices 5 to 10 here but at 3 to 8 in STYLEABLE_LOW_A, so
     * the same ids need different indices.
     */
    public static final int[] STYLEABLE_LOW_G_9 = new int[] {
            16842927, 16843072, 2130968730, 2130968821, 2130968822, 2130968905, 2130968906, 2130968907,
            2130968908, 2130968909, 2130968910, 2130969328, 2130969330, 2130969385, 2130969394, 2130969457,
            2130969458, 2130969515, 2130969667, 2130969669, 2130969670, 2130969814, 2130969818, 2130969819,
            2130969820, 2130969821, 2130969822, 2130969823, 2130969825, 2130969826
        };
    public static final int[] STYLEABLE_LOW_H_9 = new int[] {
            16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968666, 2130969601
        };
    public static final int[] STYLEABLE_LOW_I_9 = new int[] {
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969856
        };
    /**
     * Eleven entries: one lower-range id, 16842960, followed by ten upper-range ones. 2130969498
     * at index 7 is also present in STYLEABLE_LOW_Z_2 and STYLEABLE_A_4.
     */
    public static final int[] STYLEABLE_LOW_J_9 = new int[] {
            16842960, 2130968655, 2130968898, 2130968899, 2130969007, 2130969235, 2130969447, 2130969498,
            2130969639, 2130969857, 2130969859
        };
    public static final int[] STYLEABLE_LOW_K_9 = new int[] {
            2130968902, 2130969552, 2130969553, 2130969554, 2130969555
        };
    /**
     * 16842752 at index 0 is the smallest id in the class, so in any ascending merge of these
     * arrays it comes first.
     */
    public static final int[] STYLEABLE_LOW_L_9 = new int[] {
            16842752, 16842970, 2130969483, 2130969486, 2130969785
        };
    public static final int[] STYLEABLE_LOW_M_9 = new int[] {
            16842964, 2130968666, 2130968667
        };
    /**
     * A single entry, so only index 0 is valid. 16842948 also opens several larger arrays,
     * including STYLEABLE_U_1, STYLEABLE_V_1 and STYLEABLE_C_2.
     */
    public static final int[] STYLEABLE_LOW_N_9 = new int[] {
            16842948
        };
    /**
     * The last array: three lower-range ids at indices 0 to 2. 16842994 also appears in
     * STYLEABLE_LOW_G and STYLEABLE_O_6, at index 0 and 1 respectively.
     */
    public static final int[] STYLEABLE_LOW_O_9 = new int[] {
            16842960, 16842994, 16842995
        };
}
