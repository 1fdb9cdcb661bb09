/*
 * An empty final class with no members; it cannot be subclassed.
 */
package hsh.Java.collect;

public final class EmptyHolderN
{

}
