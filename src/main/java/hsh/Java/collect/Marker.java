/*
 * Declares an empty public class with no members at all.
 */
package hsh.Java.collect;

public class Marker {
    
}
