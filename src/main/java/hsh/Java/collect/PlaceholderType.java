/*
 * Declares an empty public class holding no state or behaviour.
 */
package hsh.Java.collect;

public class PlaceholderType
{
    
}
