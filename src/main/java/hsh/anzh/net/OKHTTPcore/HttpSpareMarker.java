/*
 * Empty public class without members or behavior of its own.
 */
package hsh.anzh.net.OKHTTPcore;

public class HttpSpareMarker {
}
