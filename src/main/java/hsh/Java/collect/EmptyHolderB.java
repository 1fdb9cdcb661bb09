/*
 * An empty class with no fields or methods, holding no state.
 */
package hsh.Java.collect;

public class EmptyHolderB
{

}
