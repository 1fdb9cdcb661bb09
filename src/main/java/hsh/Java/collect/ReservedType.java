/*
 * Declares an empty final class holding no state or behaviour.
 */
package hsh.Java.collect;

public final class ReservedType
{

}
