/*
 * Holds a single public int constant, NONE, whose value is -1.
 */
package hsh.anzh.net.OKHTTPcore;

public class Sentinels {

    public static final int NONE = -1;
}
