/*
 * Declares an empty public class with no fields or methods.
 */
package hsh.Java.collect;

public class Placeholder
{
    
}
