/*
 * Marker subtype of Job that declares no members of its own.
 */
package unnamed;

public interface SharedBaseInterface extends Job {
}
