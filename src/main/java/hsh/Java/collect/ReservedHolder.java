/*
 * Declares an empty final class that cannot be subclassed.
 */
package hsh.Java.collect;

public final class ReservedHolder
{

}
