/*
 * Declares an empty final class with no fields or methods.
 */
package hsh.Java.collect;

public final class ReservedSlot
{

}
