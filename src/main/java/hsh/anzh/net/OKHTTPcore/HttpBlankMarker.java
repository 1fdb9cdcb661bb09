/*
 * Empty public class with no fields, methods or state.
 */
package hsh.anzh.net.OKHTTPcore;

public class HttpBlankMarker {
}
