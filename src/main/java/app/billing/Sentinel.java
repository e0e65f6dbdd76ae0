/*
 * An empty final class that declares no members and cannot be subclassed.
 */
package app.billing;

public final class Sentinel {}
