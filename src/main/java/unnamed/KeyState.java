/*
 * Three states, declared in the order INIT, MSG_GENERATED, KEY_GENERATED.
 */
package unnamed;

public enum KeyState {
    INIT,
    MSG_GENERATED,
    KEY_GENERATED
}
