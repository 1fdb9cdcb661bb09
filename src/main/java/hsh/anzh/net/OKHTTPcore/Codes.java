/*
 * Eight int constants, CODE_0 to CODE_7, each equal to the digit in its name.
 */
package hsh.anzh.net.OKHTTPcore;

public class Codes {

    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
}
