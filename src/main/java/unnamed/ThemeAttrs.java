/*
 * Holds one fixed array of attribute identifiers as a public static constant, with nothing else in
 * the class.
 */
package unnamed;

public abstract class ThemeAttrs {
    // Идентификаторы атрибутов стиля
    public static final int[] attributeIds = {
            16842948,
            16842987,
            16842993,
            2130903481,
            2130903482,
            2130903483,
            2130903484,
            2130903485,
            2130903629,
            2130903907,
            2130903961,
            2130903967
    };
}
