package unnamed;

/**
 * Direction of one lane arrow. The declaration order fixes the ordinals the lane renderer switches
 * on: U-turn, left, slight left, straight, slight right, right.
 */
public enum TurnDirection {
    UTURN,
    LEFT,
    SLIGHT_LEFT,
    STRAIGHT,
    SLIGHT_RIGHT,
    RIGHT
}
