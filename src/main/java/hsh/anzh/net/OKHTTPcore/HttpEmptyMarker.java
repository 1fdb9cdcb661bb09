/*
 * Declares an empty public class that holds nothing and does nothing.
 */
package hsh.anzh.net.OKHTTPcore;

public class HttpEmptyMarker {
}
