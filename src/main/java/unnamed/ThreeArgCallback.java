/*
 * Callback variant whose invoke takes three Object arguments and returns an Object.
 */
package unnamed;

public interface ThreeArgCallback extends Callback {
	Object invoke(Object v1, Object v2, Object v3);
}
