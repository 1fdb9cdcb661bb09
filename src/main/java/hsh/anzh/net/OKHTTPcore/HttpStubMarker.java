/*
 * Empty public class; no fields, no methods, no state.
 */
package hsh.anzh.net.OKHTTPcore;

public class HttpStubMarker {
}
